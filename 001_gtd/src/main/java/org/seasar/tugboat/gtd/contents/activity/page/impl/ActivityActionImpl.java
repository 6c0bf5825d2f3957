/*
 * Action behind the main activity screen. initialize() reads the login user from the session and
 * stores a display name that getUserName then exposes; version_ is only carried through its getter
 * and setter.
 */
package org.seasar.tugboat.gtd.contents.activity.page.impl;

import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.activity.page.ActivityAction;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * タスク画面(メイン)用Actionクラス
 *
 */
@FormAnnotation(
		formId="activityAction", description="activityAction",
		isAuthorizationCheck=true, isDirectAccessCheck=true,
		isAdminTool=false,
		errorPage="error")
public class ActivityActionImpl implements ActivityAction {

//--Field--------------------------------------------------------------------------------------------------------------
	String userName_;
	String version_;


//--Getter, Setter-----------------------------------------------------------------------------------------------------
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


//--Public-------------------------------------------------------------------------------------------------------------
	public String initialize() {
		// A login user must be present in the session; the name lookup dereferences it without a
		// null check.
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// The display name is "Last,First" with a comma and no space, e.g. last name Doe and first
		// name Jane give "Doe,Jane".
		userName_ = sessionLoginUser.getLastName() + "," + sessionLoginUser.getFirstName();

		return null;
	}


//--Protected----------------------------------------------------------------------------------------------------------

//--Private------------------------------------------------------------------------------------------------------------
}
