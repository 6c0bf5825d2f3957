/*
 * Implements the activity operations by turning DTOs into entities with ActivityDxo, stamping
 * times from CalendarUtil, and calling the activity, member and relation DAOs and
 * FeedTokenService. Reads fetch the activity's member rows and hand them to the converter along
 * with the activities. getOwnActivities also creates feed tokens for activities that have none
 * before converting them. addWithMember takes one new id from the DAO and uses it for the
 * activity, its relation and its first member. Removal flags the activity deleted only when it has
 * no tasks and no meetings.
 */
package org.seasar.tugboat.gtd.contents.activity.service.impl;

import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivitiesDao;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityMembersDao;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityRelationsDao;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityRelationDto;
import org.seasar.tugboat.gtd.contents.activity.dxo.ActivityDxo;
import org.seasar.tugboat.gtd.contents.activity.entity.Activity;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityRelation;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingBasicsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.webservices.service.FeedTokenService;

public class ActivityServiceImpl implements ActivityService{
	Logger logger_ = Logger.getLogger(ActivityServiceImpl.class);

	ActivitiesDao activitiesDao_;
	ActivityMembersDao activityMembersDao_;
	ActivityRelationsDao activityRelationsDao_;
	ActivityDxo activityDxo_;

	TaskRelationsDao taskRelationsDao_;
	MeetingBasicsDao meetingBasicDao_;

	FeedTokenService feedTokenService_;

	public void setActivitiesDao(ActivitiesDao activitiesDao) {
		this.activitiesDao_ = activitiesDao;
	}

	public void setActivityMembersDao(ActivityMembersDao activityMembersDao) {
		this.activityMembersDao_ = activityMembersDao;
	}

	public void setActivityRelationsDao(ActivityRelationsDao activityRelationsDao) {
		this.activityRelationsDao_ = activityRelationsDao;
	}

	public void setActivityDxo(ActivityDxo activityDxo){
		this.activityDxo_ = activityDxo;
	}

	public void setTaskRelationsDao(TaskRelationsDao taskRelationsDao) {
    	this.taskRelationsDao_ = taskRelationsDao;
    }

	public void setMeetingBasicsDao(MeetingBasicsDao meetingBasicDao) {
	    this.meetingBasicDao_ = meetingBasicDao;
	}

	public void setFeedTokenService(FeedTokenService feedTokenService) {
		this.feedTokenService_ = feedTokenService;
	}

	public ActivityDto[] getActivitiesByKeyword(String keyword){
		// The same "%keyword%" pattern searches both activities and members, and the converter
		// receives both arrays; the keyword is not lowercased.
		Activity[] activities = activitiesDao_.selectActivitiesSearch("%"+keyword+"%");
		ActivityMember[] members = activityMembersDao_.findActivityMembersSearch("%"+keyword+"%");
		return activityDxo_.convertActivityDtos(activities, members);
	}

	public ActivityDto getActivityById(long id) {
		Activity activity = activitiesDao_.selectActivityById(id);
		// Members are read separately under the same id and passed with the activity to the
		// converter.
		ActivityMember[] members = activityMembersDao_.findActivityMembersByActivityId(id);

		return activityDxo_.convertActivityDto(activity, members);

	}

	public ActivityDto[] getOwnActivities(long id){

		// 自分が所有するactivityの取得
		Activity[] activities = activitiesDao_.selectOwnActivities(id);


		// フィードトークンが空の場合は自動生成する
		for (Activity a : activities) {
			// Null and empty tokens both count as missing; the new token is set on the entity
			// before conversion so the returned DTOs can carry it.
			if (a.getFeedToken() == null || "".equals(a.getFeedToken())) {
				String token = feedTokenService_.create(a.getId(), id);
				a.setFeedToken(token);
			}
		}

		return activityDxo_.convertActivityDtos(activities);
	}


	public void add(ActivityDto dto) {
		// The new id is written back into the caller's DTO, so the caller can read it from dto
		// after add returns.
		dto.setId(activitiesDao_.selectNewId().getId());
		Activity entity = activityDxo_.convertActivity(dto);
		String nowString = CalendarUtil.now("yyyyMMddHHmmss");
		// The start date is the yyyyMMdd prefix of the same timestamp used for registered and
		// modified.
		entity.setStartDate(nowString.substring(0, 8));
		entity.setRegistered(nowString);
		entity.setModified(nowString);
		activitiesDao_.insert(entity);
	}

	public void addWithMember(ActivityDto dto, ActivityRelationDto relationsDto,
            ActivityMemberDto memberDto) {
		// This one id is set on the activity, the relation and the member so the three rows point
		// to the same activity; unlike add, the incoming DTO is not given the id.
		long activityId = activitiesDao_.selectNewId().getId();
		Activity activity = activityDxo_.convertActivity(dto);
		activity.setId(activityId);

		String nowString = CalendarUtil.now("yyyyMMddHHmmss");

		activity.setStartDate(nowString.substring(0, 8));
	    activity.setRegistered(nowString);
	    activity.setModified(nowString);

	    ActivityRelation relations = activityDxo_.convertActivityRelations(relationsDto);
	    relations.setActivityId(activityId);

		ActivityMember member = activityDxo_.convertActivityMember(memberDto);
	    member.setActivityId(activityId);
		member.setStartDate(nowString.substring(0, 8));
	    member.setRegistered(nowString);
	    member.setModified(nowString);

		// Rows are inserted as activity, relation, then member, and the feed token is created last
		// for the member's user.
		activitiesDao_.insert(activity);
		activityRelationsDao_.insert(relations);
		activityMembersDao_.insert(member);

		// 作成時にフィードトークンを生成しておく
		feedTokenService_.create(activityId, member.getUserId());
	}

	public void update(ActivityDto dto){
		Activity entity = activityDxo_.convertActivity(dto);
		// Only the modified time is restamped before the update.
		entity.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
		activitiesDao_.update(entity);
	}

	public void updateActivityColor(ActivityRelationDto dto){
		ActivityRelation relations = activityDxo_.convertActivityRelations(dto);
		// The relation is saved as converted, with no timestamp set.
		activityRelationsDao_.update(relations);
	}

	public void updateWithRelations(ActivityDto activity, ActivityRelationDto relation) {
		// The activity update runs before the color update, and nothing here undoes the first if
		// the second fails.
		this.update(activity);
		this.updateActivityColor(relation);
	}

	public int getActivityCountByUserId(long id) {
		// Counts come from the member DAO, keyed by user id.
		return(this.activityMembersDao_.getActivityRecordCountByUserId(id));
	}

	public int remove(ActivityDto dto) {
	    // These counts cover the whole activity across all its members, not a single user.
	    int tasks = taskRelationsDao_.getCountByActivityId(dto.getId());
	    int meetings = meetingBasicDao_.getCountByActivityId(dto.getId());

	    int result = 0;
	    if (tasks == 0 && meetings == 0) {
	        // On success the activity is flagged as deleted and all of its feed tokens are
	        // deleted; otherwise 0 is returned and nothing changes.
	        result = activitiesDao_.updateDeleteFlagById(dto.getId());
        	// フィードトークンは削除する
        	feedTokenService_.deleteByActivityId(dto.getId());
    	}

		return result;
	}
}
