package org.seasar.tugboat.gtd.contents.activity.entity;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.pager.DefaultPagerCondition;

/**
 * Pager condition that adds an activity id and a user id to DefaultPagerCondition. Both are 0
 * until set.
 */
public class ActivityPageCondition extends DefaultPagerCondition {

	static final long serialVersionUID = 1L;

	int activityId_;

	int userId_;

	public int getActivityId() {
		return activityId_;
	}

	public void setActivityId(int activityId) {
		this.activityId_ = activityId;
	}

	public int getUserId() {
		return userId_;
	}

	public void setUserId(int userId) {
		this.userId_ = userId;
	}

	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}
}
