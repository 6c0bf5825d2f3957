/*
 * Holds one row of the task_groups table mapped by S2Dao, with the column for each property given
 * on its getter. The startDate, deadline, registered and modified properties are plain strings, so
 * nothing here parses or checks them. Equality and hashing compare all nine instance fields by
 * value, so two groups with the same id but different names are unequal. A group changed after
 * being added to a hash-based collection keeps its old bucket and can no longer be found there.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_groups")
public class TaskGroup implements Serializable {
  private static final long serialVersionUID = 6614712734323892921L;

  private long id_;

  private String name_;

  private String description_;

  /**
   * Stored as text, so equals compares spelling: the same day written in two formats counts as two
   * different values.
   */
  private String startDate_;

  private String deadline_;
  
  /**
   * Plain int with no range check; any value set here is stored as is and takes part in equality
   * and hashing.
   */
  private int delFlag_;

  private String registered_;
  
  private String modified_;
  
  private long userId_;

  @Column("id")
  public long getId() {
    return id_;
  }

  public void setId(long id) {
    this.id_ = id;
  }

  @Column("name")
  public String getName() {
    return name_;
  }

  public void setName(String name) {
    this.name_ = name;
  }

  @Column("description")
  public String getDescription() {
    return description_;
  }

  public void setDescription(String description) {
    this.description_ = description;
  }

  @Column("start_date")
  public String getStartDate() {
    return startDate_;
  }

  public void setStartDate(String startDate) {
    this.startDate_ = startDate;
  }

  @Column("deadline")
  public String getDeadline() {
    return deadline_;
  }

  public void setDeadline(String deadline) {
    this.deadline_ = deadline;
  }
  
  @Column("del_flag")
  public int getDelFlag() {
    return delFlag_;
  }

  public void setDelFlag(int delFlag) {
    this.delFlag_ = delFlag;
  }

  @Column("registered")
  public String getRegistered() {
    return registered_;
  }

  public void setRegistered(String registered) {
    this.registered_ = registered;
  }

  @Column("modified")
  public String getModified() {
    return modified_;
  }

  public void setModified(String modified) {
    this.modified_ = modified;
  }
  
  @Column("user_id")
  public long getUserId() {
    return userId_;
  }

  public void setUserId(long userId) {
    this.userId_ = userId;
  }

  /**
   * Lists each instance field by reflection, one per line, so a field added later appears without
   * changing this method.
   */
  public String toString() {
    return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
  }

  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Each step multiplies the running result by 31 before adding the next field, so the order of
    // these lines fixes the hash. Two groups that differ only by swapped name and description
    // strings still hash differently.
    result = prime * result + ((deadline_ == null) ? 0 : deadline_.hashCode());
    // Int fields are added directly without folding: a delFlag of 1 adds exactly 1 at this step.
    result = prime * result + delFlag_;
    result = prime * result + ((description_ == null) ? 0 : description_.hashCode());
    // Xoring the high half into the low half keeps ids above the int range from collapsing onto
    // their low 32 bits alone.
    result = prime * result + (int) (id_ ^ (id_ >>> 32));
    result = prime * result + ((modified_ == null) ? 0 : modified_.hashCode());
    result = prime * result + ((name_ == null) ? 0 : name_.hashCode());
    result = prime * result + ((registered_ == null) ? 0 : registered_.hashCode());
    result = prime * result + ((startDate_ == null) ? 0 : startDate_.hashCode());
    result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
    return result;
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // An exact class match is required, so a subclass instance is never equal even with identical
    // field values.
    if (getClass() != obj.getClass())
      return false;
    TaskGroup other = (TaskGroup) obj;
    if (deadline_ == null) {
      if (other.deadline_ != null)
        return false;
    } else if (!deadline_.equals(other.deadline_))
      return false;
    if (delFlag_ != other.delFlag_)
      return false;
    if (description_ == null) {
      if (other.description_ != null)
        return false;
    } else if (!description_.equals(other.description_))
      return false;
    // The identifier is compared like any other field, so equality means the same full content,
    // not just the same row.
    if (id_ != other.id_)
      return false;
    if (modified_ == null) {
      if (other.modified_ != null)
        return false;
    } else if (!modified_.equals(other.modified_))
      return false;
    if (name_ == null) {
      if (other.name_ != null)
        return false;
    } else if (!name_.equals(other.name_))
      return false;
    if (registered_ == null) {
      if (other.registered_ != null)
        return false;
    } else if (!registered_.equals(other.registered_))
      return false;
    if (startDate_ == null) {
      if (other.startDate_ != null)
        return false;
    } else if (!startDate_.equals(other.startDate_))
      return false;
    if (userId_ != other.userId_)
      return false;
    return true;
  }
}
