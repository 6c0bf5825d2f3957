/*
 * Declares insert and update for MeetingAgendaDiscussionBody, each returning an int from the
 * implementation that S2Dao generates.
 */
package org.seasar.tugboat.gtd.contents.meeting.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussionBody;

@S2Dao(bean=MeetingAgendaDiscussionBody.class)
public interface MeetingAgendaDiscussionBodiesDao {
    
    /** アジェンダ議論本体情報登録 */
    @Arguments("discussionBody")
    public int insert(MeetingAgendaDiscussionBody discussionBody);
    
    /** アジェンダ議論本体情報更新 */
    @Arguments("discussionBody")
    public int update(MeetingAgendaDiscussionBody discussionBody);
}
