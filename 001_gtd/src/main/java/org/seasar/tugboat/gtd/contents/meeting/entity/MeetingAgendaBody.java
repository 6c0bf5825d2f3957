/*
 * Holds an ID, an AGENDA_ID value, an int REV value and BODY text, which S2Dao maps to the
 * meeting_agenda_bodies table; equals, hashCode and toString all use all four fields.
 */
package org.seasar.tugboat.gtd.contents.meeting.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="meeting_agenda_bodies")
public class MeetingAgendaBody implements Serializable {
	private static final long serialVersionUID = -3353724159546380957L;
	private long id_;
	private long agendaId_;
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
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}


	/**
	 * Uses the same 31-multiplier scheme over all four fields. For a new instance (zeros and a
	 * null body) it gives 31 * 31 * 31 * 31 = 923521.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (agendaId_ ^ (agendaId_ >>> 32));
		result = prime * result + ((body_ == null) ? 0 : body_.hashCode());
		result = prime * result + (int) (id_ ^ (id_ >>> 32));
		result = prime * result + rev_;
		return result;
	}

	/**
	 * Equal only for the exact same class with all four fields matching; a null body matches only
	 * another null body, so two new instances are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final MeetingAgendaBody other = (MeetingAgendaBody) obj;
		if (agendaId_ != other.agendaId_)
			return false;
		if (body_ == null) {
			if (other.body_ != null)
				return false;
		} else if (!body_.equals(other.body_))
			return false;
		if (id_ != other.id_)
			return false;
		if (rev_ != other.rev_)
			return false;
		return true;
	}

}
