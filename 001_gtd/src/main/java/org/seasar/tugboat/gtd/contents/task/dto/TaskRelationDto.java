/*
 * Extends the TaskRelation entity with preformatted start, deadline and registered date strings
 * and with string-typed search criteria. The criteria are status, classification, activity and
 * person ids, a person-is-null flag, offset and limit. It also carries an array of TaskTagDto
 * attached to the relation. equals and hashCode defer first to TaskRelation and then cover every
 * field declared here, including the tag array element by element.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;

public class TaskRelationDto extends TaskRelation  implements Serializable {

	private static final long serialVersionUID = 6810073397589342737L;
	
	private String startDateFormated_;
	/**
	 * The field is named deadlinFormated_ but is exposed as the property deadlineFormated through
	 * getDeadlineFormated and setDeadlineFormated. toString reads fields by reflection, so it
	 * prints the value under deadlinFormated_.
	 */
	private String deadlinFormated_;
	private String registeredFormated_;
	
    /**
     * Unlike TaskDto's Integer and Long arrays, these criteria hold ids as strings. They are taken
     * and returned by reference, with no conversion or copying.
     */
    private String[] queryStatusIds_;
    private String[] queryClassificationIds_;
    private String[] queryActivityIds_;
    private String[] queryPersonIds_;
    private boolean queryPersonIsNull_;
    /**
     * Plain ints, so both read 0 until set.
     */
    private int offset_;
    private int limit_;
    
    /**
     * Tag DTOs carried with this relation; equals and hashCode compare them element by element
     * through each TaskTagDto's own equals and hashCode.
     */
    private TaskTagDto[] taskTagDtos_;

	public String getStartDateFormated() {
		return startDateFormated_;
	}

	public void setStartDateFormated(String startDateFormated) {
		this.startDateFormated_ = startDateFormated;
	}

	public String getDeadlineFormated() {
		return deadlinFormated_;
	}

	public void setDeadlineFormated(String deadlineFormated) {
		this.deadlinFormated_ = deadlineFormated;
	}

	public String getRegisteredFormated() {
		return registeredFormated_;
	}

	public void setRegisteredFormated(String registeredFormated) {
		this.registeredFormated_ = registeredFormated;
	}

	public String[] getQueryStatusIds() {
		return queryStatusIds_;
	}

	public void setQueryStatusIds(String[] queryStatusIds) {
		queryStatusIds_ = queryStatusIds;
	}

	public String[] getQueryClassificationIds() {
		return queryClassificationIds_;
	}

	public void setQueryClassificationIds(String[] queryClassificationIds) {
		queryClassificationIds_ = queryClassificationIds;
	}

	public String[] getQueryActivityIds() {
		return queryActivityIds_;
	}

	public void setQueryActivityIds(String[] queryActivityIds) {
		queryActivityIds_ = queryActivityIds;
	}

	public String[] getQueryPersonIds() {
		return queryPersonIds_;
	}

	public void setQueryPersonIds(String[] queryPersonIds) {
		queryPersonIds_ = queryPersonIds;
	}

	public boolean getQueryPersonIsNull() {
		return queryPersonIsNull_;
	}

	public void setQueryPersonIsNull(boolean queryPersonIsNull) {
		queryPersonIsNull_ = queryPersonIsNull;
	}

	public int getOffset() {
		return offset_;
	}

	public void setOffset(int offset) {
		offset_ = offset;
	}

	public int getLimit() {
		return limit_;
	}

	public void setLimit(int limit) {
		limit_ = limit;
	}

	public TaskTagDto[] getTaskTagDtos() {
		return taskTagDtos_;
	}

	public void setTaskTagDtos(TaskTagDto[] taskTagDtos) {
		taskTagDtos_ = taskTagDtos;
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	/**
	 * Starts from TaskRelation's hash and folds in, with multiplier 31, the same eleven fields
	 * equals checks, so equal objects hash alike. Null strings and null arrays add 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime
				* result
				+ ((deadlinFormated_ == null) ? 0 : deadlinFormated_.hashCode());
		result = prime * result + limit_;
		result = prime * result + offset_;
		result = prime * result + Arrays.hashCode(queryActivityIds_);
		result = prime * result + Arrays.hashCode(queryClassificationIds_);
		result = prime * result + Arrays.hashCode(queryPersonIds_);
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (queryPersonIsNull_ ? 1231 : 1237);
		result = prime * result + Arrays.hashCode(queryStatusIds_);
		result = prime
				* result
				+ ((registeredFormated_ == null) ? 0 : registeredFormated_
						.hashCode());
		result = prime
				* result
				+ ((startDateFormated_ == null) ? 0 : startDateFormated_
						.hashCode());
		// Arrays.hashCode calls each TaskTagDto's hashCode in order, so changing a tag held in the
		// array changes this hash too.
		result = prime * result + Arrays.hashCode(taskTagDtos_);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// TaskRelation's equals runs first; only if it returns true does getClass dereference obj.
		if (!super.equals(obj))
			return false;
		// Requires the exact same class, so an instance of a subclass never matches.
		if (getClass() != obj.getClass())
			return false;
		TaskRelationDto other = (TaskRelationDto) obj;
		if (deadlinFormated_ == null) {
			if (other.deadlinFormated_ != null)
				return false;
		} else if (!deadlinFormated_.equals(other.deadlinFormated_))
			return false;
		if (limit_ != other.limit_)
			return false;
		if (offset_ != other.offset_)
			return false;
		// Arrays.equals matches two nulls and rejects a null against a non-null. Otherwise it
		// needs the same length and pairwise equal elements in the same order. Ids are compared as
		// strings, so "1" and "01" differ.
		if (!Arrays.equals(queryActivityIds_, other.queryActivityIds_))
			return false;
		if (!Arrays.equals(queryClassificationIds_,
				other.queryClassificationIds_))
			return false;
		if (!Arrays.equals(queryPersonIds_, other.queryPersonIds_))
			return false;
		if (queryPersonIsNull_ != other.queryPersonIsNull_)
			return false;
		if (!Arrays.equals(queryStatusIds_, other.queryStatusIds_))
			return false;
		if (registeredFormated_ == null) {
			if (other.registeredFormated_ != null)
				return false;
		} else if (!registeredFormated_.equals(other.registeredFormated_))
			return false;
		if (startDateFormated_ == null) {
			if (other.startDateFormated_ != null)
				return false;
		} else if (!startDateFormated_.equals(other.startDateFormated_))
			return false;
		if (!Arrays.equals(taskTagDtos_, other.taskTagDtos_))
			return false;
		return true;
	}

}
