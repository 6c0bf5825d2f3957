/*
 * Extends the agenda entity with a page id, a converted body text and the agenda's discussion
 * DTOs, so an agenda travels with its discussions as one object. Equality and hashing take the
 * entity's result first, then these three fields, with the discussion array compared by content.
 */
package org.seasar.tugboat.gtd.contents.meeting.dto;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;

public class MeetingAgendaDto extends MeetingAgenda implements Serializable {

    private static final long serialVersionUID = -8191718364384116444L;

    /** Page Identifier */
    private long pid_;

    private String bodyConvertedTextile_;

    /**
     * Starts as an empty array, so getDiscussionList returns a zero-length array rather than null
     * until the setter is called; the setter keeps whatever array it is given.
     */
    private MeetingAgendaDiscussionDto[] discussionList_ = new MeetingAgendaDiscussionDto[0];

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

    public MeetingAgendaDiscussionDto[] getDiscussionList() {
        return discussionList_;
    }

    public void setDiscussionList(MeetingAgendaDiscussionDto[] discussionList) {
        this.discussionList_ = discussionList;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((bodyConvertedTextile_ == null) ? 0 : bodyConvertedTextile_.hashCode());
        // Hashes the array element by element through each discussion's hashCode; the default
        // empty array contributes 1.
        result = prime * result + Arrays.hashCode(discussionList_);
        result = prime * result + (int) (pid_ ^ (pid_ >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        MeetingAgendaDto other = (MeetingAgendaDto) obj;
        if (bodyConvertedTextile_ == null) {
            if (other.bodyConvertedTextile_ != null)
                return false;
        } else if (!bodyConvertedTextile_.equals(other.bodyConvertedTextile_))
            return false;
        // Compares the discussions pairwise in order, so the same discussions in a different order
        // make two agendas unequal.
        if (!Arrays.equals(discussionList_, other.discussionList_))
            return false;
        if (pid_ != other.pid_)
            return false;
        return true;
    }

}
