/*
 * Form bean for the task detail page that holds the request's string values (task id, comment id,
 * version, user name). `initialize` fills the user name from the session's login user. The
 * `FormAnnotation` declares authorization and direct-access checks, and sends failures to the
 * "error" page.
 */
package org.seasar.tugboat.gtd.contents.task.page.impl;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.task.page.TaskDetailAction;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

@FormAnnotation(formId = "taskDetailAction", isAuthorizationCheck = true, isDirectAccessCheck = true, errorPage = "error")
public class TaskDetailActionImpl implements TaskDetailAction {

	String id_;

	String taskId_;

	String commentId_;

	String userName_;

	String version_;

	public String getId() {
		return id_;
	}

	public void setId(String id) {
		id_ = id;
	}

	public String getTaskId() {
		return taskId_;
	}

	public void setTaskId(String taskId) {
		taskId_ = taskId;
	}

	public String getCommentId() {
		return commentId_;
	}

	public void setCommentId(String commentId) {
		commentId_ = commentId;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String userName) {
		userName_ = userName;
	}

	public String getVersion() {
		return version_;
	}

	public void setVersion(String version) {
		version_ = version;
	}

	/**
	 * Builds the display name as last name, a comma, then first name: last "A" and first "B" give
	 * "A,B". It needs a login user in the session, and string concatenation turns a null name part
	 * into the text "null". It returns null after setting the field.
	 */
	public String initialize() {
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		userName_ = sessionLoginUser.getLastName() + ","
				+ sessionLoginUser.getFirstName();
		return null;
	}

	@Override
	public String toString() {
		// Lists every field reflectively in multi-line style, so the log shows the whole bound
		// form state.
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}
}
