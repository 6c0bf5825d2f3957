package org.seasar.tugboat.gtd.webservices.service;

public interface TaskWebService {
	/**
	 * IDを指定してタスクを取得します.
	 * @return
	 */
	String find();
	
	/**
	 * タスク一覧を取得します.
	 * @return
	 */
	String findAll();
	
	/**
	 * クエリを指定してタスクを取得してきます.
	 * @return
	 */
	String findByQueryParams();
	
	/**
	 * タグでタスクを検索します.
	 * @return
	 */
	String findByTags();
	
	/**
	 * タスクを登録します.
	 * @return
	 */
	String create();
	
	/**
	 * フォルダ毎の件数を取得します.
	 * @return
	 */
	String getFolderRecords();
	
	/**
	 * タスクを更新します.
	 * @return
	 */
	String update();
	
	/**
	 * タスクの分類種別を更新します.
	 * @return
	 */
	String updateClassificationId();

	/**
	 * タスクを削除します.
	 * @return
	 */
	String delete();
	
	/**
	 * ゴミ箱を空にします.
	 * @return
	 */
	String emptyTrash();
}
