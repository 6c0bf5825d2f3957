/*
 * Handles ordinary user sign-in for Ajax requests in the same way as the administrator page, but
 * it works against LoginService and the container component named loginUser. login() looks up the
 * user by the bound id and password and, when one is found, copies its properties onto loginUser.
 * logout() zeroes the user id of the object that SessionUtil.getLoginUser() returns.
 * continuation() logs loginUser's login id.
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
import org.seasar.tugboat.gtd.contents.login.page.LoginAjax;
import org.seasar.tugboat.gtd.contents.login.service.LoginService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * <pre>
 * ログイン Impl
 * </pre>
 *
 *
 */
public class LoginAjaxImpl implements LoginAjax {
    Logger logger_ = Logger.getLogger(LoginAjaxImpl.class);

    LoginService loginService_;
    String userId_;
    String password_;

    public void setLoginService(LoginService loginService) {
        loginService_ = loginService;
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
        // userId_ is passed as the loginId argument, and a null result stands for a failed login.
        UserDto user = loginService_.login(userId_, password_);
        if (user != null) {
            S2Container container = SingletonS2ContainerFactory.getContainer();
            UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
            try {
                // BeanUtils.copyProperties(target, source) fills the component in place, so the
                // container keeps the same instance. Checked reflection exceptions are wrapped in
                // SystemUnexpectedRuntimeException.
                BeanUtils.copyProperties(sessionLoginUser, user);
                logger_.debug(sessionLoginUser.toString());
            }catch (Exception e) {
                throw new SystemUnexpectedRuntimeException(e);
            }
        }
        // Returns "[ERROR]" when no user matched and an empty string on success.
        return (user == null)? "[ERROR]" : "";
    }

    public String logout() {
        SessionUtil.getLoginUser().setUserId(0l);
        return null;
    }
    
    public String continuation() {
        S2Container container = SingletonS2ContainerFactory.getContainer();
        UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
        // Unlike the administrator page, this logs the login id rather than the user id.
        logger_.debug(sessionLoginUser.getLoginId());
        return null;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

}
