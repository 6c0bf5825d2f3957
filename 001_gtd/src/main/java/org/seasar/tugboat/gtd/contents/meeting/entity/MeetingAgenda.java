/*
 * Holds one row of meeting agenda data as a plain mutable bean, which the S2Dao annotations map to
 * the meeting_agendas table by column label. Besides the agenda's own columns it carries flat
 * copies of values found under AGENDA_DISCUSSION_ and TASK_ labels, plus name, color and row-count
 * columns, so a single result row fills every field. Getters carry the @Column labels and setters
 * only assign, with no checks. equals and hashCode compare every field except status_, and
 * toString prints every field by reflection.
 */
package org.seasar.tugboat.gtd.contents.meeting.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table = "meeting_agendas")
public class MeetingAgenda implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiles; changing it
	 * makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -8710731519968739864L;

	/**
	 * Filled from the BASIC_ID column (see the getter), not from a column named after this field.
	 */
	private long meetingBasicId_;
	private long id_;
	private String priority_;
	/**
	 * A plain int that nothing here limits to the STATUS_ constants; it is also the one field left
	 * out of both equals and hashCode.
	 */
	private int status_;
	private long postedUserId_;
	private String deleteFlag_;
	/**
	 * Timestamps are kept as raw Strings; this class never parses or formats them, so their layout
	 * is whatever the query returns.
	 */
	private String registered_;
	private String modified_;
	private long modifiedUserId_;
	private String body_;
	/**
	 * The id-like fields are primitive longs, so on a new or unset instance they read 0 rather
	 * than null, and 0 cannot be told apart from a real id of 0 through these fields alone.
	 */
	private long discussionId_;
	private String type_;
	private long discussionPostedUserId_;
	private String discussionRegistered_;
	private String discussionModified_;
	private long discussionModifiedUserId_;
	private String discussionBody_;
	private String discussionFirstName_;
	private String discussionLastName_;
	private String firstName_;
	private String lastName_;
	private long activityId_;
	private long taskId_;
	/**
	 * The field is named title_ but the property is TaskTitle, bound to the TASK_TITLE column;
	 * toString shows the value under title_.
	 */
	private String title_;
	private String colorValue_;
	private String taskDeadLine_;
	private String taskDescription_;
	private long taskPersonId_;
	private String taskPersonFirstName_;
	private String taskPersonLastName_;
	private int taskStatusId_;
	private int taskClassificationId_;
	private String taskClassificationValue_;
	private int commentRows_;
	private int taskRows_;

	/**
	 * Four distinct int codes, 0 to 3, of the same type as status_; setStatus accepts any int,
	 * including values outside this set.
	 */
	public static final int STATUS_ACTIVE = 0;

	public static final int STATUS_PENDING = 1;

	public static final int STATUS_FREEZE = 2;

	public static final int STATUS_DONE = 3;

	@Column("BASIC_ID")
	public long getMeetingBasicId() {
		return meetingBasicId_;
	}

	public void setMeetingBasicId(long meetingBasicId) {
		meetingBasicId_ = meetingBasicId;
	}

	@Column("ID")
	public long getId() {
		return id_;
	}

	public void setId(long id) {
		id_ = id;
	}

	@Column("PRIORITY")
	public String getPriority() {
		return priority_;
	}

	public void setPriority(String priority) {
		this.priority_ = priority;
	}

	@Column("STATUS")
	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		status_ = status;
	}

 	@Column("POSTED_USER_ID")
	public long getPostedUserId() {
		return postedUserId_;
	}

	public void setPostedUserId(long postedUserId) {
		postedUserId_ = postedUserId;
	}

	@Column("DEL_FLAG")
	public String getDeleteFlag() {
		return deleteFlag_;
	}

	public void setDeleteFlag(String deleteFlag) {
		deleteFlag_ = deleteFlag;
	}

	@Column("REGISTERED")
	public String getRegistered() {
		return registered_;
	}

	public void setRegistered(String registered) {
		this.registered_ = registered;
	}

	@Column("MODIFIED")
	public String getModified() {
		return modified_;
	}

	public void setModified(String modified) {
		this.modified_ = modified;
	}

 	@Column("MODIFIED_USER_ID")
 	public long getModifiedUserId() {
		return modifiedUserId_;
	}

	public void setModifiedUserId(long modifieduserId) {
		this.modifiedUserId_ = modifieduserId;
	}

	@Column("BODY")
	public String getBody() {
		return body_;
	}

	public void setBody(String body) {
		body_ = body;
	}

	@Column("AGENDA_DISCUSSION_ID")
	public long getDiscussionId() {
		return discussionId_;
	}

	public void setDiscussionId(long discussionId) {
		discussionId_ = discussionId;
	}

	@Column("TYPE")
	public String getType() {
		return type_;
	}

	public void setType(String type) {
		type_ = type;
	}

	@Column("AGENDA_DISCUSSION_POSTED_USER_ID")
	public long getDiscussionPostedUserId() {
		return discussionPostedUserId_;
	}

	public void setDiscussionPostedUserId(long discussionpostedUserId) {
		this.discussionPostedUserId_ = discussionpostedUserId;
	}

	@Column("AGENDA_DISCUSSION_REGISTERED")
	public String getDiscussionRegistered() {
		return discussionRegistered_;
	}

	public void setDiscussionRegistered(String discussionRegistered) {
		this.discussionRegistered_ = discussionRegistered;
	}

	@Column("AGENDA_DISCUSSION_MODIFIED")
	public String getDiscussionModified() {
		return discussionModified_;
	}

	public void setDiscussionModified(String discussionModified) {
		this.discussionModified_ = discussionModified;
	}

	@Column("AGENDA_DISCUSSION_MODIFIED_USER_ID")
	public long getDiscussionModifiedUserId() {
		return discussionModifiedUserId_;
	}

	public void setDiscussionModifiedUserId(long discussionModifieduserid) {
		this.discussionModifiedUserId_ = discussionModifieduserid;
	}

	@Column("AGENDA_DISCUSSION_BODY")
	public String getDiscussionBody() {
		return discussionBody_;
	}

	public void setDiscussionBody(String discussionBody) {
		discussionBody_ = discussionBody;
	}

	@Column("AGENDA_DISCUSSION_FIRST_NAME")
	public String getDiscussionFirstName() {
		return discussionFirstName_;
	}

	public void setDiscussionFirstName(String discussionFirstName) {
		discussionFirstName_ = discussionFirstName;
	}

	@Column("AGENDA_DISCUSSION_LAST_NAME")
	public String getDiscussionLastName() {
		return discussionLastName_;
	}

	public void setDiscussionLastName(String discussionLastName) {
		discussionLastName_ = discussionLastName;
	}

	@Column("FIRST_NAME")
	public String getFirstName() {
		return firstName_;
	}

	public void setFirstName(String firstName) {
		firstName_ = firstName;
	}

	@Column("LAST_NAME")
	public String getLastName() {
		return lastName_;
	}

	public void setLastName(String lastName) {
		lastName_ = lastName;
	}

	@Column("ACTIVITY_ID")
	public long getActivityId() {
		return activityId_;
	}

	public void setActivityId(long activityId) {
		activityId_ = activityId;
	}

	@Column("TASK_ID")
	public long getTaskId() {
		return taskId_;
	}

	public void setTaskId(long taskId) {
		taskId_ = taskId;
	}

	/**
	 * Accessor names, not the field name, define the bean property, so renaming
	 * getTaskTitle/setTaskTitle changes the property while title_ stays the same.
	 */
	@Column("TASK_TITLE")
	public String getTaskTitle() {
		return title_;
	}

	public void setTaskTitle(String title) {
		this.title_ = title;
	}

	@Column("COLOR_VALUE")
	public String getColorValue() {
		return colorValue_;
	}

	public void setColorValue(String colorValue) {
		colorValue_ = colorValue;
	}

	@Column("TASK_DEAD_LINE")
	public String getTaskDeadLine() {
		return taskDeadLine_;
	}

	public void setTaskDeadLine(String taskDeadLine) {
		taskDeadLine_ = taskDeadLine;
	}

	@Column("TASK_DESCRIPTION")
	public String getTaskDescription() {
		return taskDescription_;
	}

	public void setTaskDescription(String taskDescription) {
		taskDescription_ = taskDescription;
	}

	@Column("TASK_PERSON_ID")
	public long getTaskPersonId() {
		return taskPersonId_;
	}

	public void setTaskPersonId(long taskPersonId) {
		taskPersonId_ = taskPersonId;
	}

	@Column("TASK_PERSON_FIRST_NAME")
	public String getTaskPersonFirstName() {
		return taskPersonFirstName_;
	}

	public void setTaskPersonFirstName(String taskPersonFirstName) {
		taskPersonFirstName_ = taskPersonFirstName;
	}

	@Column("TASK_PERSON_LAST_NAME")
	public String getTaskPersonLastName() {
		return taskPersonLastName_;
	}

	public void setTaskPersonLastName(String taskPersonLastName) {
		taskPersonLastName_ = taskPersonLastName;
	}

	@Column("TASK_STATUS_ID")
	public int getTaskStatusId() {
		return taskStatusId_;
	}

	public void setTaskStatusId(int taskStatusId) {
		taskStatusId_ = taskStatusId;
	}

	@Column("TASK_CLASSIFICATION_ID")
	public int getTaskClassificationId() {
		return taskClassificationId_;
	}

	public void setTaskClassificationId(int taskClassificationId) {
		taskClassificationId_ = taskClassificationId;
	}

	@Column("TASK_CLASSIFICATION_VALUE")
	public String getTaskClassificationValue() {
		return taskClassificationValue_;
	}

	public void setTaskClassificationValue(String taskClassificationValue) {
		taskClassificationValue_ = taskClassificationValue;
	}

	/**
	 * The mapping depends on this exact label, spelled as shown; the column in the query must
	 * carry the same name for commentRows_ to be filled.
	 */
	@Column("COOMENT_ROWS")
	public int getCommentRows() {
		return commentRows_;
	}

	public void setCommentRows(int commentRows) {
		commentRows_ = commentRows;
	}

	@Column("TASK_ROWS")
	public int getTaskRows() {
		return taskRows_;
	}

	public void setTaskRows(int taskRows) {
		taskRows_ = taskRows;
	}

	/**
	 * Builds a multi-line dump of every declared field via reflection, including status_, which
	 * equals and hashCode skip, so two equal objects can print differently.
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	/**
	 * Combines the same 34 fields that equals compares, so objects that are equal hash alike;
	 * status_ is in neither set, and any new field must be added to both methods or neither. Every
	 * field is mutable, so changing one after the object is put into a hash-based collection
	 * changes its hash and can make it unfindable there.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies the running value by 31 and adds one field's hash, letting int
		// overflow wrap; the field order fixes the result. For example, starting from 1 with
		// activityId_ = 5 gives 31 * 1 + 5 = 36 after the first step.
		final int prime = 31;
		int result = 1;
		// A long is folded into an int by XOR-ing its high 32 bits into its low 32 bits. For
		// example, 4294967297 (high half 1, low half 1) folds to 0, the same as the id 0.
		result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
		// A null String contributes 0, the same as a String whose own hashCode is 0; equals still
		// tells those two apart.
		result = prime * result + ((body_ == null) ? 0 : body_.hashCode());
		result = prime * result + ((colorValue_ == null) ? 0 : colorValue_.hashCode());
		result = prime * result + commentRows_;
		result = prime * result + ((deleteFlag_ == null) ? 0 : deleteFlag_.hashCode());
		result = prime * result + ((discussionBody_ == null) ? 0 : discussionBody_.hashCode());
		result = prime * result
				+ ((discussionFirstName_ == null) ? 0 : discussionFirstName_.hashCode());
		result = prime * result + (int) (discussionId_ ^ (discussionId_ >>> 32));
		result = prime * result
				+ ((discussionLastName_ == null) ? 0 : discussionLastName_.hashCode());
		result = prime * result + (int) (discussionModifiedUserId_ ^ (discussionModifiedUserId_ >>> 32));
		result = prime * result + ((discussionModified_ == null) ? 0 : discussionModified_.hashCode());
		result = prime * result + (int) (discussionPostedUserId_ ^ (discussionPostedUserId_ >>> 32));
		result = prime * result
				+ ((discussionRegistered_ == null) ? 0 : discussionRegistered_.hashCode());
		result = prime * result + ((firstName_ == null) ? 0 : firstName_.hashCode());
		result = prime * result + (int) (id_ ^ (id_ >>> 32));
		result = prime * result + ((lastName_ == null) ? 0 : lastName_.hashCode());
		result = prime * result + (int) (meetingBasicId_ ^ (meetingBasicId_ >>> 32));
		result = prime * result + (int) (modifiedUserId_ ^ (modifiedUserId_ >>> 32));
		result = prime * result + ((modified_ == null) ? 0 : modified_.hashCode());
		result = prime * result + (int) (postedUserId_ ^ (postedUserId_ >>> 32));
		result = prime * result + ((priority_ == null) ? 0 : priority_.hashCode());
		result = prime * result + ((registered_ == null) ? 0 : registered_.hashCode());
		result = prime * result + taskClassificationId_;
		result = prime * result
				+ ((taskClassificationValue_ == null) ? 0 : taskClassificationValue_.hashCode());
		result = prime * result + ((taskDeadLine_ == null) ? 0 : taskDeadLine_.hashCode());
		result = prime * result + ((taskDescription_ == null) ? 0 : taskDescription_.hashCode());
		result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
		result = prime * result
				+ ((taskPersonFirstName_ == null) ? 0 : taskPersonFirstName_.hashCode());
		result = prime * result + (int) (taskPersonId_ ^ (taskPersonId_ >>> 32));
		result = prime * result
				+ ((taskPersonLastName_ == null) ? 0 : taskPersonLastName_.hashCode());
		result = prime * result + taskRows_;
		result = prime * result + taskStatusId_;
		result = prime * result + ((title_ == null) ? 0 : title_.hashCode());
		result = prime * result + ((type_ == null) ? 0 : type_.hashCode());
		return result;
	}

	/**
	 * Compares field by field and returns false at the first mismatch, so the order of checks
	 * affects only speed, not the result.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires exactly the same runtime class, so an instance of a subclass is never equal to
		// a plain MeetingAgenda, even with identical fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		// The cast cannot fail here, because the class check above has already passed.
		final MeetingAgenda other = (MeetingAgenda) obj;
		if (activityId_ != other.activityId_) {
			return false;
		}
		// Null-aware String comparison: two nulls match, a null and a non-null never match, and
		// otherwise String.equals decides. The same pattern repeats for each String field below.
		if (body_ == null) {
			if (other.body_ != null) {
				return false;
			}
		} else if (!body_.equals(other.body_)) {
			return false;
		}
		if (colorValue_ == null) {
			if (other.colorValue_ != null) {
				return false;
			}
		} else if (!colorValue_.equals(other.colorValue_)) {
			return false;
		}
		if (commentRows_ != other.commentRows_) {
			return false;
		}
		if (deleteFlag_ == null) {
			if (other.deleteFlag_ != null) {
				return false;
			}
		} else if (!deleteFlag_.equals(other.deleteFlag_)) {
			return false;
		}
		if (discussionBody_ == null) {
			if (other.discussionBody_ != null) {
				return false;
			}
		} else if (!discussionBody_.equals(other.discussionBody_)) {
			return false;
		}
		if (discussionFirstName_ == null) {
			if (other.discussionFirstName_ != null) {
				return false;
			}
		} else if (!discussionFirstName_.equals(other.discussionFirstName_)) {
			return false;
		}
		if (discussionId_ != other.discussionId_) {
			return false;
		}
		if (discussionLastName_ == null) {
			if (other.discussionLastName_ != null) {
				return false;
			}
		} else if (!discussionLastName_.equals(other.discussionLastName_)) {
			return false;
		}
		if (discussionModifiedUserId_ != other.discussionModifiedUserId_) {
			return false;
		}
		if (discussionModified_ == null) {
			if (other.discussionModified_ != null) {
				return false;
			}
		} else if (!discussionModified_.equals(other.discussionModified_)) {
			return false;
		}
		if (discussionPostedUserId_ != other.discussionPostedUserId_) {
			return false;
		}
		if (discussionRegistered_ == null) {
			if (other.discussionRegistered_ != null) {
				return false;
			}
		} else if (!discussionRegistered_.equals(other.discussionRegistered_)) {
			return false;
		}
		if (firstName_ == null) {
			if (other.firstName_ != null) {
				return false;
			}
		} else if (!firstName_.equals(other.firstName_)) {
			return false;
		}
		// id_ is only one field among many, so two agendas with the same id but any other
		// differing field, such as a task title, are not equal.
		if (id_ != other.id_) {
			return false;
		}
		if (lastName_ == null) {
			if (other.lastName_ != null) {
				return false;
			}
		} else if (!lastName_.equals(other.lastName_)) {
			return false;
		}
		if (meetingBasicId_ != other.meetingBasicId_) {
			return false;
		}
		if (modifiedUserId_ != other.modifiedUserId_) {
			return false;
		}
		if (modified_ == null) {
			if (other.modified_ != null) {
				return false;
			}
		} else if (!modified_.equals(other.modified_)) {
			return false;
		}
		if (postedUserId_ != other.postedUserId_) {
			return false;
		}
		if (priority_ == null) {
			if (other.priority_ != null) {
				return false;
			}
		} else if (!priority_.equals(other.priority_)) {
			return false;
		}
		if (registered_ == null) {
			if (other.registered_ != null) {
				return false;
			}
		} else if (!registered_.equals(other.registered_)) {
			return false;
		}
		if (taskClassificationId_ != other.taskClassificationId_) {
			return false;
		}
		if (taskClassificationValue_ == null) {
			if (other.taskClassificationValue_ != null) {
				return false;
			}
		} else if (!taskClassificationValue_.equals(other.taskClassificationValue_)) {
			return false;
		}
		if (taskDeadLine_ == null) {
			if (other.taskDeadLine_ != null) {
				return false;
			}
		} else if (!taskDeadLine_.equals(other.taskDeadLine_)) {
			return false;
		}
		if (taskDescription_ == null) {
			if (other.taskDescription_ != null) {
				return false;
			}
		} else if (!taskDescription_.equals(other.taskDescription_)) {
			return false;
		}
		if (taskId_ != other.taskId_) {
			return false;
		}
		if (taskPersonFirstName_ == null) {
			if (other.taskPersonFirstName_ != null) {
				return false;
			}
		} else if (!taskPersonFirstName_.equals(other.taskPersonFirstName_)) {
			return false;
		}
		if (taskPersonId_ != other.taskPersonId_) {
			return false;
		}
		if (taskPersonLastName_ == null) {
			if (other.taskPersonLastName_ != null) {
				return false;
			}
		} else if (!taskPersonLastName_.equals(other.taskPersonLastName_)) {
			return false;
		}
		if (taskRows_ != other.taskRows_) {
			return false;
		}
		if (taskStatusId_ != other.taskStatusId_) {
			return false;
		}
		if (title_ == null) {
			if (other.title_ != null) {
				return false;
			}
		} else if (!title_.equals(other.title_)) {
			return false;
		}
		if (type_ == null) {
			if (other.type_ != null) {
				return false;
			}
		} else if (!type_.equals(other.type_)) {
			return false;
		}
		// Reached only when all 34 compared fields match; two agendas that differ only in status_
		// are equal.
		return true;
	}
}
