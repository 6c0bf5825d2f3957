/*
 * Carries a task_group_relations row through S2Dao, together with properties describing a task
 * group, its activity and one task, each tied to a column by @Column on its getter. The
 * two-argument constructor sets only the group and task ids. It leaves every other number 0 and
 * every string null, so such an instance is unequal to a fully loaded one with the same pair.
 * Equality and hashing cover fifteen of the sixteen instance fields. The description is left out
 * of both, so relations that differ only in description are equal and share a hash.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_group_relations")
public class TaskGroupRelation implements Serializable {
  private static final long serialVersionUID = -8867332665231969661L;

  private long id_;
  
  private long taskGroupId_;
  
  private long activityId_;
  
  private String activityName_;
  
  private String activityColor_;
  
  private String name_;
  
  /**
   * Read and written through the description column, but not used by equals or hashCode.
   */
  private String description_;
  
  private String startDate_;

  /**
   * Filled from the deadline column, separate from taskDeadline_, which comes from task_deadline.
   * The two never share a value through this class.
   */
  private String deadline_;
  
  private long taskId_;
  
  /**
   * Both counts are plain ints taken as given: allTasks_ here and doneTasks_ below. They are added
   * straight into the hash without folding.
   */
  private int allTasks_;
  
  private int doneTasks_;
  
  private int taskStatusId_;
  
  private int taskClassificationId_;

  private String taskTitle_;
  
  private String taskDeadline_;

  /**
   * Leaves every field at its default: 0 for numbers and null for strings.
   */
  public TaskGroupRelation() {
    // Do nothing.
  }

  /**
   * Only the two link ids are set. The id stays 0 and the task and group details stay empty until
   * setters fill them.
   */
  public TaskGroupRelation(long taskGroupId, long taskId) {
    this.taskGroupId_ = taskGroupId;
    this.taskId_ = taskId;
  }
  
  @Column("id")
  public long getId() {
    return id_;
  }

  public void setId(long id) {
    this.id_ = id;
  }

  @Column("task_group_id")
  public long getTaskGroupId() {
    return taskGroupId_;
  }

  public void setTaskGroupId(long taskGroupId) {
    this.taskGroupId_ = taskGroupId;
  }

  @Column("activity_id")
  public long getActivityId() {
    return activityId_;
  }

  public void setActivityId(long activityId) {
    this.activityId_ = activityId;
  }

  @Column("activity_name")
  public String getActivityName() {
    return activityName_;
  }

  public void setActivityName(String activityName) {
    this.activityName_ = activityName;
  }

  @Column("activity_color")
  public String getActivityColor() {
    return activityColor_;
  }

  public void setActivityColor(String activityColor) {
    this.activityColor_ = activityColor;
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

  @Column("task_id")
  public long getTaskId() {
    return taskId_;
  }

  public void setTaskId(long taskId) {
    this.taskId_ = taskId;
  }
  
  @Column("all_tasks")
  public int getAllTasks() {
    return allTasks_;
  }

  public void setAllTasks(int allTasks) {
    this.allTasks_ = allTasks;
  }

  @Column("done_tasks")
  public int getDoneTasks() {
    return doneTasks_;
  }
  
  public void setDoneTasks(int doneTasks) {
    this.doneTasks_ = doneTasks;
  }

  /**
   * The property name differs from its column: the value comes from status_id, so a result set
   * must expose that exact name for it to be filled.
   */
  @Column("status_id")
  public int getTaskStatusId() {
    return taskStatusId_;
  }
  
  public void setTaskStatusId(int taskStatusId) {
    this.taskStatusId_ = taskStatusId;
  }

  /**
   * Mapped from classification_id, not from a column named after the property.
   */
  @Column("classification_id")
  public int getTaskClassificationId() {
    return taskClassificationId_;
  }
  
  public void setTaskClassificationId(int taskClassificationId) {
    this.taskClassificationId_ = taskClassificationId;
  }

  /**
   * Mapped from the title column; the name_ property uses the separate name column.
   */
  @Column("title")
  public String getTaskTitle() {
    return taskTitle_;
  }

  public void setTaskTitle(String taskTitle) {
    this.taskTitle_ = taskTitle;
  }

  /**
   * The task's own deadline, read from task_deadline. It is compared and hashed apart from the
   * deadline property.
   */
  @Column("task_deadline")
  public String getTaskDeadline() {
    return taskDeadline_;
  }

  public void setTaskDeadline(String taskDeadline) {
    this.taskDeadline_ = taskDeadline;
  }

  /**
   * Prints every instance field by reflection, description included, even though equality ignores
   * it.
   */
  public String toString() {
    return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
  }

  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Starts the 31-multiplier chain with activityColor_. The fifteen steps run in alphabetical
    // field order, and description_ has no step, so changing it leaves the hash unchanged.
    result = prime * result + ((activityColor_ == null) ? 0 : activityColor_.hashCode());
    result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
    result = prime * result + ((activityName_ == null) ? 0 : activityName_.hashCode());
    result = prime * result + allTasks_;
    result = prime * result + ((deadline_ == null) ? 0 : deadline_.hashCode());
    result = prime * result + doneTasks_;
    result = prime * result + (int) (id_ ^ (id_ >>> 32));
    result = prime * result + ((name_ == null) ? 0 : name_.hashCode());
    result = prime * result + ((startDate_ == null) ? 0 : startDate_.hashCode());
    result = prime * result + taskClassificationId_;
    result = prime * result + ((taskDeadline_ == null) ? 0 : taskDeadline_.hashCode());
    // Long ids are folded by xoring the upper 32 bits into the lower ones before the int cast. An
    // id of 4294967297 contributes 0 here.
    result = prime * result + (int) (taskGroupId_ ^ (taskGroupId_ >>> 32));
    result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
    result = prime * result + taskStatusId_;
    result = prime * result + ((taskTitle_ == null) ? 0 : taskTitle_.hashCode());
    return result;
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires the exact same class, so a subclass instance is never equal and the comparison
    // stays symmetric.
    if (getClass() != obj.getClass())
      return false;
    TaskGroupRelation other = (TaskGroupRelation) obj;
    // Each string field uses a null-aware branch: two nulls are equal, and a null on one side only
    // makes the objects unequal.
    if (activityColor_ == null) {
      if (other.activityColor_ != null)
        return false;
    } else if (!activityColor_.equals(other.activityColor_))
      return false;
    if (activityId_ != other.activityId_)
      return false;
    if (activityName_ == null) {
      if (other.activityName_ != null)
        return false;
    } else if (!activityName_.equals(other.activityName_))
      return false;
    if (allTasks_ != other.allTasks_)
      return false;
    if (deadline_ == null) {
      if (other.deadline_ != null)
        return false;
    } else if (!deadline_.equals(other.deadline_))
      return false;
    if (doneTasks_ != other.doneTasks_)
      return false;
    if (id_ != other.id_)
      return false;
    if (name_ == null) {
      if (other.name_ != null)
        return false;
    } else if (!name_.equals(other.name_))
      return false;
    if (startDate_ == null) {
      if (other.startDate_ != null)
        return false;
    } else if (!startDate_.equals(other.startDate_))
      return false;
    if (taskClassificationId_ != other.taskClassificationId_)
      return false;
    if (taskDeadline_ == null) {
      if (other.taskDeadline_ != null)
        return false;
    } else if (!taskDeadline_.equals(other.taskDeadline_))
      return false;
    // The two link ids are compared last among the longs, but any single mismatch in any compared
    // field ends the check with false.
    if (taskGroupId_ != other.taskGroupId_)
      return false;
    if (taskId_ != other.taskId_)
      return false;
    if (taskStatusId_ != other.taskStatusId_)
      return false;
    if (taskTitle_ == null) {
      if (other.taskTitle_ != null)
        return false;
    } else if (!taskTitle_.equals(other.taskTitle_))
      return false;
    return true;
  }
}
