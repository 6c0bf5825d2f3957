/*
 * Page action for the timeline screen: initialize builds a display name from the logged-in user
 * that SessionUtil returns, and the version property is only stored and returned. The form
 * annotation asks for authorization and direct-access checks, with an error page named "error".
 */
package org.seasar.tugboat.gtd.contents.timeline.page.impl;

import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.timeline.page.TimelineAction;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

@FormAnnotation(formId = "timelineAction", isAuthorizationCheck = true, isDirectAccessCheck = true, errorPage = "error")
public class TimelineActionImpl implements TimelineAction {

    String userName_;
    String version_;

    @Override
    public String getUserName() {
		return userName_;
	}

	@Override
    public void setUserName(String userName) {
		this.userName_ = userName;
	}

	@Override
    public String getVersion() {
		return version_;
	}

	@Override
    public void setVersion(String version) {
		this.version_ = version;
	}

	@Override
    public String initialize() {
        UserDto sessionLoginUser = SessionUtil.getLoginUser();
        // The name is formatted as last name, a comma, then first name with no space, e.g.
        // "Smith,Anna".
        userName_ = sessionLoginUser.getLastName() + "," + sessionLoginUser.getFirstName();

        return null;
    }

}
