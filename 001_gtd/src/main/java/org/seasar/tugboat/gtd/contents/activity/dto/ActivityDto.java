/*
 * Extends Activity with form and display data: a member list, arrays of member user and role ids,
 * a search keyword and a formatted registration string. Equality and hashing cover the inherited
 * Activity state plus every field added here, with arrays compared by content.
 */
package org.seasar.tugboat.gtd.contents.activity.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.activity.entity.Activity;

public class ActivityDto extends Activity {

	private static final long serialVersionUID = 2646445095159480437L;

	/**
	 * Starts empty and is reached only through addMember and getMembers, which lock on this
	 * object.
	 */
	List<ActivityMemberDto> memberList_ = new ArrayList<ActivityMemberDto>();
	/**
	 * Stored exactly as set; the setter keeps the caller's array, so later changes to it show
	 * through here.
	 */
	private int[] memberUserId_;
	private int[] memberRoleId_;
	private String keyword_;
	private String registeredFormated_;

	public synchronized void addMember(ActivityMemberDto member) {
		this.memberList_.add(member);
	}
	
	/**
	 * Returns the live list, so iteration by a caller is not covered by this method's lock.
	 */
	public synchronized List<ActivityMemberDto> getMembers() {
		return this.memberList_;
	}
	
	public int[] getMemberUserId() {
		return memberUserId_;
	}
	
	public void setMemberUserId(int[] memberUserId) {
		this.memberUserId_ = memberUserId;
	}
	
	public int[] getMemberRoleId() {
		return memberRoleId_;
	}
	
	public void setMemberRoleId(int[] memberRoleId) {
		this.memberRoleId_ = memberRoleId;
	}
	
	public String getKeyword() {
		return keyword_;
	}

	public void setKeyword(String keyword) {
		this.keyword_ = keyword;
	}

	public String getRegisteredFormated() {
		return registeredFormated_;
	}

	public void setRegisteredFormated(String registeredFormated) {
		this.registeredFormated_ = registeredFormated;
	}
	
	@Override
	public String toString() {
		// Builds the text by reflection and prints one field per line, including inherited fields.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from Activity's hash and folds in each added field with the multiplier 31. A null
		// field adds 0, and arrays hash by content through Arrays.hashCode.
		int result = super.hashCode();
		result = prime * result
				+ ((keyword_ == null) ? 0 : keyword_.hashCode());
		result = prime * result
				+ ((memberList_ == null) ? 0 : memberList_.hashCode());
		result = prime * result + Arrays.hashCode(memberRoleId_);
		result = prime * result + Arrays.hashCode(memberUserId_);
		result = prime
				* result
				+ ((registeredFormated_ == null) ? 0 : registeredFormated_
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Inherited Activity state must match before the fields declared here are compared.
		if (!super.equals(obj))
			return false;
		// Requires the exact same runtime class, so a subclass instance never equals an
		// ActivityDto.
		if (getClass() != obj.getClass())
			return false;
		ActivityDto other = (ActivityDto) obj;
		if (keyword_ == null) {
			if (other.keyword_ != null)
				return false;
		} else if (!keyword_.equals(other.keyword_))
			return false;
		if (memberList_ == null) {
			if (other.memberList_ != null)
				return false;
		} else if (!memberList_.equals(other.memberList_))
			return false;
		// Arrays are compared element by element, so two different arrays holding the same ids
		// count as equal.
		if (!Arrays.equals(memberRoleId_, other.memberRoleId_))
			return false;
		if (!Arrays.equals(memberUserId_, other.memberUserId_))
			return false;
		if (registeredFormated_ == null) {
			if (other.registeredFormated_ != null)
				return false;
		} else if (!registeredFormated_.equals(other.registeredFormated_))
			return false;
		return true;
	}

}
