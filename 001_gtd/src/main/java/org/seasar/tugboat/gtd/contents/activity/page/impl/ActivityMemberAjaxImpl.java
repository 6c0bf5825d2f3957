/*
 * Ajax endpoints that manage which users belong to an activity and look users up by typed text.
 * Setters supply activity ids, a user id, a role id and a search string, and inject
 * ActivityMembersService and ActivityHelper. add and update copy this object's readable properties
 * into an ActivityMemberDto before calling the service. The lookups pass the relevant fields to
 * the service and hand the result to the helper to build HTML or JSON.
 */
package org.seasar.tugboat.gtd.contents.activity.page.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.helper.ActivityHelper;
import org.seasar.tugboat.gtd.contents.activity.page.ActivityMemberAjax;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityMembersService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * タスク画面ユーザ関連ajax用actionクラス
 *
 */
@FormAnnotation(
		formId="activityMemberAjax", description="activityMemberAjax",
		isAuthorizationCheck=true, isDirectAccessCheck=true,
		isAdminTool=false,
		errorPage="")
public class ActivityMemberAjaxImpl implements ActivityMemberAjax {

//--Field--------------------------------------------------------------------------------------------------------------
	private long activityId_;
	/**
	 * Parsed in getActivityMembersByActivities, where every token must parse as a long.
	 */
	private String activityIds_;	// カンマ区切りのActivityID文字列
	/**
	 * Read by remove and checkAlreadyExists, and copied into the DTO through getUserId by add and
	 * update.
	 */
	private int userId_;
	private int roleId_;
	private String selectMemberChar_;

	private ActivityMembersService activityMemberService_;
	private ActivityHelper activityHelper_;


//--Getter, Setter-----------------------------------------------------------------------------------------------------
	public long getActivityId() {
		return activityId_;
	}


	public void setActivityId(long activityId) {
		activityId_ = activityId;
	}


	public String getActivityIds() {
		return activityIds_;
	}


	public void setActivityIds(String activityIds) {
		activityIds_ = activityIds;
	}


	public int getUserId() {
		return userId_;
	}


	public void setUserId(int userId) {
		userId_ = userId;
	}


	public int getRoleId() {
		return roleId_;
	}


	public void setRoleId(int roleId) {
		roleId_ = roleId;
	}


	public void setSelectMemberChar(String selectMemberChar) {
		selectMemberChar_ = selectMemberChar;
	}


	public void setActivityMemberService(ActivityMembersService activityMemberService) {
		activityMemberService_ = activityMemberService;
	}


	public void setActivityHelper(ActivityHelper activityHelper) {
		activityHelper_ = activityHelper;
	}


//--Public-------------------------------------------------------------------------------------------------------------
	/**
	 * アクティビティメンバーを追加する
	 * @return 処理結果
	 */
	public String add() {
		try {
			// DTO生成
			ActivityMemberDto dto = new ActivityMemberDto();
			// copyProperties(dest, orig) copies each property that is readable here and writable
			// on the DTO, so activityId, activityIds, userId and roleId carry over by name where
			// the DTO accepts them. selectMemberChar has no getter and is never copied.
			BeanUtils.copyProperties(dto, this);

			// ログインユーザ情報を取得
			UserDto sessionLoginUser = SessionUtil.getLoginUser();
			// The modifier always comes from the session user, never from the inputs.
			dto.setModifiedUserId(sessionLoginUser.getUserId());

			activityMemberService_.add(dto);
		} catch (Exception e) {
			// Reflection failures from the copy and service errors alike are rethrown unchecked.
			throw new SystemUnexpectedRuntimeException(e);
		}

		// Success is signalled by an empty string, unlike remove, which uses null.
		return "";
	}


	/**
	 * アクティビティメンバーを更新する
	 * @return 処理結果
	 */
	public String update() {
		try {
			// DTO生成
			ActivityMemberDto dto = new ActivityMemberDto();
			BeanUtils.copyProperties(dto, this);

			// ログインユーザ情報を取得
			UserDto sessionLoginUser = SessionUtil.getLoginUser();
			dto.setModifiedUserId(sessionLoginUser.getUserId());

			activityMemberService_.update(dto);
		} catch (Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}

		return "";
	}


