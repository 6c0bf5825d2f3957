/*
 * Declares S2Dao access to top-level meeting records. Writes take a MeetingBasic, and lookups
 * filter by user and id. The browse list and both of its count queries take the same
 * MeetingBrowsePageCondition type as their only criteria object.
 */
package org.seasar.tugboat.gtd.contents.meeting.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBrowsePageCondition;

@S2Dao(bean = MeetingBasic.class)
public interface MeetingBasicsDao {

    @Arguments( { "basic" })
    public int insert(MeetingBasic basic);

    @Arguments( { "basic" })
    public int update(MeetingBasic basic);

    @Arguments( { "basic" })
    public int updateStatus(MeetingBasic basic);

    @Arguments( { "userId", "basicId" })
    public MeetingBasic findById(long userId, long basicId);

    public MeetingBasic findNewId();

    @Arguments( { "condition" })
    public MeetingBasic[] findByUserId(MeetingBrowsePageCondition condition);

    /**
     * Returns a single MeetingBasic, unlike getCountByActivityId below, which returns a plain int.
     */
    @Arguments( { "condition" })
    public MeetingBasic findCountByQueryParams(MeetingBrowsePageCondition condition);

    @Arguments( { "condition" })
    public MeetingBasic findDefaultCountByFolder(MeetingBrowsePageCondition condition);

    @Arguments( { "id", "userId" })
    public MeetingBasic[] findWithTaskById(long id, long userId);

    @Arguments( { "userId", "startDate", "endDate" })
    public MeetingBasic[] findByUserIdForTimeline(long userId,
            String startDate, String endDate);

    /**
     * Takes only an activity id and returns an int straight from the query; the next method also
     * binds a posted user id as a second argument.
     */
    @Arguments( { "activityId" })
    public int getCountByActivityId(long activityId);

    @Arguments( { "activityId", "postedUserId" })
    public int getCountByActivityIdAndPostedUserId(long activityId, long postedUserId);
}
