/*
 * Page action for the meetings view. initialize reads the login user from SessionUtil, stores the
 * display name in userName_ and returns null. forwardMeetingsView always returns the outcome
 * string "gtd_meetings". userName and version are plain properties exposed through getters and
 * setters.
 */
package org.seasar.tugboat.gtd.contents.meeting.page.impl;

import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.meeting.page.MeetingAction;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * MeetingsView
 *
 */
@FormAnnotation(formId = "meetingAction", isAuthorizationCheck = true,
		isDirectAccessCheck = false, errorPage = "error")
public class MeetingActionImpl implements MeetingAction {

	/** imported UserDto value */
	private String userName_;

	private String version_;

	// Getter, Setter for Seasar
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

	/** implements initialize method */
	public String initialize() {
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// The display name is last name, a comma, then first name with no space, so last name X
		// and first name Y give "X,Y".
		userName_ = sessionLoginUser.getLastName()
				+ ","
				+ sessionLoginUser.getFirstName();
		return null;
	}

	/** forward MeetingView page */
	public String forwardMeetingsView(){
		// This fixed string is the only value this method returns, so any navigation it triggers
		// depends on how "gtd_meetings" is mapped.
		return "gtd_meetings";
	}
}
