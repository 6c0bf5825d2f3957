/*
 * Carries one posting under a meeting agenda item as a row mapped by S2Dao. The @Bean annotation
 * binds the class to table meeting_agenda_discussions, and each getter's @Column names the result
 * column that fills the matching private field through its setter. Besides the posting's own
 * columns, it holds poster names, an activity id, a color value and a set of TASK_ columns
 * describing a task, all filled from the same row. toString, hashCode and equals are driven by the
 * full field set, so two instances are equal only when every mapped value matches.
 */
package org.seasar.tugboat.gtd.contents.meeting.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table = "meeting_agenda_discussions")
public class MeetingAgendaDiscussion implements Serializable {

  /**
   * Fixed stream version for Java serialization; keep it unchanged while the serialized fields
   * stay compatible, or previously written instances will fail to deserialize.
   */
  private static final long serialVersionUID = 6914865259020976074L;

  /**
   * Kind codes 1 through 5 for comment, conclusion, memo, attachment and to-do; they are plain
   * ints and no code in this class reads them.
   */
  public static final int TYPE_COMMENT = 1;

  public static final int TYPE_CONCLUSION = 2;

  public static final int TYPE_MEMO = 3;

  public static final int TYPE_ATTACHMENT = 4;

  public static final int TYPE_TODO = 5;

  /**
   * Primitive long and int fields hold 0 until their setter runs, so an id of 0 cannot be told
   * apart from one that was never filled.
   */
  private long id_;

  private long meetingBasicId_;

  private long agendaId_;

  /**
   * The kind is kept as the String read from the TYPE column, not as one of the int codes above,
   * so comparing against those codes needs a conversion by the caller.
   */
  private String type_;

  private long postedUserId_;

  /**
   * Held as raw text from DEL_FLAG; this class gives it no meaning and only compares it by String
   * equality.
   */
  private String deleteFlag_;

  /**
   * Timestamps are held as text exactly as read, so any ordering or date arithmetic needs parsing
   * by the caller.
   */
  private String registered_;

  private String modified_;

  private long modifiedUserId_;

  private String body_;

  /**
   * Names filled from FIRST_NAME and LAST_NAME of the same row as the posting columns.
   */
  private String firstName_;

  private String lastName_;

  private long activityId_;

  private String colorValue_;

  /**
   * The TASK_ fields describe a task; nothing in this class requires them, so their ids read 0 and
   * their text null until set.
   */
  private long taskId_;

  private String taskTitle_;

  private String taskDescription_;

  private String taskDeadLine_;

  private long taskPersonId_;

  private String taskPersonFirstName_;

  private String taskPersonLastName_;

  private int taskStatusId_;

  private int taskClassificationId_;

  private String taskClassificationValue_;

  @Column("ID")
  public long getId() {
    return id_;
  }

  public void setId(long id) {
    id_ = id;
  }

  @Column("BASIC_ID")
  public long getMeetingBasicId() {
    return meetingBasicId_;
  }

  public void setMeetingBasicId(long meetingBasicId) {
    meetingBasicId_ = meetingBasicId;
  }

  @Column("AGENDA_ID")
  public long getAgendaId() {
    return agendaId_;
  }

  public void setAgendaId(long agendaId) {
    agendaId_ = agendaId;
  }

  @Column("TYPE")
  public String getType() {
    return type_;
  }

  public void setType(String type) {
    type_ = type;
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
    registered_ = registered;
  }

  @Column("MODIFIED")
  public String getModified() {
    return modified_;
  }

  public void setModified(String modified) {
    modified_ = modified;
  }

  @Column("MODIFIED_USER_ID")
  public long getModifiedUserId() {
    return modifiedUserId_;
  }

  public void setModifiedUserId(long modifiedUserId) {
    modifiedUserId_ = modifiedUserId;
  }

  @Column("BODY")
  public String getBody() {
    return body_;
  }

  public void setBody(String body) {
    body_ = body;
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

  @Column("COLOR_VALUE")
  public String getColorValue() {
    return colorValue_;
  }

  public void setColorValue(String colorValue) {
    colorValue_ = colorValue;
  }

  @Column("TASK_ID")
  public long getTaskId() {
    return taskId_;
  }

  public void setTaskId(long taskId) {
    taskId_ = taskId;
  }

  @Column("TASK_TITLE")
  public String getTaskTitle() {
    return taskTitle_;
  }

  public void setTaskTitle(String taskTitle) {
    taskTitle_ = taskTitle;
  }

  @Column("TASK_DESCRIPTION")
  public String getTaskDescription() {
    return taskDescription_;
  }

  public void setTaskDescription(String taskDescription) {
    taskDescription_ = taskDescription;
  }

  @Column("TASK_DEAD_LINE")
  public String getTaskDeadLine() {
    return taskDeadLine_;
  }

  public void setTaskDeadLine(String taskDeadLine) {
    taskDeadLine_ = taskDeadLine;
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
   * Lists every declared field, one per line, through reflection, so newly added fields appear in
   * the output without editing this method.
   */
  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this,
      ToStringStyle.MULTI_LINE_STYLE);
  }

