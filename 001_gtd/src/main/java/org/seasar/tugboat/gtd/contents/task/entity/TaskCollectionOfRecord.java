/*
 * Holds one row of task_collection_of_records: a collect type code, a date string, a task id and
 * that task's activity, status and classification ids, plus a creation time string. It is an S2Dao
 * bean, but unlike the other beans here its getters carry no @Column, so column binding falls to
 * the DAO library's defaults. Dates and the creation time are kept as strings, so no parsing or
 * time zone handling happens here.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;

@Bean(table="task_collection_of_records")
public class TaskCollectionOfRecord implements Serializable {

    private static final long serialVersionUID = 4038836225124113339L;
    /**
     * The two collect-type codes, "1" and "2"; they are public static but not final, so any code
     * can reassign them, and as Strings they should be compared with equals rather than ==.
     */
    public static String COLLECT_TYPE_TODAY_TODO = "1";
    public static String COLLECT_TYPE_YESTERDAY_DONE = "2";
    
    private long id_;
    /**
     * Typed String, not int, so it holds codes such as COLLECT_TYPE_TODAY_TODO directly; nothing
     * here checks that the value is one of the two codes.
     */
    private String collectType_;
    /**
     * Stored as given with no format enforced; equals compares the text exactly, so two spellings
     * of the same day are different values.
     */
    private String fullDate_;
    private long taskId_;
    private long activityId_;
    private int statusId_;
    private int classificationId_;
    private String createdAt_;

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    public String getCollectType() {
        return collectType_;
    }

    public void setCollectType(String collectType) {
        collectType_ = collectType;
    }

    public String getFullDate() {
        return fullDate_;
    }

    public void setFullDate(String fullDate) {
        fullDate_ = fullDate;
    }

    public long getTaskId() {
        return taskId_;
    }

    public void setTaskId(long taskId) {
        taskId_ = taskId;
    }

    public long getActivityId() {
        return activityId_;
    }

    public void setActivityId(long activityId) {
        activityId_ = activityId;
    }

    public int getStatusId() {
        return statusId_;
    }

    public void setStatusId(int statusId) {
        statusId_ = statusId;
    }

    public int getClassificationId() {
        return classificationId_;
    }

    public void setClassificationId(int classificationId) {
        classificationId_ = classificationId;
    }

    public String getCreatedAt() {
        return createdAt_;
    }

    public void setCreatedAt(String createdAt) {
        createdAt_ = createdAt;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
        result = prime * result + classificationId_;
        // Null strings add 0 here; equals below still tells null from non-null, so matching hashes
        // do not imply equal records.
        result = prime * result + ((collectType_ == null) ? 0 : collectType_.hashCode());
        result = prime * result + ((createdAt_ == null) ? 0 : createdAt_.hashCode());
        result = prime * result + ((fullDate_ == null) ? 0 : fullDate_.hashCode());
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + statusId_;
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
        final TaskCollectionOfRecord other = (TaskCollectionOfRecord) obj;
        if (activityId_ != other.activityId_)
            return false;
        if (classificationId_ != other.classificationId_)
            return false;
        // Each String field uses the same null-aware pattern: both null counts as equal, one null
        // does not, otherwise String.equals decides.
        if (collectType_ == null) {
            if (other.collectType_ != null)
                return false;
        } else if (!collectType_.equals(other.collectType_))
            return false;
        if (createdAt_ == null) {
            if (other.createdAt_ != null)
                return false;
        } else if (!createdAt_.equals(other.createdAt_))
            return false;
        if (fullDate_ == null) {
            if (other.fullDate_ != null)
                return false;
        } else if (!fullDate_.equals(other.fullDate_))
            return false;
        if (id_ != other.id_)
            return false;
        if (statusId_ != other.statusId_)
            return false;
        if (taskId_ != other.taskId_)
            return false;
        return true;
    }
}
