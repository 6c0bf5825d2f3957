/*
 * S2Dao bean for a link row pairing one activity ID with one task group ID. The @Column
 * annotations on the getters map the properties to activity_id and task_group_id. The no-argument
 * constructor leaves both IDs at 0.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * Maps rows of task_group_activities: the activity a task group belongs to.
 */
@Bean(table="task_group_activities")
public class TaskGroupActivity implements Serializable {
  private static final long serialVersionUID = -3047218725512066341L;

  private long activityId_;

  private long taskGroupId_;

  public TaskGroupActivity() {
  }

  /**
   * Argument order is activity first, then task group. Both are long, so swapped arguments still
   * compile.
   */
  public TaskGroupActivity(long activityId, long taskGroupId) {
    activityId_ = activityId;
    taskGroupId_ = taskGroupId;
  }

  @Column("activity_id")
  public long getActivityId() {
    return activityId_;
  }

  public void setActivityId(long activityId) {
    this.activityId_ = activityId;
  }

  @Column("task_group_id")
  public long getTaskGroupId() {
    return taskGroupId_;
  }

  public void setTaskGroupId(long taskGroupId) {
    this.taskGroupId_ = taskGroupId;
  }

  /**
   * Prints both IDs by reflection, one per line.
   */
  public String toString() {
    return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
  }
}
