/*
 * Flat, standalone serializable holder for one related task: a task's id, title, type, status and
 * class codes, its activity's id, name and colour, and a person's id and names. Unlike the other
 * meeting DTOs it extends nothing, so equals and hashCode cover exactly its eleven fields, and
 * toString lists them by reflection.
 */
package org.seasar.tugboat.gtd.contents.meeting.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class MeetingRelatedTaskDto implements Serializable {

    private static final long serialVersionUID = -6114375444970298489L;

    /**
     * Primitive ids and codes default to 0, so an unset value cannot be told apart from a stored
     * 0.
     */
    private long id_;

    private int type_;

    private long activityId_;

    private String activityName_;

    private String activityColor_;

    private int statusId_;

    private int classId_;

    private String title_;

    private long personId_;

    private String personFirstName_;

    private String personLastName_;

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    public long getActivityId() {
        return activityId_;
    }

    public void setActivityId(long activityId) {
        this.activityId_ = activityId;
    }

    public String getActivityName() {
        return activityName_;
    }

    public void setActivityName(String activityName) {
        this.activityName_ = activityName;
    }

    public String getActivityColor() {
        return activityColor_;
    }

    public void setActivityColor(String activityColor) {
        this.activityColor_ = activityColor;
    }

    public int getStatusId() {
        return statusId_;
    }

    public void setStatusId(int statusId) {
        this.statusId_ = statusId;
    }

    public int getClassId() {
        return classId_;
    }

    public void setClassid(int classId) {
        this.classId_ = classId;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public long getPersonId() {
        return personId_;
    }

    public void setPersonId(long personId) {
        this.personId_ = personId;
    }

    public String getPersonFirstName() {
        return personFirstName_;
    }

    public void setPersonFirstName(String personFirstName) {
        this.personFirstName_ = personFirstName;
    }

    public String getPersonLastName() {
        return personLastName_;
    }

    public void setPersonLastName(String personLastName) {
        this.personLastName_ = personLastName;
    }

    @Override
    public String toString() {
        // Lists each field on its own line; serialVersionUID is static and so is omitted.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts at 1 because there is no superclass state to include. For each field in
        // alphabetical order of name, it then multiplies by 31 and adds that field's hash.
        int result = 1;
        // Trace: activityColor_ null gives 31 * 1 + 0 = 31, and activityId_ = 7 then gives 31 * 31
        // + 7 = 968; int overflow on later steps simply wraps.
        result = prime * result + ((activityColor_ == null) ? 0 : activityColor_.hashCode());
        result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
        result = prime * result + ((activityName_ == null) ? 0 : activityName_.hashCode());
        result = prime * result + classId_;
        // Long fields fold their high and low halves together with XOR, so ids above the int range
        // still affect the hash.
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + ((personFirstName_ == null) ? 0 : personFirstName_.hashCode());
        result = prime * result + (int) (personId_ ^ (personId_ >>> 32));
        result = prime * result + ((personLastName_ == null) ? 0 : personLastName_.hashCode());
        // Int codes are added directly, so statusId_ = 2 adds 2 after the multiply.
        result = prime * result + statusId_;
        result = prime * result + ((title_ == null) ? 0 : title_.hashCode());
        result = prime * result + type_;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Checked here because, with no superclass call, nothing earlier rejects null before
        // obj.getClass() below.
        if (obj == null)
            return false;
        // Requires the exact class, so an instance of a subclass never equals this one.
        if (getClass() != obj.getClass())
            return false;
        MeetingRelatedTaskDto other = (MeetingRelatedTaskDto) obj;
        // Each string field is compared null-safely: two nulls match, but null against a value
        // does not.
        if (activityColor_ == null) {
            if (other.activityColor_ != null)
                return false;
        } else if (!activityColor_.equals(other.activityColor_))
            return false;
        // Numbers are compared directly with !=, and the fields are checked in the same order as
        // in hashCode, so both use the same eleven fields.
        if (activityId_ != other.activityId_)
            return false;
        if (activityName_ == null) {
            if (other.activityName_ != null)
                return false;
        } else if (!activityName_.equals(other.activityName_))
            return false;
        if (classId_ != other.classId_)
            return false;
        if (id_ != other.id_)
            return false;
        if (personFirstName_ == null) {
            if (other.personFirstName_ != null)
                return false;
        } else if (!personFirstName_.equals(other.personFirstName_))
            return false;
        if (personId_ != other.personId_)
            return false;
        if (personLastName_ == null) {
            if (other.personLastName_ != null)
                return false;
        } else if (!personLastName_.equals(other.personLastName_))
            return false;
        if (statusId_ != other.statusId_)
            return false;
        if (title_ == null) {
            if (other.title_ != null)
                return false;
        } else if (!title_.equals(other.title_))
            return false;
        if (type_ != other.type_)
            return false;
        // Reached only when all eleven fields match.
        return true;
    }

}
