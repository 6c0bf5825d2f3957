/*
 * Extends the Task entity with search criteria (status, classification, activity and person id
 * arrays, a person-is-null flag, offset and limit), three preformatted date strings and a summary
 * of the description capped at 100 characters. equals and hashCode first defer to Task and then
 * cover every field declared here. As a result, two instances match only when Task's own
 * comparison and all of these values agree.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.Task;

public class TaskDto extends Task implements Serializable {

	private static final long serialVersionUID = 2024545417812076850L;

	/**
	 * Criteria arrays are stored and returned as the same references, so a caller that changes an
	 * array after setting it also changes this object's equality and hash code.
	 */
	private Integer[] queryStatusIds_;
	private Integer[] queryClassificationIds_;
	private Long[] queryActivityIds_;
	private Long[] queryPersonIds_;
	private boolean queryPersonIsNull_;
	/**
	 * Plain ints, so both read 0 until set.
	 */
	private int offset_;
	private int limit_;
	/**
	 * These are read through the getters below, but this class never assigns them, so within it
	 * they stay null and add 0 to hashCode.
	 */
	private String startDateformattedString_;
	private String bufferlineDateformattedString_;
	private String deadlineDateformattedString_;

	/**
	 * StringUtils.abbreviate with a maximum width of 100 works as follows. A null description
	 * gives null, and one of 100 characters or fewer comes back whole. A 150-character one becomes
	 * its first 97 characters plus "..." for 100 in total.
	 */
	public String getSummary() {
		return StringUtils.abbreviate(getDescription(), 100);
	}

	public Integer[] getQueryStatusIds() {
		return queryStatusIds_;
	}

	public void setQueryStatusIds(Integer[] queryStatusIds) {
		queryStatusIds_ = queryStatusIds;
	}

	public Integer[] getQueryClassificationIds() {
		return queryClassificationIds_;
	}

	public void setQueryClassificationIds(Integer[] queryClassificationIds) {
		queryClassificationIds_ = queryClassificationIds;
	}

	public Long[] getQueryActivityIds() {
		return queryActivityIds_;
	}

	public void setQueryActivityIds(Long[] queryActivityIds) {
		queryActivityIds_ = queryActivityIds;
	}

	public Long[] getQueryPersonIds() {
		return queryPersonIds_;
	}

	public void setQueryPersonIds(Long[] queryPersonIds) {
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

	public String getStartDateformattedString() {
		return startDateformattedString_;
	}

	public String getBufferlineDateformattedString() {
		return bufferlineDateformattedString_;
	}

	public String getDeadlineDateformattedString() {
		return deadlineDateformattedString_;
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	/**
	 * Must stay in step with equals: it mixes in exactly the fields equals compares, after Task's
	 * hash, so equal objects hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		// Each step multiplies by 31 and adds one field's hash. Null strings add 0, and
		// Arrays.hashCode gives 0 for a null array and hashes elements in order, so {1,2} and
		// {2,1} usually differ.
		int result = super.hashCode();
		result = prime
				* result
				+ ((bufferlineDateformattedString_ == null) ? 0
						: bufferlineDateformattedString_.hashCode());
		result = prime
				* result
				+ ((deadlineDateformattedString_ == null) ? 0
						: deadlineDateformattedString_.hashCode());
		// Example: if result is r here, limit_ 20 makes it 31*r + 20, and offset_ 0 then makes it
		// 31*(31*r + 20).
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
				+ ((startDateformattedString_ == null) ? 0
						: startDateformattedString_.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Task's equals runs first; if it returns false, nothing here is compared, and obj is only
		// dereferenced by getClass after that call returns true.
		if (!super.equals(obj))
			return false;
		// Requires the exact same class, so an instance of a TaskDto subclass never equals a plain
		// TaskDto.
		if (getClass() != obj.getClass())
			return false;
		TaskDto other = (TaskDto) obj;
		if (bufferlineDateformattedString_ == null) {
			if (other.bufferlineDateformattedString_ != null)
				return false;
		} else if (!bufferlineDateformattedString_
				.equals(other.bufferlineDateformattedString_))
			return false;
		if (deadlineDateformattedString_ == null) {
			if (other.deadlineDateformattedString_ != null)
				return false;
		} else if (!deadlineDateformattedString_
				.equals(other.deadlineDateformattedString_))
			return false;
		if (limit_ != other.limit_)
			return false;
		if (offset_ != other.offset_)
			return false;
		// Arrays.equals treats two null arrays as equal, a null and a non-null as different, and
		// otherwise compares elements pairwise in order, so the same ids in another order do not
		// match.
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
		if (startDateformattedString_ == null) {
			if (other.startDateformattedString_ != null)
				return false;
		} else if (!startDateformattedString_
				.equals(other.startDateformattedString_))
			return false;
		return true;
	}

}
