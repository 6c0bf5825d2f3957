package org.seasar.tugboat.gtd.webservices.service;

public interface ActivityMemberWebService {
	/**
	 * プロジェクトに参加しているユーザを取得します.
	 * 
	 * @return
	 */
	String findByActivityAndUser();

	/**
	 * プロジェクトに参加ユーザを取得します.
	 * 
	 * @return
	 */
	String findByActivity();

	/**
	 * プロジェクトに参加ユーザを取得します.
	 * 
	 * @return
	 */
	String findByActivities();

	/**
	 * ログインユーザの所属プロジェクトのメンバを取得してきます.
	 * 
	 * @return
	 */
	String findByBelongActivities();

	/**
	 * システムに登録されてる全てのプロジェクトメンバ
	 * 
	 * @return
	 */
	String findAllMembers();

	/**
	 * サジェスト
	 * 
	 * @return
	 */
	String suggest();

	/**
	 * 登録します.
	 * 
	 * @return
	 */
	String create();

	/**
	 * 更新します.
	 * 
	 * @return
	 */
	String update();

	/**
	 * 削除します.
	 * 
	 * @return
	 */
	String delete();
}
