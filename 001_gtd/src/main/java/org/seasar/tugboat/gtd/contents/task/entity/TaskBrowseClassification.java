/*
 * Maps one row of task_browser_classifications, linking a user id to a classification id, as an
 * S2Dao bean; each getter's @Column gives the column it binds to.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_browser_classifications")
public class TaskBrowseClassification implements Serializable {
    private static final long serialVersionUID = 4808847047630894969L;

    private long id_;
    private int classId_;
    private int userId_;

    @Column("ID")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    @Column("CLASS_ID")
    public int getClassId() {
        return classId_;
    }

    public void setClassId(int classId) {
        classId_ = classId;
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
        // Ints enter the hash directly and only the long id needs folding; for classId 2, id 0 and
        // userId 3 the result is ((31+2)*31+0)*31+3 = 31716.
        result = prime * result + classId_;
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + userId_;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Checks identity, then null, then exact class, then each field in turn, returning false
        // at the first difference.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final TaskBrowseClassification other = (TaskBrowseClassification) obj;
        if (classId_ != other.classId_)
            return false;
        if (id_ != other.id_)
            return false;
        if (userId_ != other.userId_)
            return false;
        return true;
    }
}
