/*
 * Maps one row of task_browser_persons, linking a user id to a person id, as an S2Dao bean whose
 * getters carry lower-case @Column names.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_browser_persons")
public class TaskBrowsePerson implements Serializable {
    private static final long serialVersionUID = 7628941414466675700L;

    private long id_;
    /**
     * Held as int, while TaskBrowsePageCondition keeps person ids as Long; values above
     * Integer.MAX_VALUE cannot be stored here.
     */
    private int personId_;
    private int userId_;

    @Column("id")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    @Column("person_id")
    public int getPersonId() {
        return personId_;
    }

    public void setPersonId(int personId) {
        personId_ = personId;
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
        // Fields are hashed in declaration order, with the long id folded to int first; changing a
        // field while the object sits in a HashSet leaves it in the wrong bucket.
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + personId_;
        result = prime * result + userId_;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // The cast cannot fail because the exact class was checked just above.
        final TaskBrowsePerson other = (TaskBrowsePerson) obj;
        if (id_ != other.id_)
            return false;
        if (personId_ != other.personId_)
            return false;
        if (userId_ != other.userId_)
            return false;
        return true;
    }
}
