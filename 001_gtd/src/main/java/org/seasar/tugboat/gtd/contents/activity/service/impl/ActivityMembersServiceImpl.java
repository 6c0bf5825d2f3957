/*
 * Implements the member operations by converting between DTOs and entities with ActivityDxo and
 * UserDxo and passing storage work to the DAOs. Each collaborator must be injected through its
 * setter before any method runs. Keyword searches wrap the text in LIKE wildcards, and the user
 * searches also lowercase it first. Adding a member writes a member row, then a relation row whose
 * color avoids one already in use, then a feed token, in that order. Removal marks the member
 * deleted only when that member has no tasks and no meetings in the activity.
 */
package org.seasar.tugboat.gtd.contents.activity.service.impl;

import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityMembersDao;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityRelationsDao;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.dxo.ActivityDxo;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityPageCondition;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityRelation;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityMembersService;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingBasicsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.user.dao.UsersDao;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.dxo.UserDxo;
import org.seasar.tugboat.gtd.contents.user.entity.User;
import org.seasar.tugboat.gtd.webservices.service.FeedTokenService;

public class ActivityMembersServiceImpl implements ActivityMembersService {
	Logger logger_ = Logger.getLogger(ActivityMembersServiceImpl.class);

	/**
	 * These fields stay null until their setters are called, so calling a method before wiring
	 * fails with a NullPointerException.
	 */
	ActivityMembersDao activityMembersDao_;
	ActivityDxo activityDxo_;
	UsersDao usersDao_;
	UserDxo userDxo_;
	ActivityRelationsDao activityRelationsDao_;
	TaskRelationsDao taskRelationsDao_;
	MeetingBasicsDao meetingBasicDao_;
	FeedTokenService feedTokenService_;

	public void setActivityMembersDao(ActivityMembersDao activityMembersDao){
		this.activityMembersDao_ = activityMembersDao;
	}

	public void setActivityDxo(ActivityDxo activityDxo){
		this.activityDxo_ = activityDxo;
	}

	public void setUsersDao(UsersDao usersDao) {
		this.usersDao_ = usersDao;
	}

	public void setUserDxo(UserDxo userDxo) {
		this.userDxo_ = userDxo;
	}

	public void setActivityRelationsDao(ActivityRelationsDao activityRelationsDao) {
		activityRelationsDao_ = activityRelationsDao;
	}

    public void setTaskRelationsDao(TaskRelationsDao taskRelationsDao) {
        taskRelationsDao_ = taskRelationsDao;
    }

	public void setMeetingBasicsDao(MeetingBasicsDao meetingBasicDao) {
	    this.meetingBasicDao_ = meetingBasicDao;
	}

	public void setFeedTokenService(FeedTokenService feedTokenService) {
		this.feedTokenService_ = feedTokenService;
	}

	public ActivityMemberDto[] getAllMembers(){
		ActivityMember[] members = activityMembersDao_.findAll();
		return activityDxo_.convertMemberDtos(members);
	}

	public UserDto[] getActivityMembers(String name) {
		// 検索文字は小文字に統一
		if (name != null) {
			// A null name skips the lowercasing and is then concatenated as the text "null",
			// giving the pattern "null%".
			name = name.toLowerCase();
		}
		// The wildcard goes on the end only, so this is a prefix match: the name "ab" becomes
		// "ab%", which matches values that start with "ab".
		User[] users = usersDao_.findUsersByKeyword(name + "%");

		return userDxo_.convertUserDtos(users);
	}

	public UserDto[] getActibityMembersByActivityIdAndKeyword(long activityId, String name) {
		// 検索文字は小文字に統一
		if (name != null) {
			name = name.toLowerCase();
		}
		// Here the keyword is wrapped on both sides, so "ab" becomes "%ab%" and matches anywhere
		// in the value; the search is also limited to the given activity.
		User[] users = usersDao_.findUsersByActivityIdAndKeyword(activityId, "%" + name + "%");

		return userDxo_.convertUserDtos(users);
	}

