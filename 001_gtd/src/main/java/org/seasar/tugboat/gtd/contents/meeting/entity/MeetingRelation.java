/*
 * Links one meeting (basicId_) to one agenda (agendaId_), mapped by S2Dao to meeting_relations
 * through @Bean and the getters' @Column names. equals and hashCode also include the row's own ID,
 * so the same meeting–agenda pair saved twice yields two unequal objects.
 */
package org.seasar.tugboat.gtd.contents.meeting.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * ミーティング関連アジェンダの関連づけエンティティ.
 * 
 */
@Bean(table = "meeting_relations")
public class MeetingRelation implements Serializable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -3419995982769822342L;

    /** ID */
    private long id_;

    /** 関連づけ用のミーティング情報のID */
    private long basicId_;

    /** 関連づけるアジェンダのID */
    private long agendaId_;

    /**
     * @return id
     */
    @Column("ID")
    public long getId() {
        return id_;
    }

    /**
     * @param id
     *            ID
     */
    public void setId(long id) {
        this.id_ = id;
    }

    /**
     * @return basicId
     */
    @Column("BASIC_ID")
    public long getBasicId() {
        return basicId_;
    }

    /**
     * @param basicId
     *            関連づけ用のミーティング情報のID
     */
    public void setBasicId(long basicId) {
        this.basicId_ = basicId;
    }

    /**
     * @return agendaId
     */
    @Column("AGENDA_ID")
    public long getAgendaId() {
        return agendaId_;
    }

    /**
     * @param agendaId
     *            関連づけるアジェンダのID
     */
    public void setAgendaId(long agendaId) {
        this.agendaId_ = agendaId;
    }

    /**
     * ToString.
     * 
     * @return メンバの値を出力する。
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each long ID is folded by XOR-ing its high and low 32 bits. An agendaId_ of 7
        // contributes 7, so the first step gives 31 * 1 + 7 = 38.
        result = prime * result + (int) (agendaId_ ^ (agendaId_ >>> 32));
        result = prime * result + (int) (basicId_ ^ (basicId_ >>> 32));
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The getClass check means a subclass instance never equals a MeetingRelation.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MeetingRelation other = (MeetingRelation) obj;
        // All three IDs must match, checked in the same order as in hashCode.
        if (agendaId_ != other.agendaId_) {
            return false;
        }
        if (basicId_ != other.basicId_) {
            return false;
        }
        if (id_ != other.id_) {
            return false;
        }
        return true;
    }

}
