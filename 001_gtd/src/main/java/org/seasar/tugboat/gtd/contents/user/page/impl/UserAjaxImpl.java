/*
 * Serves the logged-in user's own profile over Ajax. getUserInfo turns the session's login user
 * into JSON. update writes the bound password, names and email onto that user, saves them through
 * UserService.updateUserInfo and replies with getUserInfo. The setters must run before update.
 */
package org.seasar.tugboat.gtd.contents.user.page.impl;

import net.sf.json.JSONObject;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.page.UserAjax;
import org.seasar.tugboat.gtd.contents.user.service.UserService;

@FormAnnotation(formId = "userAjax", description = "userAjax", isAuthorizationCheck = true, isDirectAccessCheck = false, isAdminTool = false, errorPage = "error")
public class UserAjaxImpl implements UserAjax {

    Logger logger_ = Logger.getLogger(UserAjaxImpl.class);

    UserService userService_;

    String loginId_;

    String password_;

    String email_;

    String firstName_;

    String lastName_;

    public void setUserService(UserService userService) {
        userService_ = userService;
    }

    public String getLoginId() {
        return loginId_;
    }

    public void setLoginId(String loginId) {
        loginId_ = loginId;
    }

    public String getPassword() {
        return password_;
    }

    public void setPassword(String password) {
        password_ = password;
    }

    public String getEmail() {
        return email_;
    }

    public void setEmail(String email) {
        email_ = email;
    }

    public String getFirstName() {
        return firstName_;
    }

    public void setFirstName(String firstName) {
        firstName_ = firstName;
    }

    public String getLastName() {
        return lastName_;
    }

    public void setLastName(String lastName) {
        lastName_ = lastName;
    }

    public String getUserInfo() {
        // JSONObject.fromObject serialises the DTO's bean properties into the JSON object.
        JSONObject userJson = JSONObject.fromObject(SessionUtil.getLoginUser());
        return userJson.toString();
    }

    public String update() {
        UserDto user = SessionUtil.getLoginUser();
        // All four values are copied unconditionally, so a parameter that was never set overwrites
        // its property with null.
        user.setPassword(password_);
        user.setFirstName(firstName_);
        user.setLastName(lastName_);
        user.setEmail(email_);
        userService_.updateUserInfo(user);
        // The reply is read from the session again through getUserInfo, not reloaded through
        // UserService.
        return getUserInfo();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }
}