	public ActivityMemberDto[] getActivityMembersList(long id) {
		ActivityMember[] members = activityMembersDao_.selectByActivityId(id);
		return activityDxo_.convertMemberDtos(members);

	}

	public ActivityMemberDto[] getActivityMembersList(long id, int offset, int limit){
		// The offset and limit are handed to the DAO unchanged, with no check here for zero or
		// negative values.
		ActivityPageCondition condition = new ActivityPageCondition();
		condition.setActivityId(id);
		condition.setOffset(offset);
		condition.setLimit(limit);
		ActivityMember[] members = activityMembersDao_.selectByActivityIdPerPage(condition);
		return activityDxo_.convertMemberDtos(members);
	}

	public ActivityMemberDto[] getActivityMembersByActivities(Long[] ids){
		ActivityMember[] members = activityMembersDao_.findActivityMembersByActivityIds(ids);
		return activityDxo_.convertMemberDtos(members);
	}

	public ActivityMemberDto[] getMembersListRelatedToUser(long id){
		ActivityMember[] members = activityMembersDao_.findByUserId(id);
		return activityDxo_.convertMemberDtos(members);
	}

	public ActivityMemberDto[] getMembersByIdAndKeyword(long id, String keyword) {
		// Unlike the user searches, this keyword is not lowercased; "x" becomes "%x%".
		ActivityMember[] members = activityMembersDao_.findActivityMembersByIdAndKeyword(id, "%" + keyword + "%");
		return activityDxo_.convertMemberDtos(members);
	}

    public ActivityMemberDto getMemberByActivityIdAndUserId(long activityId, long userId) {
        ActivityMember member = activityMembersDao_.findByActivityIdAndUserId(activityId, userId);
        return activityDxo_.convertMemberDto(member);
    }

	public void add(ActivityMemberDto member) {
		ActivityMember entity = activityDxo_.convertActivityMember(member);
		// One timestamp feeds all three fields, so they always agree; the start date is its first
		// eight characters, the yyyyMMdd part.
		String nowString = CalendarUtil.now("yyyyMMddHHmmss");
		entity.setStartDate(nowString.substring(0, 8));
		entity.setRegistered(nowString);
		entity.setModified(nowString);
		activityMembersDao_.insert(entity);

        // 色の重複をさける
        ActivityRelation notUsedColor = activityRelationsDao_.findNotUsedActivityColorByMemberId(member.getUserId());
		ActivityRelation relations = activityDxo_.convertFromActivityMembersDtoToActivityRelations(member);
		relations.setColorId((notUsedColor != null && notUsedColor.getColorId() != 0) ? notUsedColor.getColorId() : 1);
		activityRelationsDao_.insert(relations);

		// フィードトークンを生成
		feedTokenService_.create(member.getActivityId(), member.getUserId());

	}

	public void update(ActivityMemberDto member) {
		// Only the modified time is restamped; the start and registered values come from the DTO
		// as converted.
		ActivityMember entity = activityDxo_.convertActivityMember(member);
		entity.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
		activityMembersDao_.update(entity);
	}

	public int remove(ActivityMemberDto member) {
	    // Both counts are limited to this activity and this user; a task or a meeting by the
	    // member blocks the removal.
	    int tasks = taskRelationsDao_.getCountByActivityIdAndPersonId(member.getActivityId(), member.getUserId());
	    int meetings = meetingBasicDao_.getCountByActivityIdAndPostedUserId(member.getActivityId(), member.getUserId());

	    // When removal is blocked the method returns 0, the same value as an update that touches
	    // no row, and the feed token is kept.
	    int result = 0;
	    if (tasks == 0 && meetings == 0) {
	        // The member row is flagged as deleted rather than removed, and the feed token is
	        // deleted only in this branch.
	        result = activityMembersDao_.updateDeleteFlagByActivityIdAndUserId(member.getActivityId(), member.getUserId());
        	// フィードトークンは削除する
        	feedTokenService_.deleteByActivityIdAndUserId(member.getActivityId(), member.getUserId());
    	}

		return result;
	}

}
