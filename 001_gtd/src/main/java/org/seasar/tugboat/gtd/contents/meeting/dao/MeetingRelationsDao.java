/*
 * Declares storage of MeetingRelation link records and lookup of one relation by agenda id through
 * S2Dao.
 */
package org.seasar.tugboat.gtd.contents.meeting.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingRelation;

/**
 * Maps the interface to MeetingRelation. insert binds its argument as relations, and
 * findByAgendaId binds the int id as agendaId.
 */
@S2Dao(bean=MeetingRelation.class)
public interface MeetingRelationsDao {

    /** 紐付け情報登録 */
    @Arguments("relations")
    public int insert(MeetingRelation relations);

    /** アジェンダIdから紐付け情報を取得 */
    @Arguments("agendaId")
    public MeetingRelation findByAgendaId(int agendaId);
}
