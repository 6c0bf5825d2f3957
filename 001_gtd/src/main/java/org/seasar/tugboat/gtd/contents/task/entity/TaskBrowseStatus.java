/*
 * Maps one row of task_browser_statuses, linking a user id to a status id, as an S2Dao bean with
 * lower-case @Column names.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_browser_statuses")
public class TaskBrowseStatus implements Serializable {
    private static final long serialVersionUID = -5540955162510189858L;

    private long id_;
    /**
     * Int, matching the Integer[] status filter in TaskBrowsePageCondition, whereas activity and
     * person ids there use Long.
     */
    private int statusId_;
    private int userId_;

    @Column("id")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    @Column("status_id")
    public int getStatusId() {
        return statusId_;
    }

    public void setStatusId(int statusId) {
        statusId_ = statusId;
    }

    @Column("user_id")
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
        // With id 1, statusId 2 and userId 3 the hash is ((31+1)*31+2)*31+3 = 30817.
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + statusId_;
        result = prime * result + userId_;
        return result;
    }

    /**
     * Equal only when the other object is exactly this class and id, statusId and userId all
     * match; null gives false rather than an exception.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final TaskBrowseStatus other = (TaskBrowseStatus) obj;
        if (id_ != other.id_)
            return false;
        if (statusId_ != other.statusId_)
            return false;
        if (userId_ != other.userId_)
            return false;
        return true;
    }
}
