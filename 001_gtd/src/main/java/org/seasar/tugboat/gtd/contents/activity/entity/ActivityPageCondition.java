/*
 * Paging condition for activity queries that adds an activity id and a user id to the paging
 * settings inherited from DefaultPagerCondition.
 */
package org.seasar.tugboat.gtd.contents.activity.entity;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.pager.DefaultPagerCondition;

public class ActivityPageCondition extends DefaultPagerCondition {

	static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so an unset id reads as 0 rather than null.
	 */
	long activityId_;

	long userId_;

	public long getActivityId() {
		return activityId_;
	}

	public void setActivityId(long activityId) {
		this.activityId_ = activityId;
	}

	public long getUserId() {
		return userId_;
	}

	public void setUserId(long userId) {
		this.userId_ = userId;
	}

	/**
	 * Reflects over the non-static fields, inherited ones included, and prints one per line.
	 */
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}
}
