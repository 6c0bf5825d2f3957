package org.seasar.tugboat.gtd.contents.task.page;

/**
 * タグの非同期クラスのインターフェースです
 *
 */
public interface TaskTagAjax {
	
	/**
	 * 検索タグの情報を更新します
	 *
	 * @return 処理の正否
	 */	
	public String update();
	
	/**
	 * 自身が設定したタグをJSON形式で取得します
	 *
	 * @return JSON形式のタグ一覧
	 */
	public String findByOwnTags();
	
	/**
	 * 選択されたタスクのタグの一覧を取得します
	 *
	 * @return JSON形式のタグ一覧
	 */
	public String findByTaskId();
	
	/**
	 * タグの詳細を取得します
	 *
	 * @return JSON形式のタグ一覧
	 */
	public String findTags();
	
	/**
	 * タグをキーワードで取得します
	 *
	 * @return JSON形式のタグ一覧
	 */
	public String findTagsByKeyword();
	
	/**
	 * 選択したタグの一覧で対象のデータを取得します
	 *
	 * @return JSON形式のタスク一覧
	 */
	public String findTasksByHasTags();

	/**
	 * ドラッグアンドドロップされたタスクにタグを付けます
	 *
	 * @return JSON形式のタスクのタグ一覧
	 */
	public String updateByDragnDrop();

}
