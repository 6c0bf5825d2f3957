/*
 * Extends a task comment with an activity ID, mapped to the ACTIVITY_ID column through the
 * annotated getter, and prints every field on its own line.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Column;

public class TaskCommentRelation extends TaskComment implements Serializable {
	
	static final long serialVersionUID = 1L;

	/** 
	 * アクティビティのID
	 */
	int activityId_;
	/**
	 * アクティビティのID
	 * @return activityId_
	 */
	@Column("ACTIVITY_ID")
	public int getActivityId() {
		return activityId_;
	}
	/**
	 * アクティビティのID
	 * @param activityId
	 */
	public void setActivityId(int activityId) {
		activityId_ = activityId;
	}	
	
	/**
	 * toStringメソッド
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Reflection also walks the inherited comment fields, so they print alongside activityId_;
		// static fields such as serialVersionUID are left out.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
