/*
 * Login user kept in the session, extending User with a password digest, a role id and a role
 * name; the role accessors override User's and use fields of this class. The two constants name
 * the session attributes for normal and admin logins. toString dumps the fields through
 * reflection, and equals and hashCode add the three extra fields to User's versions.
 */
package org.seasar.tugboat.gtd.contents.user.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.user.entity.User;

public class UserDto extends User implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = 1877019650879340084L;

    public static final String LOGIN_USER_SESSION_ATTRIBUTE_NAME = "loginUser";

    public static final String LOGIN_ADMIN_USER_SESSION_ATTRIBUTE_NAME = "loginAdminUser";

    private String passwordDigest_;

    private int roleId_;

    private String roleName_;

    public String getPasswordDigest() {
        return passwordDigest_;
    }

    public void setPasswordDigest(String passwordDigest) {
        this.passwordDigest_ = passwordDigest;
    }

    @Override
    public int getRoleId() {
        return roleId_;
    }

    @Override
    public void setRoleId(int roleId) {
        this.roleId_ = roleId;
    }

    @Override
    public String getRoleName() {
        return roleName_;
    }

    @Override
    public void setRoleName(String roleName) {
        this.roleName_ = roleName;
    }

    @Override
    public String toString() {
        // The reflection output lists each non-static field of this class and its superclasses,
        // one per line.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from User's hash so the parent's fields count too, then mixes in the three fields
        // added here.
        int result = super.hashCode();
        result = prime * result + ((passwordDigest_ == null) ? 0 : passwordDigest_.hashCode());
        result = prime * result + roleId_;
        result = prime * result + ((roleName_ == null) ? 0 : roleName_.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // User's fields are compared first, and the class check that follows keeps a plain User
        // from matching a UserDto.
        if (!super.equals(obj)) return false;
        if (getClass() != obj.getClass()) return false;
        UserDto other = (UserDto) obj;
        if (passwordDigest_ == null) {
            if (other.passwordDigest_ != null) return false;
        } else if (!passwordDigest_.equals(other.passwordDigest_)) return false;
        if (roleId_ != other.roleId_) return false;
        if (roleName_ == null) {
            if (other.roleName_ != null) return false;
        } else if (!roleName_.equals(other.roleName_)) return false;
        return true;
    }

}
