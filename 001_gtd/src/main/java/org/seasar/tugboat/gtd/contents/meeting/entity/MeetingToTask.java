/*
 * Entity bean that S2Dao maps to the meeting_to_tasks table: the @Column annotation on each getter
 * names the result column for that property, and the DAO fills the bean through the matching
 * setter. One row holds links to basic, agenda, discussion and task records, the task's title,
 * deadline, registration and status data, and the poster's names. toString dumps every field by
 * reflection. equals and hashCode both use all sixteen fields, so two beans match only when every
 * column matches, ROW_COUNT included.
 */
package org.seasar.tugboat.gtd.contents.meeting.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="meeting_to_tasks")
public class MeetingToTask implements Serializable {

	/**
	 * Fixed serial version, so serialized instances stay compatible only while it is left
	 * unchanged.
	 */
	private static final long							serialVersionUID					= -6870451388404327683L;

	/**
	 * Filled from ROW_COUNT and counted in equals and hashCode, so the same task read by queries
	 * that return different counts compares unequal.
	 */
	private int													rowCount_;
	private long												id_;
	private long												basicId_;
	private String											basicTitle_;
	private long												agendaId_;
	private long												discussionId_;
	private long												taskId_;
	private String											title_;
	/**
	 * Deadline and registration values are kept as plain text with no date parsing, so equals
	 * compares them character by character.
	 */
	private String											deadline_;
	private String											registered_;
	private int													statusId_;
	private int													classificationId_;
	private long												personId_;
	private long                        postedUserId_;
	private String                      firstName_;
	private String                      lastName_;

	@Column("ROW_COUNT")
	public int getRowCount() {
	  return rowCount_;
  }

	public void setRowCount(int rowCount) {
	  rowCount_ = rowCount;
  }

	@Column("ID")
	public long getId() {
		return id_;
	}
	
	public void setId(long id) {
		id_ = id;
	}
	
	@Column("BASIC_ID")
	public long getBasicId() {
		return basicId_;
	}
	
	public void setBasicId(long basicId) {
		basicId_ = basicId;
	}

	/**
	 * The bean property is meetingTitle while the field and column are basicTitle_ and
	 * BASIC_TITLE. The annotation on this getter is what ties them together.
	 */
	@Column("BASIC_TITLE")
	public String getMeetingTitle() {
		return basicTitle_;
	}
	
	public void setMeetingTitle(String basicTitle) {
		basicTitle_ = basicTitle;
	}


	@Column("AGENDA_ID")
	public long getAgendaId() {
		return agendaId_;
	}
	
	public void setAgendaId(long agendaId) {
		agendaId_ = agendaId;
	}

	@Column("DISCUSSION_ID")
	public long getDiscussionId() {
		return discussionId_;
	}
	
	/**
	 * The parameter is named discussion but holds the discussion id stored in discussionId_.
	 */
	public void setDiscussionId(long discussion) {
		discussionId_ = discussion;
	}
	
	@Column("TASK_ID")
	public long getTaskId() {
		return taskId_;
	}
	
	public void setTaskId(long taskId) {
		taskId_ = taskId;
	}

	@Column("TITLE")
	public String getTitle() {
		return title_;
	}
	
	public void setTitle(String title) {
		title_ = title;
	}
	
	@Column("DEAD_LINE")
	public String getDeadline() {
		return deadline_;
	}
	
	public void setDeadline(String deadline) {
		deadline_ = deadline;
	}
	
	@Column("REGISTERED")
	public String getRegistered() {
		return registered_;
	}
	
	public void setRegistered(String registered) {
		registered_ = registered;
	}

	@Column("STATUS_ID")
	public int getStatusId() {
		return statusId_;
	}
	
	public void setStatusId(int statusId) {
		statusId_ = statusId;
	}
	
	@Column("CLASSIFICATION_ID")
	public int getClassificationId() {
		return classificationId_;
	}
	
	public void setClassificationId(int classificationId) {
		classificationId_ = classificationId;
	}
	
	@Column("PERSON_ID")
	public long getPersonId() {
		return personId_;
	}
	
