/*
 * Declares the persistence operations for agenda discussion records, which S2Dao maps onto
 * MeetingAgendaDiscussion beans. Writes take one bean and return an int, reads return one bean or
 * an array, and no state is kept between calls.
 */
package org.seasar.tugboat.gtd.contents.meeting.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;

@S2Dao(bean = MeetingAgendaDiscussion.class)
public interface MeetingAgendaDiscussionsDao {

    @Arguments( { "discussion" })
    public int insert(MeetingAgendaDiscussion discussion);

    @Arguments( { "discussion" })
    public int update(MeetingAgendaDiscussion discussion);

    @Arguments( { "discussion" })
    public int updateDelFlag(MeetingAgendaDiscussion discussion);

    public MeetingAgendaDiscussion findNewId();

    @Arguments( { "userId", "startDate", "endDate" })
    public MeetingAgendaDiscussion[] findByUserIdForTimeline(long userId,
            String startDate, String endDate);

    @Arguments( { "id" })
    public MeetingAgendaDiscussion findDiscussionRelationById(long id);

    @Arguments( { "agendaId" })
    public MeetingAgendaDiscussion findExistsDiscussionByAgendaId(long agendaId);

}
