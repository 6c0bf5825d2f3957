/*
 * Holds one meeting link's id, type, class id, title and age text as a mutable bean whose fields
 * are plain package-visible values.
 */
package org.seasar.tugboat.gtd.contents.meeting.dto;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class MeetingLinkDto {
	static final long serialVersionUID = 1L;


	// ---------------------------------
	// Property
	// ---------------------------------

	int id_;

	public int getId() {
		return id_;
	}

	public void setId(int id) {
		this.id_ = id;
	}

	int type_;

	public int getType() {
		return type_;
	}

	public void setType(int type) {
		this.type_ = type;
	}

	int classId_;

	public int getClassId() {
		return classId_;
	}

	public void setClassid(int classId) {
		this.classId_ = classId;
	}

	String title_;

	public String getTitle() {
		return title_;
	}

	public void setTitle(String title) {
		this.title_ = title;
	}

	/**
	 * Kept as text rather than a time value, so whoever calls setAgo supplies any formatting.
	 */
	String ago_;

	public String getAgo() {
		return ago_;
	}

	public void setAgo(String ago) {
		this.ago_ = ago;
	}

	// ---------------------------------
	// Basic Method
	// ---------------------------------

	@Override
	public String toString() {
		// Reflection reads the fields directly, so new fields appear here unedited; multi-line
		// style puts each on its own line.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

}
