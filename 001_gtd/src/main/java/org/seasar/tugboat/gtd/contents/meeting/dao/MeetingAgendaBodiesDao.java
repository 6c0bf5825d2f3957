/*
 * Declares the insert and update operations for MeetingAgendaBody rows, which S2Dao implements at
 * run time.
 */
package org.seasar.tugboat.gtd.contents.meeting.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaBody;

@S2Dao(bean=MeetingAgendaBody.class)
public interface MeetingAgendaBodiesDao {
    
    /** アジェンダ本体情報登録 */
    @Arguments("agendaBody")
    public int insert(MeetingAgendaBody agendaBody);

    /** アジェンダ本体情報更新 */
    @Arguments("agendaBody")
    public int update(MeetingAgendaBody agendaBody);
}
