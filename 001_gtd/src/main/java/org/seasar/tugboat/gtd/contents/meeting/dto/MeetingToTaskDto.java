/*
 * Adds offset and limit to the MeetingToTask entity, so one object carries both the query fields
 * and the page window. Reflection in toString also walks the inherited fields.
 */
package org.seasar.tugboat.gtd.contents.meeting.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingToTask;

public class MeetingToTaskDto extends MeetingToTask implements Serializable {

    private static final long serialVersionUID = 4402615203372850187L;

    /** ページングの開始位置 */
    private int offset_;

    /** ページングの取得件数 */
    private int limit_;

    /**
     * Both values default to 0 when unset. No range check is made here.
     */
    public int getOffset() {
        return offset_;
    }

    public void setOffset(int offset) {
        this.offset_ = offset;
    }

    public int getLimit() {
        return limit_;
    }

    public void setLimit(int limit) {
        this.limit_ = limit;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
