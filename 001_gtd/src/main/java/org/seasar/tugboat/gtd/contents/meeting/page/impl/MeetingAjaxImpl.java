/*
 * Serves the meetings index page's asynchronous requests and meeting creation. Query, pager and
 * form values arrive through setters. Each public method reads the login user from SessionUtil,
 * calls a service, and either turns the result into a string through MeetingHelper or, for add,
 * returns a new id. Status, activity and register filters are comma-separated id lists that
 * splitTokenToInteger and splitTokenToLong turn into arrays, dropping "0" tokens and turning an
 * empty result into null. Both list methods use the same filter conditions, so their counts and
 * rows agree.
 */
package org.seasar.tugboat.gtd.contents.meeting.page.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityMembersService;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.helper.MeetingHelper;
import org.seasar.tugboat.gtd.contents.meeting.page.MeetingAjax;
import org.seasar.tugboat.gtd.contents.meeting.service.MeetingService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * index page Ajax implements
 *
 */
@FormAnnotation(formId = "meetingAjax", isAuthorizationCheck = true,
	isDirectAccessCheck = true)

public class MeetingAjaxImpl implements MeetingAjax {

	// Getter, Setter
	// import search params
	// FilterConditionAreaの属性を同時に取得する
	public String getQueryStatusId() { return queryStatusId_;}
	/**
	 * Filter values stay raw comma-separated strings such as "1,0,3" and are parsed again on every
	 * request by the split helpers below.
	 */
	public void setQueryStatusId(String queryStatusId)
			{queryStatusId_ = queryStatusId; }
	public String getQueryActivityId() {return queryActivityId_;}
	public void setQueryActivityId(String queryActivityId)
			{queryActivityId_ = queryActivityId;}
	public String getQueryRegisterId() {return queryRegisterId_;}
	public void setQueryRegisterId(String queryRegisterId)
	{queryRegisterId_=queryRegisterId;}
	// pager value setter/getter
	public int getCurrentPageNumber(){	 return currentPageNumber_;}
	/**
	 * currentPageNumber_ is only passed through to the helper, while offset_ and limit_ go into
	 * the search condition and limit_ also goes to the helper.
	 */
	public void setCurrentPageNumber(int currentPageNumber)
			{currentPageNumber_ = currentPageNumber;}
	public int getOffset() { return offset_;}
	public void setOffset(int offset) {offset_ = offset;}
	public int getLimit() {return limit_;}
	public void setLimit(int limit) {limit_ = limit;}
	public long getActivityId() {return activityId_;}
	public void setActivityId(long activityId) {activityId_ = activityId;}
	/**
	 * title, activityId and similar properties can reach the new meeting in add through
	 * BeanUtils.copyProperties, which matches properties by name.
	 */
	public String getTitle() {return title_;}
	public void setTitle(String title) {title_ = title;}
	public String getDescriptionTextile() {return descriptionTextile_;}
	public void setDescriptionTextile(String descriptionTextile) {
		this.descriptionTextile_ = descriptionTextile;
	}
	/**
	 * id_ selects the meeting for getMeetingBalloonJson and defaults to 0 when it was never set.
	 */
	public long getId() {return id_;}
	public void setId(long id) {id_ = id;}
	// Setter
	public void setMeetingHelper(MeetingHelper meetingHelper) {
		meetingHelper_ = meetingHelper;
	}
	public void setMeetingService(MeetingService meetingService){
		meetingService_ = meetingService;
	}
	public void setActivityMemberService(
			ActivityMembersService activityMemberService) {
		activityMemberService_ = activityMemberService;
	}
	public void setActivityService(ActivityService activityService){
		activitySerice_ = activityService;
	}

	/** meetingのfolder別カウント数を返す */
	public String getFolderMeetingCountJson() {
		// 現在ログインしているuserId
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// 検索用Dtoセット
		MeetingBasicDto conditionDto = new MeetingBasicDto();
		// Counts are scoped to the login user, and each filter list becomes null when it is absent
		// or holds only "0" tokens, so a queryStatusId_ of "0" gives null.
		conditionDto.setUserId(sessionLoginUser.getUserId());
		conditionDto.setQueryStatusIds(splitTokenToInteger(queryStatusId_,","));
		// Activity ids are parsed as Long, while status and register ids are parsed as Integer.
		conditionDto.setQueryActivityIds(splitTokenToLong(queryActivityId_,","));
		conditionDto.setQueryRegisterIds(splitTokenToInteger(queryRegisterId_,","));
		// service実行
		MeetingBasicDto basicDto = meetingService_.getDefaultCountByFolder(conditionDto);
		// json作成
		String result = meetingHelper_.createFolderMeetingCountJson(basicDto);
		return result;
	}

	/** get meeting list(folder and pager) */
	public String getMeetingListByQueryParams() {
		// 現在ログインしているuserId
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// 検索用Dtoセット
		MeetingBasicDto conditionDto = new MeetingBasicDto();
		conditionDto.setUserId(sessionLoginUser.getUserId());
		conditionDto.setQueryStatusIds(splitTokenToInteger(queryStatusId_,","));
		conditionDto.setQueryActivityIds(splitTokenToLong(queryActivityId_,","));
		conditionDto.setQueryRegisterIds(splitTokenToInteger(queryRegisterId_,","));
		// The condition matches the folder counts plus paging. The same conditionDto then feeds
		// both the page query and the row count query, so the total passed to the helper counts
		// exactly the filtered rows.
		conditionDto.setOffset(offset_);
		conditionDto.setLimit(limit_);
		// basicMeetingを取得、、、
		MeetingBasicDto[] basicDtoList = meetingService_.getMeetingBasicList(conditionDto);
		// RecordNumberを取得、、、
		MeetingBasicDto basicDto = meetingService_.getMeetingCountByQueryParams(conditionDto);

		// pagerした結果包括jsonを返す
		String result = meetingHelper_.createMeetingList(
				basicDtoList,
				basicDto.getRowCount(),
				currentPageNumber_,
				limit_);
		return result;
	}

