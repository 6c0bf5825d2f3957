/*
 * Maps one row of the task_comment_bodies table through S2Dao: the @Bean annotation names the
 * table, and each @Column on a getter names the column that property is read from and written to.
 * Instances are plain mutable holders. Equality, hashing and the multi-line string form all cover
 * every field, the identifier included.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_comment_bodies")
public class TaskCommentBody implements Serializable {
  /**
   * Fixed value, so serialized instances stay readable as long as the field set stays compatible.
   */
  private static final long serialVersionUID = 1739585374845105803L;

  private long id_;

  private long taskId_;
  
  private long commentId_;
  
  private String body_;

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

  @Column("COMMENT_ID")
  public long getCommentId() {
    return commentId_;
  }

  public void setCommentId(long commentId) {
    this.commentId_ = commentId;
  }

  @Column("BODY")
  public String getBody() {
    return body_;
  }

  public void setBody(String body) {
    this.body_ = body;
  }

  public String toString() {
    return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
  }

  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null body adds 0. With every field zero or null, the result runs 1, 31, 961, 29791 and
    // ends at 923521.
    result = prime * result + ((body_ == null) ? 0 : body_.hashCode());
    // Folds the 64-bit value into 32 bits by xoring its high and low halves, so 4294967297 folds
    // to 0, the same as 0 itself.
    result = prime * result + (int) (commentId_ ^ (commentId_ >>> 32));
    result = prime * result + (int) (id_ ^ (id_ >>> 32));
    result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
    return result;
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a
    // TaskCommentBody, and the relation stays symmetric.
    if (getClass() != obj.getClass())
      return false;
    TaskCommentBody other = (TaskCommentBody) obj;
    if (body_ == null) {
      if (other.body_ != null)
        return false;
    } else if (!body_.equals(other.body_))
      return false;
    // The three ids are compared as primitives; only body needs the null-aware branch above, where
    // two null bodies count as equal.
    if (commentId_ != other.commentId_)
      return false;
    if (id_ != other.id_)
      return false;
    if (taskId_ != other.taskId_)
      return false;
    return true;
  }
}
