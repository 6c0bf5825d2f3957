/*
 * Groups an array of TaskRelationDto under one activity, carrying that activity's id, value and
 * color, and reports the number of rows in the group. It is a standalone Serializable bean with no
 * superclass state, so equals and hashCode compare just these four fields.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class TaskRelationsByActivityDto implements Serializable {

	private static final long serialVersionUID = 5145514844858453970L;

	private long activityId_;
	private String activityValue_;
	private String activityColor_;
	private TaskRelationDto[] taskRelationsDtos_;

	public long getActivityId() {
		return activityId_;
	}

	public void setActivityId(long activityId) {
		activityId_ = activityId;
	}

	public String getActivityValue() {
		return activityValue_;
	}

	public void setActivityValue(String activityValue) {
		activityValue_ = activityValue;
	}

	public String getActivityColor() {
		return activityColor_;
	}

	public void setActivityColor(String activityColor) {
		activityColor_ = activityColor;
	}

	/**
	 * The row count is the array length, or 0 when no array has been set; an empty array also
	 * gives 0.
	 */
	public int getRows() {
		return taskRelationsDtos_ == null ? 0 : taskRelationsDtos_.length;
	}

	public TaskRelationDto[] getTaskRelationsDtos() {
		return taskRelationsDtos_;
	}

	public void setTaskRelationsDtos(TaskRelationDto[] taskRelationsDtos) {
		taskRelationsDtos_ = taskRelationsDtos;
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((activityColor_ == null) ? 0 : activityColor_.hashCode());
		// Folds the 64-bit id into an int the way Long.hashCode does. For id 5 the high half is 0,
		// so it adds 5. For id 2^32 the halves XOR to 2^32+1, which casts to 1.
		result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
		result = prime * result
				+ ((activityValue_ == null) ? 0 : activityValue_.hashCode());
		result = prime * result + Arrays.hashCode(taskRelationsDtos_);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Null is handled here directly, since there is no superclass equals to call first.
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TaskRelationsByActivityDto other = (TaskRelationsByActivityDto) obj;
		if (activityColor_ == null) {
			if (other.activityColor_ != null)
				return false;
		} else if (!activityColor_.equals(other.activityColor_))
			return false;
		if (activityId_ != other.activityId_)
			return false;
		if (activityValue_ == null) {
			if (other.activityValue_ != null)
				return false;
		} else if (!activityValue_.equals(other.activityValue_))
			return false;
		// Relations are compared element by element with TaskRelationDto.equals, so the order
		// within the array matters and two null arrays count as equal.
		if (!Arrays.equals(taskRelationsDtos_, other.taskRelationsDtos_))
			return false;
		return true;
	}

}