	/**
	 * 「,」区切れを[Integer[]]に分解する
	 * the meaning of [0] is (所属なし) <- 本来はNullが入っている
	 * */
	private Integer[] splitTokenToInteger(String tokens, String delimiter){
		// A null input returns null, which is the same value that an empty string or a list of
		// only "0" tokens produces below.
		if(tokens == null) return null;

		// StringTokenizer merges consecutive delimiters and yields no token for an empty string,
		// so "1,,2" gives 1 and 2.
		StringTokenizer tokenClass = new StringTokenizer(tokens, delimiter);
		List<Integer> paramList = new ArrayList<Integer>();
		while(tokenClass.hasMoreTokens()){
			String classId = tokenClass.nextToken();
			// Only the exact string "0" is skipped, so "00" parses to 0 and is kept.
			if("0".equals(classId)){continue;};
			// Any non-numeric token, such as "a" or " 2" with a leading space, aborts the whole
			// call with SystemUnexpectedRuntimeException.
			try {
				paramList.add(new Integer(classId));
			} catch (NumberFormatException e) {
				throw new SystemUnexpectedRuntimeException(e);
			}
		}
		// Example: "0,2,5" gives [2, 5], while "0" gives null.
		return paramList.size() == 0
				? null : paramList.toArray(new Integer[paramList.size()]);
	}
	/** 「,」区切れを[Long[]]に分解する */
	private Long[] splitTokenToLong(String tokens, String delimiter){
		// Follows the same rules as splitTokenToInteger but parses Long, so a token such as
		// "3000000000" is accepted here.
		if(tokens == null)return null;

		StringTokenizer tokenClass = new StringTokenizer(tokens, delimiter);
		List<Long> paramList = new ArrayList<Long>();
		while(tokenClass.hasMoreTokens()){
			String classId = tokenClass.nextToken();
			if("0".equals(classId)){continue;};
			try {
				paramList.add(new Long(classId));
			} catch (NumberFormatException e) {
				throw new SystemUnexpectedRuntimeException(e);
			}
		}
		return paramList.size() == 0 ? null :paramList.toArray(new Long[paramList.size()]);
	}

	/* get activities json */
	public String getActivitiesJson(){
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// Activities are looked up by the login user's id alone, and no request property of this
		// bean affects the result.
		ActivityDto[] activities = activitySerice_.getOwnActivities(sessionLoginUser.getUserId());
		return meetingHelper_.createActivitiesJsonForTask(activities);
	}

	/** get register json */
	public String getRegisterJson(){
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// Members are looked up by the login user's id only, and no filter or pager value is read.
		ActivityMemberDto[] activityMembersDto
			= activityMemberService_.getMembersListRelatedToUser(
					sessionLoginUser.getUserId());
		return meetingHelper_.createBrowserRegisterJson(activityMembersDto);

	}

	/** get meeting ballon json */
	public String getMeetingBalloonJson(){
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// The meeting is chosen by id_, and the login user id is passed along with it.
		MeetingBasicDto basicDto = meetingService_
				.getMeetingBasicWithTask(id_,sessionLoginUser.getUserId());
		return meetingHelper_.createMeetingBallonJson(basicDto);
	}

	// ..............................................
	// +++ create/update methods +++
	// ......................................
	/** create meeting */
	public long add(){
		// 現在ログインしているuserId
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// Any failure here, including the checked exceptions thrown by copyProperties, is wrapped
		// in SystemUnexpectedRuntimeException, so callers see a single runtime exception type.
		try{
			// 作成するmeetingBasicを取得
			MeetingBasicDto basicDto = new MeetingBasicDto();
			// copyProperties(dest, orig) copies this bean's readable properties into same-named
			// writable ones on the dto. The setters that follow run after the copy, so their
			// values win over anything copied.
			BeanUtils.copyProperties(basicDto,this);
			basicDto.setBody(getDescriptionTextile());
			// The login user is recorded as both the poster and the owner of the new meeting.
			basicDto.setPostedUserId(sessionLoginUser.getUserId());
			basicDto.setUserId(sessionLoginUser.getUserId());
			// service実行
			MeetingBasicDto resultBasicDto = meetingService_.addMeeting(basicDto);
			// The id is read from the dto that the service returns, not from basicDto.
			return resultBasicDto.getId();
		} catch(Exception e){
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	/** 検索条件private */
	private String queryStatusId_;
	private String queryActivityId_;
	private String queryRegisterId_;
	/** pager value private */
	private int currentPageNumber_;
	/**
	 * offset_ and limit_ stay 0 until they are set.
	 */
	private int offset_;
	private int limit_;
	private long activityId_;
	private String title_;
	private String descriptionTextile_;
	private long id_;

	// Seasar autoInjection
	private MeetingHelper meetingHelper_;
	/**
	 * These references are filled by the setters above, and every public method dereferences at
	 * least one of them, so they must be set before any call.
	 */
	private MeetingService meetingService_;
	private ActivityMembersService activityMemberService_;
	private ActivityService activitySerice_;
}
