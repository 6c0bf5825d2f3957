/*
 * Holds one revision-numbered text body for a task as an S2Dao bean mapped to the task_bodies
 * table, where each annotated getter names the column the DAO reads and writes. Equality and
 * hashing cover every instance field, including the database id.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_bodies")
public class TaskBody implements Serializable {
    private static final long serialVersionUID = 538747903711542909L;

    private long id_;
    private long taskId_;
    private int revision_;
    private String body_;

    public TaskBody() {
        
    }
    
    /**
     * Sets only the task id and text; id and revision stay 0 until a setter or the DAO fills them,
     * so two new bodies with the same task and text compare equal.
     */
    public TaskBody(long taskId, String body) {
        taskId_ = taskId;
        body_ = body;
    }
    
    @Column("ID")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    @Column("TASK_ID")
    public long getTaskId() {
        return taskId_;
    }

    public void setTaskId(long taskId) {
        taskId_ = taskId;
    }

    @Column("REV")
    public int getRevision() {
        return revision_;
    }

    public void setRevision(int revision) {
        revision_ = revision;
    }

    @Column("BODY")
    public String getBody() {
        return body_;
    }

    public void setBody(String body) {
        body_ = body;
    }

    @Override
    public String toString() {
        // Prints each instance field on its own line; ReflectionToStringBuilder skips static
        // fields by default, so serialVersionUID is left out.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
        
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((body_ == null) ? 0 : body_.hashCode());
        // Folds the 64-bit id into an int: for id 4294967296 the shift gives 1, the XOR gives
        // 4294967297, and the int cast keeps 1.
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + revision_;
        result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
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
        final TaskBody other = (TaskBody) obj;
        if (body_ == null) {
            if (other.body_ != null)
                return false;
        } else if (!body_.equals(other.body_))
            return false;
        if (id_ != other.id_)
            return false;
        if (revision_ != other.revision_)
            return false;
        if (taskId_ != other.taskId_)
            return false;
        return true;
    }
}