  /**
   * Folds every field into the hash in a fixed order, multiplying the running value by 31 before
   * adding each field's part. It must keep the same field set as equals so that equal objects hash
   * alike. Because mutable fields take part, changing a value through a setter while the object is
   * a HashSet element or HashMap key makes it unreachable there.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A long is folded to an int by xoring its high half into its low half: for 4294967298, which
    // is 2^32 + 2, the shift gives 1, the xor gives 4294967299, and the int cast keeps the low 32
    // bits, 3.
    result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
    result = prime * result + (int) (agendaId_ ^ (agendaId_ >>> 32));
    // A null string adds 0, the same as a string whose hash is 0; equals still tells the two
    // apart.
    result = prime * result + ((body_ == null) ? 0 : body_.hashCode());
    result = prime * result
      + ((colorValue_ == null) ? 0 : colorValue_.hashCode());
    result = prime * result
      + ((deleteFlag_ == null) ? 0 : deleteFlag_.hashCode());
    result = prime * result
      + ((firstName_ == null) ? 0 : firstName_.hashCode());
    result = prime * result + (int) (id_ ^ (id_ >>> 32));
    result = prime * result + ((lastName_ == null) ? 0 : lastName_.hashCode());
    result = prime * result + (int) (meetingBasicId_ ^ (meetingBasicId_ >>> 32));
    result = prime * result
      + (int) (modifiedUserId_ ^ (modifiedUserId_ >>> 32));
    result = prime * result + ((modified_ == null) ? 0 : modified_.hashCode());
    result = prime * result
      + (int) (postedUserId_ ^ (postedUserId_ >>> 32));
    result = prime * result
      + ((registered_ == null) ? 0 : registered_.hashCode());
    // Int fields are added directly, since they need no folding.
    result = prime * result + taskClassificationId_;
    result = prime
      * result
      + ((taskClassificationValue_ == null) ? 0 : taskClassificationValue_
      .hashCode());
    result = prime * result
      + ((taskDeadLine_ == null) ? 0 : taskDeadLine_.hashCode());
    result = prime * result
      + ((taskDescription_ == null) ? 0 : taskDescription_.hashCode());
    result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
    result = prime
      * result
      + ((taskPersonFirstName_ == null) ? 0 : taskPersonFirstName_.hashCode());
    result = prime * result + (int) (taskPersonId_ ^ (taskPersonId_ >>> 32));
    result = prime
      * result
      + ((taskPersonLastName_ == null) ? 0 : taskPersonLastName_.hashCode());
    result = prime * result + taskStatusId_;
    result = prime * result
      + ((taskTitle_ == null) ? 0 : taskTitle_.hashCode());
    result = prime * result + ((type_ == null) ? 0 : type_.hashCode());
    return result;
  }

  /**
   * Checks the same fields as hashCode and returns false at the first difference.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Using getClass rather than instanceof means a subclass instance never equals a
    // MeetingAgendaDiscussion, which keeps the relation symmetric.
    if (getClass() != obj.getClass())
      return false;
    MeetingAgendaDiscussion other = (MeetingAgendaDiscussion) obj;
    if (activityId_ != other.activityId_)
      return false;
    if (agendaId_ != other.agendaId_)
      return false;
    // Null-safe comparison: two nulls match, one null against a non-null does not, and otherwise
    // String.equals decides.
    if (body_ == null) {
      if (other.body_ != null)
        return false;
    } else if (!body_.equals(other.body_))
      return false;
    if (colorValue_ == null) {
      if (other.colorValue_ != null)
        return false;
    } else if (!colorValue_.equals(other.colorValue_))
      return false;
    if (deleteFlag_ == null) {
      if (other.deleteFlag_ != null)
        return false;
    } else if (!deleteFlag_.equals(other.deleteFlag_))
      return false;
    if (firstName_ == null) {
      if (other.firstName_ != null)
        return false;
    } else if (!firstName_.equals(other.firstName_))
      return false;
    // The ID is only one field among many, so two objects with the same ID but different body text
    // are not equal.
    if (id_ != other.id_)
      return false;
    if (lastName_ == null) {
      if (other.lastName_ != null)
        return false;
    } else if (!lastName_.equals(other.lastName_))
      return false;
    if (meetingBasicId_ != other.meetingBasicId_)
      return false;
    if (modifiedUserId_ != other.modifiedUserId_)
      return false;
    if (modified_ == null) {
      if (other.modified_ != null)
        return false;
    } else if (!modified_.equals(other.modified_))
      return false;
    if (postedUserId_ != other.postedUserId_)
      return false;
    if (registered_ == null) {
      if (other.registered_ != null)
        return false;
    } else if (!registered_.equals(other.registered_))
      return false;
    if (taskClassificationId_ != other.taskClassificationId_)
      return false;
    if (taskClassificationValue_ == null) {
      if (other.taskClassificationValue_ != null)
        return false;
    } else if (!taskClassificationValue_.equals(other.taskClassificationValue_))
      return false;
    if (taskDeadLine_ == null) {
      if (other.taskDeadLine_ != null)
        return false;
    } else if (!taskDeadLine_.equals(other.taskDeadLine_))
      return false;
    if (taskDescription_ == null) {
      if (other.taskDescription_ != null)
        return false;
    } else if (!taskDescription_.equals(other.taskDescription_))
      return false;
    if (taskId_ != other.taskId_)
      return false;
    if (taskPersonFirstName_ == null) {
      if (other.taskPersonFirstName_ != null)
        return false;
    } else if (!taskPersonFirstName_.equals(other.taskPersonFirstName_))
      return false;
    if (taskPersonId_ != other.taskPersonId_)
      return false;
    if (taskPersonLastName_ == null) {
      if (other.taskPersonLastName_ != null)
        return false;
    } else if (!taskPersonLastName_.equals(other.taskPersonLastName_))
      return false;
    if (taskStatusId_ != other.taskStatusId_)
      return false;
    if (taskTitle_ == null) {
      if (other.taskTitle_ != null)
        return false;
    } else if (!taskTitle_.equals(other.taskTitle_))
      return false;
    if (type_ == null) {
      if (other.type_ != null)
        return false;
    } else if (!type_.equals(other.type_))
      return false;
    return true;
  }
}
