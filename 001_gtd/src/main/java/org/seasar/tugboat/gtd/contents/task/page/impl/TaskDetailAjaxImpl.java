/*
 * Ajax endpoint for one task's detail view: updating the task, its comments, its tags and links to
 * other tasks. Request values arrive through the setters and services are injected through
 * setters, so both must be set before an action runs. Most actions read the login user id from
 * `SessionUtil`, build DTOs from the bound fields, call one service, and return text built by
 * `TaskHelper`. Write actions that change lists then re-read them: `deleteComment` reloads
 * comments, `addTaskToTasks` reloads links and meeting trackbacks. This means the response always
 * shows the stored state.
 */
package org.seasar.tugboat.gtd.contents.task.page.impl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.service.MeetingService;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskToTaskDto;
import org.seasar.tugboat.gtd.contents.task.helper.TaskHelper;
import org.seasar.tugboat.gtd.contents.task.page.TaskDetailAjax;
import org.seasar.tugboat.gtd.contents.task.service.TaskDetailService;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;
import org.seasar.tugboat.gtd.contents.task.service.TaskTagService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * TaskDetailAjaxImpl.
 * 
 * 
 */
@FormAnnotation(formId = "taskDetailAjax", isAuthorizationCheck = true, isDirectAccessCheck = true)
public class TaskDetailAjaxImpl implements TaskDetailAjax {

	/**
	 * Task id that every action targets. It is an int here, while the group, activity and child
	 * task ids are long.
	 */
	private int id_;

	private int statusId_;

	private long activityId_;

	private int classificationId_;

	private int personId_;

	private String title_;

	private String description_;

	private String deadline_;

	private int commentId_;

	private String comment_;

	private String tags_;

	private long taskGroupId_;

	/**
	 * Id of the linked task that `removeChildTask` detaches from `id_`.
	 */
	private long childTaskId_;

	private TaskService taskService_;

	private TaskDetailService taskDetailService_;

	private TaskHelper taskHelper_;

	private MeetingService meetingService_;

	private TaskTagService taskTagService_;

	public int getId() {
		return id_;
	}

	public void setId(int id) {
		id_ = id;
	}

	public int getStatusId() {
		return statusId_;
	}

	public void setStatusId(int statusId) {
		statusId_ = statusId;
	}

	public long getActivityId() {
		return activityId_;
	}

	public void setActivityId(long activityId) {
		activityId_ = activityId;
	}

	public int getClassificationId() {
		return classificationId_;
	}

	public void setClassificationId(int classificationId) {
		classificationId_ = classificationId;
	}

	public int getPersonId() {
		return personId_;
	}

	public void setPersonId(int personId) {
		personId_ = personId;
	}

	public String getTitle() {
		return title_;
	}

	public void setTitle(String title) {
		title_ = title;
	}

	public String getDescription() {
		return description_;
	}

	public void setDescription(String description) {
		description_ = description;
	}

	public String getDeadline() {
		return deadline_;
	}

	public void setDeadline(String deadline) {
		deadline_ = deadline;
	}

	public int getCommentId() {
		return commentId_;
	}

	public void setCommentId(int commentId) {
		commentId_ = commentId;
	}

	public String getComment() {
		return comment_;
	}

	public void setComment(String comment) {
		comment_ = comment;
	}

	public String getTags() {
		return tags_;
	}

	public void setTags(String tags) {
		tags_ = tags;
	}

	public long getTaskGroupId() {
		return taskGroupId_;
	}

	public void setTaskGroupId(long taskGroupId) {
		taskGroupId_ = taskGroupId;
	}

	public long getChildTaskId() {
		return childTaskId_;
	}

	public void setChildTaskId(long childTaskId) {
		childTaskId_ = childTaskId;
	}

	public void setTaskService(TaskService taskService) {
		taskService_ = taskService;
	}

	public void setTaskDetailService(TaskDetailService taskDetailService) {
		taskDetailService_ = taskDetailService;
	}

	public void setTaskHelper(TaskHelper taskHelper) {
		taskHelper_ = taskHelper;
	}

	public void setMeetingService(MeetingService meetingService) {
		meetingService_ = meetingService;
	}

	public void setTaskTagService(TaskTagService taskTagService) {
		taskTagService_ = taskTagService;
	}

