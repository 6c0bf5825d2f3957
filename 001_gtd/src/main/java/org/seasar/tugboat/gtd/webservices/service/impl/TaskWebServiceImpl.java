/*
 * Exposes task operations as REST methods, with the allowed HTTP verbs for each declared by
 * @RestMethod. TaskService and TaskWebServiceHelper are supplied through the setters, and userId_
 * and acceptType_ come from the base class for the current request. create assembles three DTOs
 * and stores them through TaskService. find loads a task for the current user and hands it to the
 * helper, which renders it in the requested format.
 */
package org.seasar.tugboat.gtd.webservices.service.impl;

import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.annotation.RestMethod;
import org.seasar.tugboat.gtd.container.constant.HttpMethod;
import org.seasar.tugboat.gtd.container.service.DefaultRESTfulWebService;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;
import org.seasar.tugboat.gtd.webservices.helper.TaskWebServiceHelper;
import org.seasar.tugboat.gtd.webservices.service.TaskWebService;

public class TaskWebServiceImpl extends DefaultRESTfulWebService implements TaskWebService {

	Logger logger_ = Logger.getLogger(TaskWebServiceImpl.class);
	TaskService taskService_;
	TaskWebServiceHelper taskWebServiceHelper_;

	/**
	 * Both collaborators must be set before create or find runs, because those methods call them
	 * without null checks.
	 */
	public void setTaskService(TaskService taskService) {
		taskService_ = taskService;
	}

	public void setTaskWebServiceHelper(TaskWebServiceHelper taskWebServiceHelper) {
		taskWebServiceHelper_ = taskWebServiceHelper;
	}

	@RestMethod(methods = HttpMethod.POST)
	public String create(String activityId, String title, String description) {
		logger_.debug("#create:[" + activityId + "," + title + "," + description);

		// taskDtoにセット
		TaskDto taskDto = new TaskDto();
		taskDto.setTitle(title);
		taskDto.setUserId(userId_);

		// taskBodyDtoにセット
		TaskBodyDto bodyDto = new TaskBodyDto();
		bodyDto.setBody(description);

		// taskRelationsDtoにセット
		// TODO(check)need refactoring
		TaskRelationDto relationsDto = new TaskRelationDto();
		// A non-numeric activityId throws NumberFormatException before anything is stored.
		relationsDto.setActivityId(Integer.parseInt(activityId));
		// A new task starts with status id 1 in the inbox classification, and the caller is both
		// its owner and the person in charge.
		relationsDto.setStatusId(1);
		relationsDto.setClassificationId(Classification.INBOX);
		relationsDto.setPersonInChargeId(userId_);
		relationsDto.setUserId(userId_);

		// taskService_.addTask
		int taskId = taskService_.addTask(taskDto, bodyDto, relationsDto);
		// return created task's id
		return String.valueOf(taskId);
	}

	@RestMethod(methods = { HttpMethod.POST, HttpMethod.DELETE })
	public boolean delete(String id) {
		logger_.debug("#delete:[" + id + "]");
		// TODO TODO コーディング部
		return false;
	}

	@RestMethod(methods = HttpMethod.GET)
	public String find(String id) {
		// As in create, id must parse as a decimal integer, and the current user id is passed
		// along with it. An accept type the helper does not match yields an empty body.
		TaskRelationDto dto = taskService_.getTaskById(Integer.parseInt(id), userId_);
		// create contetnts
		return taskWebServiceHelper_.createContent(acceptType_, dto);
	}

	@RestMethod(methods = HttpMethod.GET)
	public String findAll() {
		logger_.debug("#findAll");
		// TODO TODO コーディング部
		return "[OK]:findAll";
	}

	@RestMethod(methods = HttpMethod.GET)
	public String findByClassIds(String[] classIds) {
		return null;
	}

	@RestMethod(methods = { HttpMethod.POST, HttpMethod.PUT })
	public boolean update(String id, String activityId, String title, String description) {
		logger_.debug("#update:[]");
		// TODO TODO コーディング部
		return false;
	}

}
