/*
 * Gets the login user, admin user and browse-info DTO by name from the singleton S2Container. Each
 * call returns whatever instance the container resolves for that name.
 */
package org.seasar.tugboat.gtd.commons.util;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.tugboat.gtd.container.dto.BrowseInfoDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * sessionUtilは、セッションからユーザーを特定するクラスです。
 */
public class SessionUtil {
	private SessionUtil(){}

	static S2Container container =
		SingletonS2ContainerFactory.getContainer();

	/**
	 * 現在のログインユーザを取得します。
	 * @return UserDto セッションに保持してあるユーザ
	 */
	public static UserDto getLoginUser(){
		return (UserDto)container.getComponent("loginUser");
	}


	public static UserDto getLoginAdminUser(){
		return (UserDto)container.getComponent("loginAdminUser");
	}

	public static BrowseInfoDto getBrowseInfo(){
		return (BrowseInfoDto)container.getComponent("browseInfo");
	}

	/**
	 * Sets all three fields to null on the instance the container returns instead of replacing it,
	 * so any holder of that DTO sees the cleared values.
	 */
	public static void clearBrowseInfo(){
		BrowseInfoDto dto = getBrowseInfo();
		dto.setPid(null);
		dto.setType(null);
		dto.setUrl(null);
	}

}