	/**
	 * Builds three DTOs from the same bound fields: the task itself, its body text, and its
	 * relations (activity, classification, status, person in charge, group). It sends them with
	 * the parsed tags in one `updateTask` call, then re-reads the task's tags so the JSON shows
	 * what was stored.
	 */
	public String update() {
		// ログインユーザーの取得
		long userId = SessionUtil.getLoginUser().getUserId();

		try {
			// タスク
			TaskDto task = new TaskDto();
			// `BeanUtils.copyProperties(dest, orig)` copies this bean's readable properties onto
			// same-named writable properties of `TaskDto`. The user id has no getter here, so it
			// is set explicitly afterwards.
			BeanUtils.copyProperties(task, this);
			task.setUserId(userId);

			// タスクボディ
			TaskBodyDto body = new TaskBodyDto();
			body.setTaskId(id_);
			body.setBody(description_);

			// タスクリレーション
			TaskRelationDto relationsDto = new TaskRelationDto();
			relationsDto.setTaskId(id_);
			relationsDto.setActivityId(activityId_);
			relationsDto.setClassificationId(classificationId_);
			relationsDto.setStatusId(statusId_);
			relationsDto.setPersonInChargeId(personId_);
			relationsDto.setUserId(userId);
			relationsDto.setTaskGroupId(taskGroupId_);

			// Tag文字列
			String[] tags = null;
			// A null or blank tag string leaves `tags` null rather than an empty array.
			// `StringTokenizer` skips empty tokens, and the set removes duplicates. Example: " a,
			// b,,a " gives tokens " a", " b", "a " and the set {a, b}. The array order follows the
			// `HashSet`, not the input.
			if (tags_ != null && !"".equals(tags_.trim())) {
				// TagをStringTokenizerで整理
				StringTokenizer token = new StringTokenizer(tags_, ",");
				Set<String> tagList = new HashSet<String>();
				while (token.hasMoreTokens()) {
					String tag = token.nextToken();
					if (tag != null && !"".equals(tag.trim())) {
						tagList.add(tag.trim());
					}
				}
				// If every token is blank, as in " , ,", the set is empty and `tags` becomes a
				// zero-length array instead of staying null.
				tags = new String[tagList.size()];
				if (!tagList.isEmpty()) {
					Iterator it = tagList.iterator();
					int i = 0;
					while (it.hasNext()) {
						tags[i] = (String) it.next();
						i++;
					}
				}
			}
			// 更新
			TaskRelationDto relations = taskService_.updateTask(task, body,
					relationsDto, tags);

			// TagViewを取得
			TaskTagDto[] tagDto = taskTagService_.findByTaskId(id_, userId);

			// JSON
			return taskHelper_.createTaskDetailJSON(relations, tagDto);

		} catch (Exception e) {
			// Checked exceptions from the property copy, and any service failure, are rethrown
			// wrapped in a runtime exception.
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	/**
	 * Reads the relation DTO and the tags for the same task and user, so the detail JSON and the
	 * tag list match `update`'s response format.
	 */
	public String getTaskDetailJSON() {
		// ログインユーザーの取得
		long userId = SessionUtil.getLoginUser().getUserId();

		// タスクを取得
		TaskRelationDto taskDto = taskService_.getTaskById(id_, userId);
		// Tagを取得
		TaskTagDto[] tagDto = taskTagService_.findByTaskId(id_, userId);

		// JSONの生成
		return taskHelper_.createTaskDetailJSON(taskDto, tagDto);
	}

	/**
	 * The comment header and body are both keyed by the task id. The service returns the task's
	 * comment list, and the helper renders it together with the current user id.
	 */
	public String addComment() {
		// ログインユーザーの取得
		long userId = SessionUtil.getLoginUser().getUserId();

		try {
			TaskCommentDto commentDto = new TaskCommentDto();
			commentDto.setTaskId(id_);
			commentDto.setUserId(userId);

			TaskCommentBodyDto bodyDto = new TaskCommentBodyDto();
			bodyDto.setTaskId(id_);
			bodyDto.setBody(comment_);

			TaskCommentDto[] comments = taskDetailService_.addTaskComment(
					commentDto, bodyDto);

			return taskHelper_.createTaskCommentsJSON(userId, comments);

		} catch (Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	public String getAllCommentsByTaskId() {
		TaskCommentDto[] comments = taskDetailService_
				.getTaskCommentsByTaskId(id_);

		return taskHelper_.createTaskCommentsJSON(SessionUtil.getLoginUser()
				.getUserId(), comments);
	}

	/**
	 * Returns the comment DTO's own `toString` text, not JSON built by the helper.
	 */
	public String getCommentByCommentId() {

		TaskCommentDto taskComment = taskDetailService_
				.getTaskCommentByCommentId(commentId_);

		return taskComment.toString();
	}

	/**
	 * Saves the edited body by task and comment id and returns an empty string, so the caller gets
	 * no refreshed data.
	 */
	public String updateComment() {
		TaskCommentBodyDto body = new TaskCommentBodyDto();
		body.setTaskId(id_);
		body.setCommentId(commentId_);
		body.setBody(comment_);

		taskDetailService_.updateTaskComment(body);

		return "";
	}

	/**
	 * After the delete, it returns the output of `getAllCommentsByTaskId` for the same task, so
	 * the reply already lacks the removed comment.
	 */
	public String deleteComment() {
		TaskCommentBodyDto body = new TaskCommentBodyDto();
		body.setTaskId(id_);
		body.setCommentId(commentId_);

		taskDetailService_.deleteTaskComment(body);

		return getAllCommentsByTaskId();
	}

	/**
	 * Creates a new destination task linked from task `id_`, using the bound title, description,
	 * person, activity, group and tags. The poster is the login user. It then returns the
	 * refreshed links and trackbacks.
	 */
	public String addTaskToTasks() {
		UserDto sessionLoginUser = SessionUtil.getLoginUser();

		TaskToTaskDto dto = new TaskToTaskDto();

		dto.setSourceTaskId(id_);

		dto.setDestinationActivityId(activityId_);
		dto.setDestinationTitle(title_);
		dto.setDestinationDescription(description_);
		dto.setDestinationPersonInChargeId(personId_);
		// A null, empty or whitespace-only deadline is sent as null. Any other text is passed
		// through untrimmed.
		dto
				.setDestinationDue(deadline_ != null && !"".equals(deadline_.trim()) ? deadline_
						: null);
		dto.setDestinationTaskGroupId(taskGroupId_);

		// Same comma parsing as in `update`: blank input gives null, all-blank tokens give an
		// empty array, and duplicates collapse into one entry.
		String[] tags = null;
		if (tags_ != null && !"".equals(tags_.trim())) {
			// TagをStringTokenizerで整理
			StringTokenizer token = new StringTokenizer(tags_, ",");
			Set<String> tagList = new HashSet<String>();
			while (token.hasMoreTokens()) {
				String tag = token.nextToken();
				if (tag != null && !"".equals(tag.trim())) {
					tagList.add(tag.trim());
				}
			}
			tags = new String[tagList.size()];
			if (!tagList.isEmpty()) {
				Iterator<String> it = tagList.iterator();
				int i = 0;
				while (it.hasNext()) {
					tags[i] = it.next();
					i++;
				}
			}
		}

		dto.setDestinationTags(tags);

		dto.setDestinationPostedUserId(sessionLoginUser.getUserId());

		taskDetailService_.addTaskToTasks(dto);

		return getTaskToTasksAndTrackbacksJSON();
	}

	/**
	 * Combines the task-to-task links and the meeting-to-task trackbacks for `id_` into one JSON
	 * reply for the links panel.
	 */
	public String getTaskToTasksAndTrackbacksJSON() {
		// TaskToTaskDto
		TaskToTaskDto[] taskToTaskDtos = taskDetailService_
				.getTaskToTasksByTaskId(id_);

		// TrackBack
		MeetingToTaskDto[] meetingToTaskDtos = meetingService_
				.getMeetingToTasksByTaskId(id_);

		return taskHelper_
				.createTaskToTasksJSON(taskToTaskDtos, meetingToTaskDtos);
	}

	/**
	 * The removal call itself returns the remaining links, so only the meeting trackbacks are
	 * fetched again.
	 */
	public String removeChildTask() {
		TaskToTaskDto[] taskToTasks = taskDetailService_.removeChildTask(id_,
				childTaskId_);

		// TrackBack
		MeetingToTaskDto[] meetingToTaskDtos = meetingService_
				.getMeetingToTasksByTaskId(id_);

		return taskHelper_.createTaskToTasksJSON(taskToTasks,
				meetingToTaskDtos);
	}

	@Override
	public String toString() {
		// Reflective dump of every field, including the injected services.
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

}
