/*
 * Holds one task_histories row mapped by S2Dao with uppercase column names given on each getter.
 * Each row pairs task and user ids with the user's first and last names, and a status id with two
 * status text values. The registered value and the description are plain strings. All ten instance
 * fields take part in equality and hashing, so two entries match only when every field matches,
 * the identifier included.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_histories")
public class TaskHistory implements Serializable {
  private static final long serialVersionUID = -621458500335542958L;

  private long id_;

  private long taskId_;

  private long userId_;

  /**
   * Filled from the FIRST_NAME column and the last name from LAST_NAME. Neither column carries a
   * user prefix, unlike the property names.
   */
  private String userFirstName_;

  private String userLastName_;

  /**
   * Kept as a raw int together with the two text forms below. Nothing here checks that the id and
   * the texts agree.
   */
  private int statusId_;

  private String statusValue_;

  /**
   * Read from STATUS_VALUE_I18N, a separate column from STATUS_VALUE. The two strings are set,
   * compared and hashed independently.
   */
  private String statusValueI18n_;

  /**
   * Stored as text, so equality depends on exact spelling: the same moment written differently
   * counts as different.
   */
  private String registered_;
  
  private String description_;

  @Column("ID")
  public long getId() {
    return id_;
  }

  public void setId(long id) {
    this.id_ = id;
  }

  @Column("TASK_ID")
  public long getTaskId() {
    return taskId_;
  }

  public void setTaskId(long taskId) {
    this.taskId_ = taskId;
  }

  @Column("USER_ID")
  public long getUserId() {
    return userId_;
  }

  public void setUserId(long userId) {
    this.userId_ = userId;
  }

  @Column("FIRST_NAME")
  public String getUserFirstName() {
    return userFirstName_;
  }

  public void setUserFirstName(String userFirstName) {
    this.userFirstName_ = userFirstName;
  }

  @Column("LAST_NAME")
  public String getUserLastName() {
    return userLastName_;
  }

  public void setUserLastName(String userLastName) {
    this.userLastName_ = userLastName;
  }

  @Column("STATUS_ID")
  public int getStatusId() {
    return statusId_;
  }

  public void setStatusId(int statusId) {
    this.statusId_ = statusId;
  }

  @Column("STATUS_VALUE")
  public String getStatusValue() {
    return statusValue_;
  }

  public void setStatusValue(String statusValue) {
    this.statusValue_ = statusValue;
  }

  @Column("STATUS_VALUE_I18N")
  public String getStatusValueI18n() {
    return statusValueI18n_;
  }

  public void setStatusValueI18n(String statusValueI18n) {
    this.statusValueI18n_ = statusValueI18n;
  }

  @Column("REGISTERED")
  public String getRegistered() {
    return registered_;
  }

  public void setRegistered(String registered) {
    this.registered_ = registered;
  }

  @Column("DESCRIPTION")
  public String getDescription() {
    return description_;
  }

  public void setDescription(String description) {
    this.description_ = description;
  }

  /**
   * Lists each instance field by reflection in multi-line form; the static serialVersionUID is
   * left out.
   */
  public String toString() {
    return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
  }

  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Folds fields in alphabetical order with multiplier 31. A null string adds 0, so an entry
    // with all fields zero or null hashes to 31 to the tenth power, truncated to int.
    result = prime * result + ((description_ == null) ? 0 : description_.hashCode());
    result = prime * result + (int) (id_ ^ (id_ >>> 32));
    result = prime * result + ((registered_ == null) ? 0 : registered_.hashCode());
    // The int status id is added unchanged: a status id of 2 adds exactly 2 at this step.
    result = prime * result + statusId_;
    result = prime * result + ((statusValueI18n_ == null) ? 0 : statusValueI18n_.hashCode());
    result = prime * result + ((statusValue_ == null) ? 0 : statusValue_.hashCode());
    // Xors the upper 32 bits of the long into the lower 32 before casting, so both halves of the
    // task id affect the result.
    result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
    result = prime * result + ((userFirstName_ == null) ? 0 : userFirstName_.hashCode());
    result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
    result = prime * result + ((userLastName_ == null) ? 0 : userLastName_.hashCode());
    return result;
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Only an object of exactly this class can be equal; a subclass instance always returns false
    // here.
    if (getClass() != obj.getClass())
      return false;
    TaskHistory other = (TaskHistory) obj;
    // The null-aware string check treats two null descriptions as equal and a null on one side as
    // unequal. The same pattern repeats for each string field below.
    if (description_ == null) {
      if (other.description_ != null)
        return false;
    } else if (!description_.equals(other.description_))
      return false;
    if (id_ != other.id_)
      return false;
    if (registered_ == null) {
      if (other.registered_ != null)
        return false;
    } else if (!registered_.equals(other.registered_))
      return false;
    if (statusId_ != other.statusId_)
      return false;
    if (statusValueI18n_ == null) {
      if (other.statusValueI18n_ != null)
        return false;
    } else if (!statusValueI18n_.equals(other.statusValueI18n_))
      return false;
    if (statusValue_ == null) {
      if (other.statusValue_ != null)
        return false;
    } else if (!statusValue_.equals(other.statusValue_))
      return false;
    if (taskId_ != other.taskId_)
      return false;
    if (userFirstName_ == null) {
      if (other.userFirstName_ != null)
        return false;
    } else if (!userFirstName_.equals(other.userFirstName_))
      return false;
    // The ids are compared as primitives, so 0 is an ordinary value here, not a marker for an
    // unset id.
    if (userId_ != other.userId_)
      return false;
    if (userLastName_ == null) {
      if (other.userLastName_ != null)
        return false;
    } else if (!userLastName_.equals(other.userLastName_))
      return false;
    return true;
  }
}
