/*
 * Holds a body text keyed by agenda id, discussion id and a REV number, mapped by S2Dao to table
 * meeting_agenda_discussion_bodies, with each getter's @Column naming the column that fills its
 * field. toString, hashCode and equals all cover the five fields, so equality needs every one of
 * them to match.
 */
package org.seasar.tugboat.gtd.contents.meeting.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table = "meeting_agenda_discussion_bodies")
public class MeetingAgendaDiscussionBody implements Serializable {

  private static final long serialVersionUID = 8506837398587904576L;

  private long id_;

  private long agendaId_;

  private long discussionId_;

  /**
   * An int that stays 0 until set; this class puts no order or range on it.
   */
  private int rev_;

  private String body_;

  @Column("ID")
  public long getId() {
    return id_;
  }

  public void setId(long id) {
    id_ = id;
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

  public void setDiscussionId(long discussionId) {
    discussionId_ = discussionId;
  }

  @Column("REV")
  public int getRev() {
    return rev_;
  }

  public void setRev(int rev) {
    rev_ = rev;
  }

  @Column("BODY")
  public String getBody() {
    return body_;
  }

  public void setBody(String body) {
    body_ = body;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this,
      ToStringStyle.MULTI_LINE_STYLE);
  }

  @Override
  public int hashCode() {
    // Uses the 31-based fold of the discussion entity: longs xor their high and low halves, rev_
    // is added directly, and a null body adds 0.
    final int prime = 31;
    int result = 1;
    result = prime * result + (int) (agendaId_ ^ (agendaId_ >>> 32));
    result = prime * result + ((body_ == null) ? 0 : body_.hashCode());
    result = prime * result + (int) (discussionId_ ^ (discussionId_ >>> 32));
    result = prime * result + (int) (id_ ^ (id_ >>> 32));
    result = prime * result + rev_;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // An exact class match is required, so a subclass instance never compares equal.
    if (getClass() != obj.getClass())
      return false;
    MeetingAgendaDiscussionBody other = (MeetingAgendaDiscussionBody) obj;
    if (agendaId_ != other.agendaId_)
      return false;
    if (body_ == null) {
      if (other.body_ != null)
        return false;
    } else if (!body_.equals(other.body_))
      return false;
    if (discussionId_ != other.discussionId_)
      return false;
    // Two rows with the same id but a different rev_ or body are unequal, since every field is
    // checked.
    if (id_ != other.id_)
      return false;
    if (rev_ != other.rev_)
      return false;
    return true;
  }
}
