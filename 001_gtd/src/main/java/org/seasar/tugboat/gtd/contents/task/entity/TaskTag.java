/*
 * Represents one row of task_tags, attaching a tag to a task within an activity for a user. The
 * tag's text is kept alongside its tag id, and the posting time is kept as a string. S2Dao maps
 * each getter to the column named in its annotation. The two-argument constructor builds an object
 * with only id and text set, and equality compares every field, treating two null strings as
 * equal.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean( table = "task_tags" )
public class TaskTag implements Serializable {

	private static final long serialVersionUID = 1751754773961565413L;

	private long id_;

	private long activityId_;

	private long taskId_;

	private long tagId_;

	private String tagValue_;

	private long userId_;
	
	/**
	 * Posting time is kept as an unparsed String, so equality and hashing compare its exact text
	 * rather than a time value.
	 */
	private String postedAt_;

	public TaskTag() {

	}

	/**
	 * Sets only id and text: the int id widens to long, activity, task, tag and user ids stay 0,
	 * and postedAt stays null.
	 */
	public TaskTag(int id, String tagValue) {

		id_ = id;
		tagValue_ = tagValue;
	}

	@Column("ID")
	public long getId() {

		return id_;
	}

	public void setId(long id) {

		id_ = id;
	}
	
	@Column("ACTIVITY_ID")
	public long getActivityId() {

		return activityId_;
	}

	public void setActivityId(long activityId) {

		activityId_ = activityId;
	}

	@Column("TASK_ID")
	public long getTaskId() {

		return taskId_;
	}

	public void setTaskId(long taskId) {

		taskId_ = taskId;
	}

	@Column("TAG_ID")
	public long getTagId() {

		return tagId_;
	}

	public void setTagId(long tagId) {

		tagId_ = tagId;
	}

	@Column("TAG_VALUE")
	public String getTagValue() {

		return tagValue_;
	}

	public void setTagValue(String tagValue) {

		tagValue_ = tagValue;
	}

	@Column("USER_ID")
	public long getUserId() {

		return userId_;
	}

	public void setUserId(long userId) {

		userId_ = userId;
	}
	
	@Column("POSTED_AT")
	public String getPostedAt() {

		return postedAt_;
	}

	public void setPostedAt(String postedAt) {

		postedAt_ = postedAt;
	}
	
    @Override
    public String toString() {

        return ReflectionToStringBuilder.toString( this,
                ToStringStyle.MULTI_LINE_STYLE );
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + (int) ( activityId_ ^ ( activityId_ >>> 32 ) );
        result = prime * result + (int) ( id_ ^ ( id_ >>> 32 ) );
        // Null strings hash as 0, consistent with equals, where two nulls count as equal.
        result = prime * result + ( ( postedAt_ == null ) ? 0 : postedAt_.hashCode() );
        result = prime * result + (int) ( tagId_ ^ ( tagId_ >>> 32 ) );
        result = prime * result + ( ( tagValue_ == null ) ? 0 : tagValue_.hashCode() );
        result = prime * result + (int) ( taskId_ ^ ( taskId_ >>> 32 ) );
        result = prime * result + (int) ( userId_ ^ ( userId_ >>> 32 ) );
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if ( this == obj ) return true;
        if ( obj == null ) return false;
        if ( getClass() != obj.getClass() ) return false;
        final TaskTag other = (TaskTag) obj;
        if ( activityId_ != other.activityId_ ) return false;
        if ( id_ != other.id_ ) return false;
        // Null-safe string comparison: null equals only null, and otherwise String.equals decides,
        // so a null and an empty string differ.
        if ( postedAt_ == null ) {
            if ( other.postedAt_ != null ) return false;
        } else if ( !postedAt_.equals( other.postedAt_ ) ) return false;
        if ( tagId_ != other.tagId_ ) return false;
        if ( tagValue_ == null ) {
            if ( other.tagValue_ != null ) return false;
        } else if ( !tagValue_.equals( other.tagValue_ ) ) return false;
        if ( taskId_ != other.taskId_ ) return false;
        if ( userId_ != other.userId_ ) return false;
        return true;
    }

}
