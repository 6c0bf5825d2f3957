package org.seasar.tugboat.gtd.contents.task.page;

/**
 * タスクグループの非同期クラスのインターフェースです
 *
 */
public interface TaskGroupAjax {

	/**
	 * タスクグループを登録します
	 *
	 * @return 処理の正否
	 */
	public String add();

	/**
	 * タスクグループを削除します
	 *
	 * @return 処理の正否
	 */
	public String delete();

	/**
	 * アクティビティ毎のタスクグループの一覧を取得します
	 *
	 * @return JSON形式のタスクグループ一覧
	 */
	public String select();

	/**
	 * タスクグループを更新します
	 *
	 * @return 処理の正否
	 */
	public String update();

	/**
	 * ドラッグアンドドロップされたタスクをタスクグループに登録します
	 *
	 * @return 処理の正否
	 */
	public String updateByDragnDrop();

	/**
	 * タスクグループを取得します
	 *
	 * @return JSON形式のタスクグループ
	 */
	public String findById();

	/**
	 * タスクを分割してタスクグループを作成します
	 *
	 * @return 処理の正否
	 */
	public String divideTaskAndCreateTaskGroup();
}
