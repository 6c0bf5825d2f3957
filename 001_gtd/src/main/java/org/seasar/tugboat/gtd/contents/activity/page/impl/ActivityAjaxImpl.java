/*
 * Ajax endpoints for the activity screen. Setters supply the inputs and inject the two services
 * and the helper. Each action method reads the login user from SessionUtil, loads or changes data
 * through ActivityService or ActivityMembersService, and then either returns a string built by
 * ActivityHelper or returns null after a write. Read methods pass on whatever the helper returns,
 * including null when nothing was found. remove is the only method that reports failure, using the
 * literal "[ERROR]" when no row was affected.
 */
package org.seasar.tugboat.gtd.contents.activity.page.impl;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityRelationDto;
import org.seasar.tugboat.gtd.contents.activity.helper.ActivityHelper;
import org.seasar.tugboat.gtd.contents.activity.page.ActivityAjax;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityMembersService;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * タスク画面ajax用actionクラス
 *
 */
@FormAnnotation(
		formId="activityAjax", description="activityAjax",
		isAuthorizationCheck=true, isDirectAccessCheck=true,
		isAdminTool=false,
		errorPage="")
public class ActivityAjaxImpl implements ActivityAjax {

//--Field--------------------------------------------------------------------------------------------------------------
	Logger logger_ = Logger.getLogger(ActivityAjaxImpl.class);

	ActivityService activityService_;

	ActivityMembersService activityMemberService_;

	ActivityHelper activityHelper_;

	String keyword_;

	long userId_;

	long activityId_;

	String activityName_;

	String description_;

	int statusId_;

	int colorId_;

	/**
	 * offset_ and limit_ form the paging window for getMembersByActivityId; limit_ also serves as
	 * the page size for the page count, so it must be non-zero.
	 */
	int offset_;

	int limit_;

	int currentPageNumber_;

	/**
	 * update() converts this flag to "1" or "0" on the DTO.
	 */
	boolean isSendMail_;

//--Getter, Setter-----------------------------------------------------------------------------------------------------
	public void setActivityService(ActivityService activityService) {
		activityService_ = activityService;
	}


	public void setActivityMemberService(ActivityMembersService activityMemberService) {
		activityMemberService_ = activityMemberService;
	}


	public void setActivityHelper(ActivityHelper activityHelper) {
		activityHelper_ = activityHelper;
	}


	public void setKeyword(String keyword) {
		keyword_ = keyword;
	}


	public void setUserId(long userId) {
		userId_ = userId;
	}


	public void setActivityId(long activityId) {
		activityId_ = activityId;
	}


	public void setActivityName(String activityName) {
		activityName_ = activityName;
	}


	public void setDescription(String description) {
		description_ = description;
	}


	public void setStatusId(int statusId) {
		statusId_ = statusId;
	}


	public void setColorId(int colorId) {
		colorId_ = colorId;
	}


	public int getOffset() {
		return offset_;
	}


	public void setOffset(int offset) {
		offset_ = offset;
	}


	public int getLimit() {
		return limit_;
	}


	public void setLimit(int limit) {
		limit_ = limit;
	}


	public int getCurrentPageNumber() {
		return currentPageNumber_;
	}


	public void setCurrentPageNumber(int currentPageNumber) {
		currentPageNumber_ = currentPageNumber;
	}


	public boolean getIsSendMail() {
		return isSendMail_;
	}

	public void setIsSendMail(boolean isSendMail) {
		isSendMail_ = isSendMail;
	}


//--Public-------------------------------------------------------------------------------------------------------------
	/**
	 * 自身に関連するaction一覧をjsonで返す
	 * @return JSON形式のaction一覧
	 */
	public String getOwnActivities() {
		// ログインユーザ情報を取得
		UserDto sessionLoginUser = SessionUtil.getLoginUser();

		// アクティビティを取得
		ActivityDto[] activities = activityService_.getOwnActivities(sessionLoginUser.getUserId());

		// Yields null when the service returns no activities, because the helper maps an empty
		// result to null.
		return activityHelper_.createOwnActivitiesJSON(activities);
	}


