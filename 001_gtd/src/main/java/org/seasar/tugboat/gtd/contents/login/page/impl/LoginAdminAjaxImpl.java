/*
 * Handles administrator sign-in for Ajax requests. login() passes the bound user id and password
 * to the injected LoginAdminService; on a match it copies the returned user's properties into the
 * container component named loginAdminUser. logout() sets the user id to zero on the object that
 * SessionUtil.getLoginAdminUser() returns. continuation() only reads loginAdminUser's user id and
 * logs it. The service must be injected through setLoginAdminService before login() is called.
 */
package org.seasar.tugboat.gtd.contents.login.page.impl;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.login.page.LoginAdminAjax;
import org.seasar.tugboat.gtd.contents.login.service.LoginAdminService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * <pre>
 * ログイン Impl
 * </pre>
 *
 *
 */
public class LoginAdminAjaxImpl implements LoginAdminAjax {
    Logger logger_ = Logger.getLogger(LoginAdminAjaxImpl.class);

    LoginAdminService loginAdminService_;
    String userId_;
    String password_;

    public void setLoginAdminService(LoginAdminService loginAdminService) {
        loginAdminService_ = loginAdminService;
    }

    public String getUserId() {
        return userId_;
    }

    public void setUserId(String userId) {
        userId_ = userId;
    }

    public String getPassword() {
        return password_;
    }

    public void setPassWord(String password) {
        password_ = password;
    }

    public String login() {
        // The user id field goes in as the service's loginId argument, and a null result means no
        // administrator matched.
        UserDto loginAdminUser = loginAdminService_.login(userId_, password_);
        if (loginAdminUser != null) {
            S2Container container = SingletonS2ContainerFactory.getContainer();
            UserDto sessionLoginAdminUser = (UserDto)container.getComponent("loginAdminUser");
            try {
                // Properties are copied into the existing component instead of replacing it, so
                // anything holding that component sees the new values. Any reflection failure is
                // rethrown as SystemUnexpectedRuntimeException.
                BeanUtils.copyProperties(sessionLoginAdminUser, loginAdminUser);
                logger_.debug(sessionLoginAdminUser.toString());
            }catch (Exception e) {
                throw new SystemUnexpectedRuntimeException(e);
            }
        }
        // For example, a null lookup returns "[ERROR]" and a match returns the empty string.
        return (loginAdminUser == null)? "[ERROR]" : "";
    }

    public String logout() {
        // Zeroes the id rather than removing the object, so the object itself stays in place.
        SessionUtil.getLoginAdminUser().setUserId(0l);
        return null;
    }

    public String continuation() {
        S2Container container = SingletonS2ContainerFactory.getContainer();
        UserDto sessionLoginUser = (UserDto)container.getComponent("loginAdminUser");
        logger_.debug(sessionLoginUser.getUserId());
        return null;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

}
