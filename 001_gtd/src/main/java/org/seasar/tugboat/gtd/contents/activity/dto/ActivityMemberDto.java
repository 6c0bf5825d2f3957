/*
 * Extends the ActivityMember entity with one extra text field for a formatted registration value,
 * which callers fill and read, plus a reflective multi-line toString for debugging.
 */
package org.seasar.tugboat.gtd.contents.activity.dto;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;

/**
 * アクティビティメンバーのデータ転送オブジェクトクラス.
 */
public class ActivityMemberDto extends ActivityMember {
	
	/** serialVersionUID */
	static final long serialVersionUID = 1L;
	
	/** registeredFormated_ */
	String registeredFormated_;

	/**
	 * @return registeredFormated_
	 */
	public String getRegisteredFormated() {
		// Returns the stored string as is and does no formatting itself; it stays null until a
		// caller sets it.
		return registeredFormated_;
	}
	
	/**
	 * @param registeredFormated セットする registeredFormated
	 */
	public void setRegisteredFormated(String registeredFormated) {
		this.registeredFormated_ = registeredFormated;
	}
	
	/**
	 * Convert to String.
	 * @return String
	 */
	@Override
	public String toString() {
		// The reflection walk also prints the fields inherited from ActivityMember, each on its
		// own line.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
