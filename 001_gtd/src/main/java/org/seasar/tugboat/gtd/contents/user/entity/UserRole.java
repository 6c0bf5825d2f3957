package org.seasar.tugboat.gtd.contents.user.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * ユーザーとロールの関連 Entity
 * 
 */
public class UserRole implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * Nothing in this class maps id_ to a column. The converter leaves it at 0 and sets only
     * userId_ and roleId_.
     */
    int id_;

    int roleId_;

    long userId_;

    /**
     * @return the id
     */
    public int getId() {
        return id_;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        this.id_ = id;
    }

    /**
     * @return the roleId
     */
    public int getRoleId() {
        return roleId_;
    }

    /**
     * @param roleId
     *            the roleId to set
     */
    public void setRoleId(int roleId) {
        this.roleId_ = roleId;
    }

    /**
     * @return the userId
     */
    public long getUserId() {
        return userId_;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId) {
        this.userId_ = userId;
    }

    /**
     * The output is a multi-line listing of the three int fields, found by reflection.
     */
    @Override
    public String toString() {

        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);

    }

}
