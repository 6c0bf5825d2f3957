/*
 * Handles administrator Ajax requests on users. Request values arrive through the setters into
 * fields, and then add, update, delete, list or getCount calls UserService and answers with a
 * string. getUserDto builds a UserDto from those fields and stamps the logged-in admin from the
 * session as the modifier. The setters must therefore run before an action, and an admin session
 * must exist. Responses are JSON, the literal "email" when the address fails validation, or an
 * empty string.
 */
package org.seasar.tugboat.gtd.contents.user.page.impl;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.commons.util.ValidatorUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.page.UserAdminAjax;
import org.seasar.tugboat.gtd.contents.user.service.UserService;

@FormAnnotation(formId = "userAdminAjax", isAuthorizationCheck = true, isDirectAccessCheck = false, isAdminTool = true, errorPage = "admin_error")
public class UserAdminAjaxImpl implements UserAdminAjax {
    
    long userId_;
    
    int roleId_;
    
    String email_;

    String firstName_;

    String lastName_;

    String loginId_;
    
    String middleName_;

    String password_;

    /**
     * Used only by list as the paging window; both stay 0 if never set.
     */
    int offset_;
    
    int limit_;

    UserService userService_;

    public void setUserId(long userId) {
        userId_ = userId;
    }
        
    public void setRoleId(int roleId) {
        roleId_ = roleId;
    }

    public void setEmail(String email) {
        email_ = email;
    }

    public void setFirstName(String first_name) {
        firstName_ = first_name;
    }

    public void setLastName(String last_name) {
        lastName_ = last_name;
    }

    public void setLoginId(String login_id) {
        loginId_ = login_id;
    }

    public void setMiddleName(String middle_name) {
        middleName_ = middle_name;
    }

    public void setPassword(String password) {
        this.password_ = password;
    }

    public void setOffset(int offset) {
        offset_ = offset;
    }

    public void setLimit(int limit) {
        limit_ = limit;
    }

    public void setUserService(UserService userService) {
        userService_ = userService;
    }

    /**
     * @see org.seasar.tugboat.gtd.contents.user.page.UserAdminAjax#add()
     */
    public String add() {
        UserDto userDto = getUserDto();
        
        // Validation runs before any service call, and the bare word "email" lets the client tell
        // this failure apart from a JSON reply.
        if (!ValidatorUtil.isEmail(userDto.getEmail())) {
            return "email";
        }
        
        UserDto dto = userService_.addUser(userDto);
        // A null result from addUser becomes an empty response rather than JSON.
        if (dto == null) {
            return "";
        }
        JSONObject json = JSONObject.fromObject(dto);
        return json.toString();
    }

    /**
     * @see org.seasar.tugboat.gtd.contents.user.page.UserAdminAjax#delete()
     */
    public String delete() {
        // Builds the same DTO as add and update, including the modifier id, and always answers
        // with an empty string.
        userService_.delete(getUserDto());
        return "";
    }

    /**
     * @see org.seasar.tugboat.gtd.contents.user.page.UserAdminAjax#list()
     */
    public String list() {
        UserDto[] userDtos = userService_.getUsers(offset_, limit_);
        JSONArray jsonArr = JSONArray.fromObject(userDtos);
        return jsonArr.toString();
    }

    /**
     * @see org.seasar.tugboat.gtd.contents.user.page.UserAdminAjax#update()
     */
    public String update() {
        UserDto userDto = getUserDto(); 
        
        if (!ValidatorUtil.isEmail(userDto.getEmail())) {
            return "email";
        }
        
        userService_.update(userDto);

        // Re-reads the row by id after updating, so the reply shows stored values rather than the
        // submitted ones.
        userDto = userService_.getUserById(userDto.getUserId());
        return JSONObject.fromObject(userDto).toString();
    }
    
    UserDto getUserDto() {
        UserDto userDto = null;
        try {
            userDto = new UserDto();
            userDto.setUserId(userId_);
            userDto.setLoginId(loginId_);
            userDto.setPassword(password_);
            userDto.setEmail(email_);
            userDto.setLastName(lastName_);
            userDto.setFirstName(firstName_);
            userDto.setRoleId(roleId_);
            UserDto sessionLoginUser = SessionUtil.getLoginAdminUser();
            // If no admin is in the session, this dereference throws NullPointerException, which
            // the catch below wraps in SystemUnexpectedRuntimeException.
            userDto.setModifiedUserId(sessionLoginUser.getUserId());
            return userDto;
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * The total is returned as a decimal string, e.g. 42 becomes "42".
     */
    public String getCount() {
        return Integer.toString(userService_.getCount());
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
