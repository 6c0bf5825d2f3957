/*
 * Handles the login page's actions. initialize does nothing and returns null. logout clears the
 * session user by setting the user ID of the container's "loginUser" component to 0, and it also
 * returns null.
 */
package org.seasar.tugboat.gtd.contents.login.page.impl;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.contents.login.page.LoginAction;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

public class LoginActionImpl implements LoginAction {

	/** ロガー */
	Logger logger_ = Logger.getLogger(LoginActionImpl.class);
	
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
        UserDto sessionLoginUser = (UserDto) container.getComponent("loginUser");

        sessionLoginUser.setUserId(0l);
        return null;
	}

}
