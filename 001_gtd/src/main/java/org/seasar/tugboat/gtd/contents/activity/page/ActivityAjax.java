/*
 * Declares the asynchronous Activity operations: three lookups documented as returning JSON, plus
 * add, update, colour change and removal, each taking no arguments and returning a String.
 */
package org.seasar.tugboat.gtd.contents.activity.page;

/**
 * Activityの非同期用のAction
 *
 */
public interface ActivityAjax {

	//＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜ getActivityのAction ＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞

	/**
	 * （Activity一覧を見る用）自分のActivityをJSON形式で取得します。
	 */
	public String getOwnActivities();

	/**
	 * （select menu用）自分のActivityをJSON形式で取得します。
	 */
	public String getOwnActivitiesForSelectMenu();

	/**
	 * activityに関わるMemberListをJSON形式で取得します。
	 */
	public String getMembersByActivityId();


	//＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜ Addのaction ＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
	public String add();

	/**
	 * Like every method here it has no parameters, so the data to update cannot be passed in the
	 * call.
	 */
	public String update();

	/**
	 * Activityの色を変更します
	 * @return
	 */
	public String updateActivityColor();
	
	/**
	 * Activityを削除します
	 * @return
	 */
	public String remove();

}