	/**
	 * 指定文字列に一致するユーザーを取得し、HTMLにして返す
	 * @return HTML形式のユーザー一覧
	 */
	public String getActivityMembers() {
		// ユーザー取得
		UserDto[] users = activityMemberService_.getActivityMembers(selectMemberChar_);
		return activityHelper_.createUsersForAutoCompleterHTML(users);
	}


	/**
	 * アクティビティに紐づくユーザを取得し、JSONで返す
	 * @return JSON形式のユーザー一覧
	 */
	public String getActivityMembersByActivities() {
		// アクティビティIDの文字列からactivityIdsをLong型の配列に変換する
		ActivityMemberDto[] members = null;
		// A null or empty activityIds_ falls back to the login user's own related members through
		// getActivityMembersJSON.
		if (activityIds_ != null && (!"".equals(activityIds_))) {
			// StringTokenizer skips empty tokens, so "3,,5" gives [3, 5]. A token containing
			// spaces or letters makes new Long throw NumberFormatException, which is not caught
			// here.
			StringTokenizer token = new StringTokenizer(activityIds_, ",");
			List<Long> list = new ArrayList<Long>();

			while(token.hasMoreTokens()) {
				Long i = new Long(token.nextToken());
				list.add(i);
			}
			// When no token is found, as with ",", members stays null and the helper returns null
			// instead of the All list.
			if (list.size() > 0) {
				// ユーザー取得
				members = activityMemberService_
						.getActivityMembersByActivities(list.toArray(new Long[list.size()]));
			}

			// ログインユーザ情報を取得
			UserDto sessionLoginUser = SessionUtil.getLoginUser();
			return activityHelper_.createPersonInChargeJSON(sessionLoginUser.getUserId(), members);

		} else {
			return getActivityMembersJSON();
		}
	}


	/**
	 * 指定文字列に一致するユーザーを取得し、HTMLにして返す
	 * @return HTML形式のユーザー一覧
	 */
	public String getActivityMembersByActivityIdAndKeyword() {
		// ユーザー取得
		UserDto[] users = activityMemberService_
									.getActibityMembersByActivityIdAndKeyword(activityId_, selectMemberChar_);
		return activityHelper_.createUsersForAutoCompleterHTML(users);
	}


	/**
	 * ユーザが登録済みか検索する
	 * @return JSON形式の登録済みユーザー情報
	 */
	public String checkAlreadyExists() {
		// アクティビティに紐づくユーザー検索
		ActivityMemberDto member = activityMemberService_
									.getMemberByActivityIdAndUserId(activityId_, userId_);
		// Yields null when the user is not yet a member of the activity; otherwise it returns the
		// existing member's properties as JSON.
		return activityHelper_.createMemberJson(member);
	}

	/**
	 * ログインユーザ自身のアクティビティに紐づくユーザをJSON形式の文字列にして返す
	 */
	public String getActivityMembersJSON() {
		// ログインユーザ情報を取得
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// Produces the same JSON shape as the activity-id branch, so the caller gets the All and
		// [Me] entries either way.
		ActivityMemberDto[] membersDtos = activityMemberService_
								.getMembersListRelatedToUser(sessionLoginUser.getUserId());

		return activityHelper_.createPersonInChargeJSON(sessionLoginUser.getUserId(), membersDtos);
	}


	/**
	 * 「アクティビティ-ユーザ」関連を削除する
	 * @return 成功時null、失敗時"[ERROR]"
	 */
	public String remove() {
		ActivityMemberDto member = new ActivityMemberDto();
		member.setActivityId(activityId_);
		member.setUserId(userId_);

		// activityId_ and userId_ together select the relation to delete.
		int result = activityMemberService_.remove(member);

		// Any positive affected-row count means success (null); otherwise the client receives
		// "[ERROR]".
		return (result > 0 )? null : "[ERROR]";
	}


//--Protected----------------------------------------------------------------------------------------------------------
	/* (非 Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}


//--Private------------------------------------------------------------------------------------------------------------
}
