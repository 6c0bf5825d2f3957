/*
 * Maps one row of task_browser_activities, pairing a user id with an activity id, as an S2Dao bean
 * whose getters name their columns. Value equality and hashing use all three fields, so a row with
 * a different id is a different object even if the user and activity match.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_browser_activities")
public class TaskBrowseActivity implements Serializable {
    private static final long serialVersionUID = 3989279164355836163L;

    private long id_;
    private long activityId_;
    private int userId_;

    @Column("ID")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    @Column("ACTIVITY_ID")
    public long getActivityId() {
        return activityId_;
    }

    public void setActivityId(long activityId) {
        activityId_ = activityId;
    }

    @Column("USER_ID")
    public int getUserId() {
        return userId_;
    }

    public void setUserId(int userId) {
        userId_ = userId;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each long is folded to int by XORing its high and low 32-bit halves; userId is already
        // an int and is added as is.
        result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + userId_;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes means a subclass instance never equals this type, which keeps
        // equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        final TaskBrowseActivity other = (TaskBrowseActivity) obj;
        if (activityId_ != other.activityId_)
            return false;
        if (id_ != other.id_)
            return false;
        if (userId_ != other.userId_)
            return false;
        return true;
    }
}
