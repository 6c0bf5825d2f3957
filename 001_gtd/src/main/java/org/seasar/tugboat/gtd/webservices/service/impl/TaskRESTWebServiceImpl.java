/*
 * Serves tasks over REST: request values arrive through the setters, and handlers build TaskDto,
 * TaskBodyDto and TaskRelationDto values and call TaskService. The acting user is the inherited
 * userId_; find, findByQueryParams and getFolderRecords render their results through
 * WebServiceHelper with the inherited acceptType_. The array getters turn a filter whose first
 * element is 0 into null, and findByQueryParams reads the filters only through them. create
 * returns the new task id as a string, and the other write handlers return null.
 */
package org.seasar.tugboat.gtd.webservices.service.impl;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.annotation.RestMethod;
import org.seasar.tugboat.gtd.container.constant.HttpMethod;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;
import org.seasar.tugboat.gtd.webservices.helper.WebServiceHelper;
import org.seasar.tugboat.gtd.container.service.DefaultRESTfulWebService;
import org.seasar.tugboat.gtd.webservices.service.TaskWebService;

public class TaskRESTWebServiceImpl extends DefaultRESTfulWebService implements
		TaskWebService {
	/** ログ */
	private static Logger LOG_ = Logger.getLogger(TaskRESTWebServiceImpl.class);

	/** サービス */
	private TaskService taskService_;

	/** ヘルパー */
	private WebServiceHelper webServiceHelper_;

	/** task id */
	private long id_;

	/** title */
	private String title_;

	/** description */
	private String description_;

	/** due */
	private String due_;

	/** folder */
	private int folder_;

	/** status */
	private int status_;

	/** statuses */
	private Integer[] statuses_;

	/** classification id. */
	private int classification_;

	/** classes */
	private Integer[] classes_;

	/** activity id */
	private int activity_;

	/** activities */
	private Long[] activities_;

	/** people */
	private Long[] people_;

	/** offset */
	private int offset_;

	/** limit */
	private int limit_;

	/**
	 * @param taskService
	 *            the taskService to set
	 */
	public void setTaskService(TaskService taskService) {
		this.taskService_ = taskService;
	}

	/**
	 * @param webServiceHelper
	 *            the webServiceHelper to set
	 */
	public void setWebServiceHelper(WebServiceHelper webServiceHelper) {
		this.webServiceHelper_ = webServiceHelper;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		// Task id read by find, update and updateClassificationId.
		this.id_ = id;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title_ = title;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description_ = description;
	}

	/**
	 * @param due
	 *            the due to set
	 */
	public void setDue(String due) {
		// Passed through as a string to the task's deadline; no parsing happens here.
		this.due_ = due;
	}

	/**
	 * @param folder
	 *            the folder to set
	 */
	public void setFolder(int folder) {
		// Folder selector passed as its own argument to getTasksByQueryParams rather than through
		// the TaskDto.
		this.folder_ = folder;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status_ = status;
	}

	/**
	 * @param statuses
	 *            the statuses to set
	 */
	public void setStatuses(Integer[] statuses) {
		this.statuses_ = statuses;
	}

	/**
	 * @return statuses
	 */
	public Integer[] getStatuses() {
		// A missing filter and the ALL marker both come out as null.
		if (statuses_ == null) {
			return null;
		}

		//ALL
		if (statuses_.length > 0 && statuses_[0].intValue() == 0) {
			return null;
		}
		return statuses_;
	}

	/**
	 * @param classification
	 *            the classification to set
	 */
	public void setClassification(int classification) {
		this.classification_ = classification;
	}

	/**
	 * @param classes
	 *            the classes to set
	 */
	public void setClasses(Integer[] classes) {
		this.classes_ = classes;
	}

	/**
	 * @return classes
	 */
	public Integer[] getClasses() {
		if (classes_ == null) {
			return null;
		}

		//ALL
		if (classes_.length > 0 && classes_[0].intValue() == 0) {
			return null;
		}
		return classes_;
	}

	/**
	 * @param activity
	 *            the activity to set
	 */
	public void setActivity(int activity) {
		this.activity_ = activity;
	}

	/**
	 * @param activities
	 *            the activities to set
	 */
	public void setActivities(Long[] activities) {
		this.activities_ = activities;
	}

	/**
	 * @return activities
	 */
	public Long[] getActivities() {
		if (activities_ == null) {
			return null;
		}

		//ALL
		if (activities_.length > 0 && activities_[0].intValue() == 0) {
			return null;
		}
		return activities_;
	}

	/**
	 * @param people
	 *            the people to set
	 */
	public void setPeople(Long[] people) {
		this.people_ = people;
	}

	/**
	 * @return people
	 */
	public Long[] getPeople() {
		if (people_ == null) {
			return null;
		}

		//ALL
		if (people_.length > 0 && people_[0].intValue() == 0) {
			return null;
		}
		return people_;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(int offset) {
		// offset_ and limit_ stay 0 until set and go to the query DTO unchanged.
		this.offset_ = offset;
	}

	/**
	 * @param limit
	 *            the limit to set
	 */
	public void setLimit(int limit) {
		this.limit_ = limit;
	}

	/*
	 * ---------------------------------------------------------------------------------------
	 * TaskWebService
	 * ---------------------------------------------------------------------------------------
	 */
	@Override
	@RestMethod(methods = HttpMethod.POST, parameters = { "activity", "title",
			"description", "due" })
	public String create() {
		// Logs the incoming activity, title and description at debug level.
		LOG_.debug("#create:[" + activity_ + "," + title_ + "," + description_);
		TaskDto taskDto = new TaskDto();
		taskDto.setTitle(title_);
		taskDto.setUserId(userId_);
		// The int activity id is stored on both the task and its relation.
		taskDto.setActivityId(activity_);

		TaskBodyDto bodyDto = new TaskBodyDto();
		bodyDto.setBody(description_);
		// The deadline belongs to the task DTO even though it is set next to the body.
		taskDto.setDeadline(due_);

		TaskRelationDto relationsDto = new TaskRelationDto();
		relationsDto.setActivityId(activity_);
		relationsDto.setStatusId(TaskRelation.STATUS_TODO);
		relationsDto.setClassificationId(Classification.INBOX);
		relationsDto.setPersonInChargeId(userId_);
		relationsDto.setUserId(userId_);

		long taskId = taskService_.addTask(taskDto, bodyDto, relationsDto);
		// The service's generated id is returned as decimal text, so id 42 becomes "42".
		return String.valueOf(taskId);
	}

	@Override
	@RestMethod(methods = HttpMethod.DELETE, parameters = { "id" })
	public String delete() {
		return null;
	}

	@Override
	@RestMethod(methods = HttpMethod.GET, parameters = { "id" })
	public String find() {
		// Looks the task up by id_ together with the caller's id and renders the single relation
		// DTO.
		TaskRelationDto dto = taskService_.getTaskById(id_, userId_);
		return webServiceHelper_.createContentForTask(acceptType_, dto);
	}

	@Override
	@RestMethod(methods = HttpMethod.GET)
	public String findAll() {
		return "";
	}

	@Override
	@RestMethod(methods = HttpMethod.GET, parameters = { "folder", "statuses",
			"classes", "activities", "people", "offset", "limit" })
	public String findByQueryParams() {
		// toString lists the fields through reflection, so the debug line shows the whole request
		// state.
		LOG_.debug(toString());
		TaskDto taskDto = new TaskDto();
		taskDto.setUserId(userId_);
		// Filters come from the getters, not the raw arrays, so a leading 0 reaches the service as
		// null.
		taskDto.setQueryStatusIds(getStatuses());
		taskDto.setQueryClassificationIds(getClasses());
		taskDto.setQueryActivityIds(getActivities());
		taskDto.setQueryPersonIds(getPeople());
		taskDto.setOffset(offset_);
		taskDto.setLimit(limit_);

		// The folder and a fixed false flag go to the service beside the query DTO.
		TaskRelationDto[] tasks = taskService_.getTasksByQueryParams(taskDto,
				folder_, false);
		return webServiceHelper_.createContentForTask(acceptType_, tasks);
	}

	@Override
	@RestMethod(methods = HttpMethod.GET, parameters = { "tags", "offset",
			"limit" })
	public String findByTags() {
		return null;
	}

	@Override
	@RestMethod(methods = HttpMethod.GET)
	public String getFolderRecords() {
		// One TaskRelationDto for the caller comes back and createFolderRecords renders it.
		TaskRelationDto task = taskService_.getDefaultFoloderTasks(userId_);
		return webServiceHelper_.createFolderRecords(acceptType_, task);
	}

	@Override
	@RestMethod(methods = HttpMethod.PUT, parameters = { "id", "activity",
			"status", "classification", "title", "description", "due" })
	public String update() {
		TaskDto taskDto = new TaskDto();
		// The task id is copied into all three DTOs, unlike create, which gets the id back from
		// the service.
		taskDto.setId(id_);
		taskDto.setTitle(title_);
		taskDto.setUserId(userId_);
		taskDto.setActivityId(activity_);

		TaskBodyDto bodyDto = new TaskBodyDto();
		bodyDto.setTaskId(id_);
		bodyDto.setBody(description_);
		taskDto.setDeadline(due_);

		TaskRelationDto relationsDto = new TaskRelationDto();
		relationsDto.setTaskId(id_);
		relationsDto.setActivityId(activity_);
		// Unlike create, status and classification come from the request instead of fixed
		// defaults.
		relationsDto.setStatusId(status_);
		relationsDto.setClassificationId(classification_);
		relationsDto.setPersonInChargeId(userId_); //とりあえずデフォルトは自分に設定しておく
		relationsDto.setUserId(userId_);

		taskService_.updateTask(taskDto, bodyDto, relationsDto, null);
		return null;
	}

	@Override
	@RestMethod(methods = HttpMethod.PUT, parameters = { "id",
			"classification", "status" })
	public String updateClassificationId() {
		// Wraps the one task id in a single-element long array, since the service takes several
		// ids; id 9 becomes {9}.
		taskService_.updateClassificationId(classification_, status_,
				new long[] { id_ }, userId_);
		return null;
	}

	@Override
	@RestMethod(methods = HttpMethod.GET)
	public String emptyTrash() {
		// Empties the caller's trash through the service on a GET request and returns null.
		taskService_.emptyTrashBox(userId_);
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Multi-line reflection output of this object's fields, used by the debug log in
		// findByQueryParams.
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}
}
