/*
 * Extends the meeting entity with a converted body, the querying user, filter arrays of status,
 * activity and register ids, paging bounds, related task links and a formatted registered value,
 * so one object can carry a meeting together with the criteria and extras around it. None of the
 * added fields is initialized, so arrays and strings start as null and numbers as 0. Equality and
 * hashing start from the entity, then fold in all nine added fields, with arrays compared by
 * content.
 */
package org.seasar.tugboat.gtd.contents.meeting.dto;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;

public class MeetingBasicDto extends MeetingBasic implements Serializable {

    private static final long serialVersionUID = -8225809649763164495L;

    private String bodyConvertedTextile_;

    /** User Id */
    private long userId_;

    /** Query Parameter:Status */
    private Integer[] queryStatusIds_;

    /** Query Parameter:Activity */
    private Long[] queryActivityIds_;

    /** Query Parameter:Register */
    private Integer[] queryRegisterIds_;

    /**
     * Left null until set, so getMeetingLinks can return null, unlike the empty default that
     * MeetingAgendaDto uses for its discussions.
     */
    private MeetingRelatedTaskDto[] meetingLinks_;

    /** Offset */
    private int offset_;

    /** Limit */
    private int limit_;

    private String registeredFormated_;

    public String getBodyConvertedTextile() {
        return bodyConvertedTextile_;
    }

    public void setBodyConvertedTextile(String bodyHtml) {
        this.bodyConvertedTextile_ = bodyHtml;
    }

    public long getUserId() {
        return userId_;
    }

    public void setUserId(long userId) {
        this.userId_ = userId;
    }

    public Integer[] getQueryStatusIds() {
        return queryStatusIds_;
    }

    public void setQueryStatusIds(Integer[] queryStatusIds) {
        this.queryStatusIds_ = queryStatusIds;
    }

    public Long[] getQueryActivityIds() {
        return queryActivityIds_;
    }

    public void setQueryActivityIds(Long[] queryActivityIds) {
        this.queryActivityIds_ = queryActivityIds;
    }

    public Integer[] getQueryRegisterIds() {
        return queryRegisterIds_;
    }

    public void setQueryRegisterIds(Integer[] queryRegisterIds) {
        this.queryRegisterIds_ = queryRegisterIds;
    }

    public MeetingRelatedTaskDto[] getMeetingLinks() {
        return meetingLinks_;
    }

    public void setMeetingLinks(MeetingRelatedTaskDto[] meetingLinks) {
        this.meetingLinks_ = meetingLinks;
    }

    public int getOffset() {
        return offset_;
    }

    /**
     * The parameter is named start but fills offset_, and getOffset returns it unchanged.
     */
    public void setOffset(int start) {
        this.offset_ = start;
    }

    public int getLimit() {
        return limit_;
    }

    public void setLimit(int limit) {
        this.limit_ = limit;
    }

    public String getRegisteredFormated() {
        return registeredFormated_;
    }

    public void setRegisteredFormated(String registeredFormated) {
        registeredFormated_ = registeredFormated;
    }

    @Override
    public String toString() {
        // Reflection prints every field on its own line, and the arrays are printed element by
        // element.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Mixes the fields in alphabetical order of name after the entity hash; equals checks the
        // same set, so equal objects hash alike.
        int result = super.hashCode();
        result = prime * result + ((bodyConvertedTextile_ == null) ? 0 : bodyConvertedTextile_.hashCode());
        result = prime * result + limit_;
        // Arrays.hashCode of a null array is 0, so an unset meetingLinks_ and an empty one hash
        // differently: 0 versus 1.
        result = prime * result + Arrays.hashCode(meetingLinks_);
        result = prime * result + offset_;
        result = prime * result + Arrays.hashCode(queryActivityIds_);
        result = prime * result + Arrays.hashCode(queryRegisterIds_);
        result = prime * result + Arrays.hashCode(queryStatusIds_);
        result = prime * result + ((registeredFormated_ == null) ? 0 : registeredFormated_.hashCode());
        // Non-negative ids below 2^32 fold to themselves, so userId_ = 3 gives 3.
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The entity's fields must match before any DTO field is checked.
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        MeetingBasicDto other = (MeetingBasicDto) obj;
        if (bodyConvertedTextile_ == null) {
            if (other.bodyConvertedTextile_ != null)
                return false;
        } else if (!bodyConvertedTextile_.equals(other.bodyConvertedTextile_))
            return false;
        if (limit_ != other.limit_)
            return false;
        // Arrays.equals treats two null arrays as equal, but a null array and an empty array as
        // unequal.
        if (!Arrays.equals(meetingLinks_, other.meetingLinks_))
            return false;
        if (offset_ != other.offset_)
            return false;
        // The filter arrays compare by content and order, so {1, 2} and {2, 1} differ.
        if (!Arrays.equals(queryActivityIds_, other.queryActivityIds_))
            return false;
        if (!Arrays.equals(queryRegisterIds_, other.queryRegisterIds_))
            return false;
        if (!Arrays.equals(queryStatusIds_, other.queryStatusIds_))
            return false;
        if (registeredFormated_ == null) {
            if (other.registeredFormated_ != null)
                return false;
        } else if (!registeredFormated_.equals(other.registeredFormated_))
            return false;
        if (userId_ != other.userId_)
            return false;
        return true;
    }

}
