/*
 * Declares S2Dao reads and writes for meeting agendas. The insert and the three update variants
 * each take one MeetingAgenda. The finders select agendas by meeting, by meeting and agenda
 * together, by user within a date range given as strings, or by arrays of ids.
 */
package org.seasar.tugboat.gtd.contents.meeting.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;

@S2Dao(bean = MeetingAgenda.class)
public interface MeetingAgendasDao {

    @Arguments( { "agenda" })
    public int insert(MeetingAgenda agenda);

    @Arguments( { "agenda" })
    public int update(MeetingAgenda agenda);

    @Arguments( { "agenda" })
    public int updateStatus(MeetingAgenda agenda);

    @Arguments( { "agenda" })
    public int updateDelFlag(MeetingAgenda agenda);

    public MeetingAgenda findNewId();

    @Arguments( { "meetingId" })
    public MeetingAgenda[] findByMeetingId(long meetingId);

    @Arguments( { "meetingId", "agendaId" })
    public MeetingAgenda[] findWithDiscussionByMeetingIdAndAgendaId(
            long meetingId, long agendaId);

    @Arguments( { "meetingId" })
    public MeetingAgenda[] findWithDiscussionByMeetingId(long meetingId);

    @Arguments( { "userId", "startDate", "endDate" })
    public MeetingAgenda[] findByUserIdForTimeline(long userId,
            String startDate, String endDate);

    @Arguments( { "id" })
    public MeetingAgenda findAgendaRelationById(long id);

    /**
     * The ids arrive as one boxed Long array under the single name ids, so the query receives the
     * whole set in one argument; getTaskRows takes the same shape.
     */
    @Arguments( { "ids" })
    public MeetingAgenda[] getCommentRows(Long[] ids);

    @Arguments( { "ids" })
    public MeetingAgenda[] getTaskRows(Long[] ids);

}
