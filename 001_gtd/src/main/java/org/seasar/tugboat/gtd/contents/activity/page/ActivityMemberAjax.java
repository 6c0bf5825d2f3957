/*
 * Declares the asynchronous Activity member operations: add, update, several lookups, an existence
 * check documented to return the existing member as JSON, and removal, each parameterless and
 * returning a String.
 */
package org.seasar.tugboat.gtd.contents.activity.page;

/**
 * ActivityMemberの非同期用のAction
 *
 */
public interface ActivityMemberAjax {

	//＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜ addのAction＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
	public String add();

	public String update();

	// ＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜ getActivityMemberのaction＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
	public String getActivityMembers();

	public String getActivityMembersByActivities();

	/**
	 * The activity id and keyword cannot be passed in the call.
	 */
	public String getActivityMembersByActivityIdAndKeyword();

	/**
	 * すでに存在しているかどうかを確かめる（既存していたらそのメンバーをJSON形式で返す）
	 *
	 * @return
	 */
	public String checkAlreadyExists();

	/**
	 * activityMemberをJSON形式で取得します。
	 */
	public String getActivityMembersJSON();

	/**
	 * Memberを取り除きます
	 * @return
	 */
	public String remove();
}
