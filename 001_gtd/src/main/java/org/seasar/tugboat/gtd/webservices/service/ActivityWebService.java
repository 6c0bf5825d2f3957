package org.seasar.tugboat.gtd.webservices.service;

public interface ActivityWebService {
	
	/**
	 * IDを指定してプロジェクトを取得します.
	 * @return
	 */
	String findById();
	
	/**
	 * プロジェクト一覧を取得してきます.
	 * @return
	 */
	String getOwnActivities();
	
	/**
	 * プロジェクトを登録します.
	 * @return
	 */
	String create();
	
	/**
	 * プロジェクトを更新します.
	 * @return
	 */
	String update();
	
	/**
	 * プロジェクトを削除します.
	 * @return
	 */
	String delete();
	

}