	/**
	 * selectメニュー用に自身に関連するaction一覧をjsonで返す
	 * @return JSON形式のaction一覧
	 */
	public String getOwnActivitiesForSelectMenu() {
		// ログインユーザ情報を取得
		UserDto sessionLoginUser = SessionUtil.getLoginUser();

		// アクティビティを取得
		ActivityDto[] activities = activityService_.getOwnActivities(sessionLoginUser.getUserId());

		return activityHelper_.createOwnActivitiesForSelectMenuJSON(activities);
	}


	/**
	 * action_id毎に関連するユーザー情報を取得し、json形式にして返す
	 * @return JSON形式のメンバー一覧
	 */
	public String getMembersByActivityId() {
		// ログインユーザ情報を取得
		UserDto sessionLoginUser = SessionUtil.getLoginUser();

		// メンバーを取得
		ActivityMemberDto[] members = activityMemberService_
								.getActivityMembersList(activityId_, offset_, limit_);

		// ユーザー数取得
		int rows = activityService_.getActivityCountByUserId(activityId_);

		// rows is the full count for activityId_, not the size of this page, so the helper can
		// derive totalPages; e.g. rows 25 with limit_ 10 gives 3 pages. The helper takes the login
		// user's roleId only from the members on this page, so it comes out as 0 when the user
		// falls on another page.
		return activityHelper_
				.createMembersJSON(members, rows, currentPageNumber_, limit_, sessionLoginUser.getUserId());
	}


	/**
	 * アクティビティ登録処理
	 * @return null
	 */
	public String add() {
		// ログインユーザ情報を取得
		UserDto sessionLoginUser = SessionUtil.getLoginUser();

		// アクティビティ情報設定
		ActivityDto dto = new ActivityDto();
		// Name and description come straight from the inputs with no checks here, and the creator
		// is stamped as the modifier.
		dto.setName(activityName_);
		dto.setDescription(description_);
		dto.setModifiedUserId(sessionLoginUser.getUserId());

		// 色情報設定
		ActivityRelationDto relationsDto = new ActivityRelationDto();
		relationsDto.setColorId(colorId_);
		relationsDto.setUserId(sessionLoginUser.getUserId());

		// メンバー
		ActivityMemberDto member = new ActivityMemberDto();
		// The creator becomes the activity's first member with role id 1 and also owns the color
		// relation.
		member.setUserId(sessionLoginUser.getUserId());

		// メンバーの権限はマネージャー
		member.setRoleId(1);
		member.setModifiedUserId(sessionLoginUser.getUserId());

		// No activity id is set on the relation or the member here, so any linking by id happens
		// inside addWithMember.
		activityService_.addWithMember(dto, relationsDto, member);

		return null;
	}


	/**
	 * アクティビティ対象情報を更新
	 * @return null
	 */
	public String update() {
		// ログインユーザ情報を取得
		UserDto sessionLoginUser = SessionUtil.getLoginUser();

		// アクティビティ情報設定
		ActivityDto dto = new ActivityDto();
		// activityId_ must be set first; left at its default it stays 0.
		dto.setId(activityId_);
		dto.setName(activityName_);
		dto.setDescription(description_);
		dto.setModifiedUserId(sessionLoginUser.getUserId());

		// メール送信有無設定
		dto.setIsSendMail(isSendMail_ ? "1" : "0");

		activityService_.update(dto);

		return null;
	}


	/**
	 * 色情報を更新
	 * @return null
	 */
	public String updateActivityColor() {
		// ログインユーザ情報を取得
		UserDto sessionLoginUser = SessionUtil.getLoginUser();

		// 色情報設定
		ActivityRelationDto dto = new ActivityRelationDto();
		// The color relation is keyed by activity and login user, so the change is recorded for
		// this user only.
		dto.setActivityId(activityId_);
		dto.setColorId(colorId_);
		dto.setUserId(sessionLoginUser.getUserId());
		activityService_.updateActivityColor(dto);

		return null;
	}


	/**
	 * アクティビティを削除する
	 * @return 成功時null、失敗時"[ERROR]"
	 */
	public String remove() {
		ActivityDto dto = new ActivityDto();
		dto.setId(activityId_);

		// アクティビティを削除する
		int result = activityService_.remove(dto);

		// Any positive affected-row count means success (null); 0 or less yields the literal
		// "[ERROR]".
		return (result > 0 )? null : "[ERROR]";
	}


//--Protected----------------------------------------------------------------------------------------------------------
	/* (非 Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Reflects over every field, including the injected service and helper references.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}


//--Private------------------------------------------------------------------------------------------------------------
}
