/*
 * Handles the admin login page's actions. logout sets the user ID of the container's
 * "loginAdminUser" component to 0 and returns null, and initialize returns null.
 */
package org.seasar.tugboat.gtd.contents.login.page.impl;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.contents.login.page.LoginAdminAction;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

public class LoginAdminActionImpl implements LoginAdminAction {

	/** ロガー */
	Logger logger_ = Logger.getLogger(LoginAdminActionImpl.class);
	
	/** ユーザ情報DTO */
	UserDto userDto_;

	/**
	 * ユーザ情報DTOを設定する。<BR>
	 * 
	 * @param userDto ユーザ情報DTO
	 */
	public void setUserDto(UserDto userDto) {
		userDto_ = userDto;
	}	
	
	/**
	 * 初期化処理を行う。<BR>
	 * 
	 * @return 遷移アクション名
	 */
	public String initialize() {
		return null;
	}

	/**
     * ログアウトのイベントを処理する。
	 * 
     * @return 遷移先アクション名
	 */
	public String logout() {
        S2Container container = SingletonS2ContainerFactory.getContainer();
        // Logout acts on the component looked up by name here, not on the injected userDto_, so
        // setting userDto_ does not change what gets cleared.
        UserDto sessionLoginUser = (UserDto) container.getComponent("loginAdminUser");

        sessionLoginUser.setUserId(0l);
        return null;
	}

}
