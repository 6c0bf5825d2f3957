/*
 * Ajax endpoint for task groups: create, update and delete a group, list the login user's active
 * and archived groups, fetch one group, move dragged tasks into a group, and split multi-line text
 * into new tasks under a new group. Most inputs have setters only and are read by the actions.
 * Replies are JSON from `TaskHelper`, a hand-built id literal, or an empty string.
 * `updateByDragnDrop` ends by calling `select`, so after a move the client receives both group
 * lists again.
 */
package org.seasar.tugboat.gtd.contents.task.page.impl;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.task.dto.TaskGroupDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskGroupRelationDto;
import org.seasar.tugboat.gtd.contents.task.helper.TaskHelper;
import org.seasar.tugboat.gtd.contents.task.page.TaskGroupAjax;
import org.seasar.tugboat.gtd.contents.task.service.TaskGroupService;

/**
 * Task Group
 * 
 * 
 */
@FormAnnotation(formId = "taskGroupAjax", isAuthorizationCheck = true, isDirectAccessCheck = true)
public class TaskGroupAjaxImpl implements TaskGroupAjax {
	Logger logger_ = Logger.getLogger(TaskGroupAjaxImpl.class);

	private long taskGroupId_;

	private long activityId_;

	private String title_;

	private String description_;

	private String startDate_;

	private String deadline_;

	private String params_;

	private long taskId_;

	private String tasks_;

	private TaskGroupService taskGroupService_;

	private TaskHelper taskHelper_;

	public void setTaskGroupId(long taskGroupId) {
		taskGroupId_ = taskGroupId;
	}

	public void setActivityId(long activityId) {
		activityId_ = activityId;
	}

	public void setTitle(String title) {
		title_ = title;
	}

	public void setDescription(String description) {
		description_ = description;
	}

	public void setStartDate(String startDate) {
		startDate_ = startDate;
	}

	public void setDeadline(String deadline) {
		deadline_ = deadline;
	}

	public String getParams() {
		return params_;
	}

	public void setParams(String params) {
		params_ = params;
	}

	public long getTaskId() {
		return taskId_;
	}

	public void setTaskId(long taskId) {
		taskId_ = taskId;
	}

	public String getTasks() {
		return tasks_;
	}

	public void setTasks(String tasks) {
		tasks_ = tasks;
	}

	public void setTaskGroupService(TaskGroupService taskGroupService) {
		taskGroupService_ = taskGroupService;
	}

	public void setTaskHelper(TaskHelper taskHelper) {
		taskHelper_ = taskHelper;
	}

	/**
	 * Returns a hand-built literal such as "({'id':42})" for new id 42. The single quotes make it
	 * JavaScript object syntax, not strict JSON.
	 */
	public String add() {
		// タスクグループを作成
		TaskGroupDto dto = new TaskGroupDto();
		dto.setName(title_);
		dto.setDescription(description_);
		dto.setStartDate(startDate_);
		dto.setDeadline(deadline_);
		dto.setUserId(SessionUtil.getLoginUser().getUserId());

		long id = taskGroupService_.add(activityId_, dto);

		return "({'id':" + id + "})";
	}

	/**
	 * Deleting needs only the group id, so the DTO carries nothing else.
	 */
	public String delete() {

		// タスクグループを削除する
		TaskGroupDto taskGroupDto = new TaskGroupDto();
		taskGroupDto.setId(taskGroupId_);

		taskGroupService_.delete(taskGroupDto);

		return "";
	}

	/**
	 * Runs two queries for the same user, one for active groups and one for archived groups, and
	 * renders them together.
	 */
	public String select() {
		// ログインユーザーの取得
		long userId = SessionUtil.getLoginUser().getUserId();

		// タスクグループの取得
		// 一覧用
		TaskGroupRelationDto[] groups = taskGroupService_
				.findActiveGroupsByUserId(userId);

		// アーカイブ一覧用
		TaskGroupRelationDto[] archives = taskGroupService_
				.findArchiveGroupsByUserId(userId);

		return taskHelper_.createTaskGroupsJSON(groups, archives);
	}

	public String update() {

		TaskGroupDto taskGroupDto = new TaskGroupDto();
		taskGroupDto.setId(taskGroupId_);
		taskGroupDto.setName(title_);
		taskGroupDto.setDescription(description_);
		taskGroupDto.setStartDate(startDate_);
		// The deadline is trimmed before it is stored, while the start date is passed as received.
		taskGroupDto.setDeadline(deadline_.trim());
		taskGroupDto.setUserId(SessionUtil.getLoginUser().getUserId());

		taskGroupService_.update(activityId_, taskGroupDto);

		return "";
	}

	// ドラッグ&ドロップされたタスクをグループへ移動
	public String updateByDragnDrop() {
		// Null or blank params return an empty string without touching the service.
		if (params_ == null || "".equals(params_.trim())) {
			return "";
		}

		// Expects a shape like {"groupId":"7","params":[{"id":"3"},{"id":"5"}]}, which gives group
		// 7 and task ids [3, 5]. Both values are cast to `String`, so they must arrive quoted.
		JSONObject jsonObject = JSONObject.fromObject(params_);
		long groupId = new Long((String) jsonObject.get("groupId"));
		JSONArray paramsJson = jsonObject.getJSONArray("params");

		long[] taskIds = new long[paramsJson.size()];
		for (int i = 0; i < paramsJson.size(); i++) {
			taskIds[i] = Integer.parseInt((String) paramsJson.getJSONObject(i)
					.get("id"));
		}
		taskGroupService_.updateByTaskGroupIdAndTaskId(groupId, taskIds);

		// select()で再度タスクグループを取得
		return select();
	}

	public String findById() {
		// タスクグループリレーションの取得
		TaskGroupRelationDto taskGroupRelation = taskGroupService_
				.findById(taskGroupId_, SessionUtil.getLoginUser().getUserId());

		return taskHelper_
				.createTaskGroupJSON(taskGroupRelation);
	}

	/**
	 * Example: "a\nb\n" splits to ["a", "b"], because `split` drops trailing empty strings. Input
	 * with CRLF line endings keeps the "\r" at the end of each line except the last. The service
	 * receives the activity, the parent task, the group title, the lines and the user id, and
	 * returns the ids of the created tasks.
	 */
	public String divideTaskAndCreateTaskGroup() {
		// ①タスクを行ごとに切り分ける
		String[] tasks = tasks_.split("\n");


		// ②切り分けるにあたり、子として指定したタスクのグループとして新しいタスクグループを作成する
		long[] taskIds = taskGroupService_.divideTaskAndCreateTaskGroup(
				activityId_, taskId_, title_, tasks, SessionUtil
						.getLoginUser().getUserId());

		return taskHelper_.createNewTaskIdsJSON(taskIds);
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}
}
