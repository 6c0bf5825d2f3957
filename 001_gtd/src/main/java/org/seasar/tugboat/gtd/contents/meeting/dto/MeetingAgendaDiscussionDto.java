/*
 * Extends the discussion entity with a page id and two converted text fields, so one object
 * carries the stored columns plus these page-level values. Equality and hashing defer to the
 * entity first, then use these three fields.
 */
package org.seasar.tugboat.gtd.contents.meeting.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;

public class MeetingAgendaDiscussionDto extends MeetingAgendaDiscussion implements Serializable {

    private static final long serialVersionUID = -5925198131635450885L;

    /** Page Identifier */
    private long pid_;

    private String bodyConvertedTextile_;

    private String taskDescriptionTextile_;

    public long getPid() {
        return pid_;
    }

    public void setPid(long pid) {
        this.pid_ = pid;
    }

    public String getBodyConvertedTextile() {
        return bodyConvertedTextile_;
    }

    public void setBodyConvertedTextile(String bodyHtml) {
        this.bodyConvertedTextile_ = bodyHtml;
    }

    public String getTaskDescriptionTextile() {
        return taskDescriptionTextile_;
    }

    public void setTaskDescriptionTextile(String taskDescriptionHtml) {
        this.taskDescriptionTextile_ = taskDescriptionHtml;
    }

    @Override
    public String toString() {
        // MULTI_LINE_STYLE prints one field per line, including fields inherited from
        // MeetingAgendaDiscussion; static fields such as serialVersionUID are left out.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the entity hash so the inherited fields count. Each step multiplies by 31
        // and adds the next field's hash, and a null string adds 0.
        int result = super.hashCode();
        result = prime * result + ((bodyConvertedTextile_ == null) ? 0 : bodyConvertedTextile_.hashCode());
        // Folds the 64-bit id into an int: pid_ = 5 gives 5, and pid_ = 4294967296 (2^32) gives 1,
        // because the high word is XORed into the low one.
        result = prime * result + (int) (pid_ ^ (pid_ >>> 32));
        result = prime * result + ((taskDescriptionTextile_ == null) ? 0 : taskDescriptionTextile_.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // Exact class check: a plain MeetingAgendaDiscussion never equals this DTO, even when all
        // the shared fields match.
        if (getClass() != obj.getClass())
            return false;
        MeetingAgendaDiscussionDto other = (MeetingAgendaDiscussionDto) obj;
        if (bodyConvertedTextile_ == null) {
            if (other.bodyConvertedTextile_ != null)
                return false;
        } else if (!bodyConvertedTextile_.equals(other.bodyConvertedTextile_))
            return false;
        if (pid_ != other.pid_)
            return false;
        if (taskDescriptionTextile_ == null) {
            if (other.taskDescriptionTextile_ != null)
                return false;
        } else if (!taskDescriptionTextile_.equals(other.taskDescriptionTextile_))
            return false;
        return true;
    }

}