	public void setPersonId(long personId) {
		personId_ = personId;
	}
	
	@Column("POSTED_USER_ID")
	public long getPostedUserId(){
	  return postedUserId_;
	}
	
	public void setPostedUserId(long postedUserId){
	  postedUserId_ = postedUserId;
	}
	
	@Column("FIRST_NAME")
	public String getFirstName(){
	  return firstName_;
	}
	
	public void setFirstName(String firstName){
	  firstName_ = firstName;
	}

	@Column("LAST_NAME")
	public String getLastName(){
	  return lastName_;
	}
	
	public void setLastName(String lastName){
	  lastName_ = lastName;
	}
	
	/**
	 * Multi-line style prints each field on its own line, read by reflection, including fields
	 * that are null.
	 */
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	/* (非 Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Each field is folded in with the usual multiply-by-31 step. A long becomes an int by XOR
		// of its high and low halves: id_ = 0x100000005 gives 0x100000005 ^ 0x1 = 0x100000004,
		// which casts to 4. A null string adds 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (agendaId_ ^ (agendaId_ >>> 32));
		result = prime * result + (int) (basicId_ ^ (basicId_ >>> 32));
		result = prime * result
				+ ((basicTitle_ == null) ? 0 : basicTitle_.hashCode());
		result = prime * result + classificationId_;
		result = prime * result
				+ ((deadline_ == null) ? 0 : deadline_.hashCode());
		result = prime * result + (int) (discussionId_ ^ (discussionId_ >>> 32));
		result = prime * result
				+ ((firstName_ == null) ? 0 : firstName_.hashCode());
		result = prime * result + (int) (id_ ^ (id_ >>> 32));
		result = prime * result
				+ ((lastName_ == null) ? 0 : lastName_.hashCode());
		result = prime * result + (int) (personId_ ^ (personId_ >>> 32));
		result = prime * result
				+ (int) (postedUserId_ ^ (postedUserId_ >>> 32));
		result = prime * result
				+ ((registered_ == null) ? 0 : registered_.hashCode());
		result = prime * result + rowCount_;
		result = prime * result + statusId_;
		result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
		result = prime * result + ((title_ == null) ? 0 : title_.hashCode());
		return result;
	}

	/* (非 Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Identity is a shortcut. The exact class check makes a subclass instance never equal to a
		// MeetingToTask.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MeetingToTask other = (MeetingToTask) obj;
		if (agendaId_ != other.agendaId_)
			return false;
		if (basicId_ != other.basicId_)
			return false;
		// Null-safe string comparison: two nulls are equal, null against non-null is unequal, and
		// otherwise String.equals decides. The same pattern repeats for every string field.
		if (basicTitle_ == null) {
			if (other.basicTitle_ != null)
				return false;
		} else if (!basicTitle_.equals(other.basicTitle_))
			return false;
		if (classificationId_ != other.classificationId_)
			return false;
		if (deadline_ == null) {
			if (other.deadline_ != null)
				return false;
		} else if (!deadline_.equals(other.deadline_))
			return false;
		if (discussionId_ != other.discussionId_)
			return false;
		if (firstName_ == null) {
			if (other.firstName_ != null)
				return false;
		} else if (!firstName_.equals(other.firstName_))
			return false;
		if (id_ != other.id_)
			return false;
		if (lastName_ == null) {
			if (other.lastName_ != null)
				return false;
		} else if (!lastName_.equals(other.lastName_))
			return false;
		if (personId_ != other.personId_)
			return false;
		if (postedUserId_ != other.postedUserId_)
			return false;
		if (registered_ == null) {
			if (other.registered_ != null)
				return false;
		} else if (!registered_.equals(other.registered_))
			return false;
		if (rowCount_ != other.rowCount_)
			return false;
		if (statusId_ != other.statusId_)
			return false;
		if (taskId_ != other.taskId_)
			return false;
		if (title_ == null) {
			if (other.title_ != null)
				return false;
		} else if (!title_.equals(other.title_))
			return false;
		// Reached only when all sixteen fields match. These are the same fields hashCode uses, so
		// equal beans always have equal hash codes.
		return true;
	}
	
	
}
