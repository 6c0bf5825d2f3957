package org.seasar.tugboat.gtd.contents.task.page;

/**
 * タスクの非同期通信のインターフェースです
 *
 */
public interface TaskAjax {
	
	/**
     * タスクを追加します
     *
     * @return タスク追加ステータス
     */
    public String add();
    
	/**
	 * アクティビティの一覧をJSON形式で取得します
	 *
	 * @return JSON形式のアクティビティ一覧
	 */
	public String getActivitiesJSON();	
	
	/**
	 * タスクの一覧を取得します
	 *
	 * @return JSON形式のタスク一覧
	 */
	public String getTaskListByQueryParams();
	
	/**
	 * 初期表示のタスクを取得します
	 *
	 * @return JSON形式のタスク一覧
	 */	
	public String getDefaultFolderTasks();
	
	/**
	 * 吹き出し画面表示のタスクの詳細を表示します
	 *
	 * @return JSON形式のタスクの詳細
	 */
	public String getTaskForBalloonJSON();
	
	/**
	 * タスクの所属するバスケットを変更します
	 *
	 * @return 処理の正否
	 */
	public String updateClassification();
	
	/**
	 * 消去済タスクボックス内のデータを削除します
	 *
	 * @return 処理の正否
	 */
	public String emptyTrashBox();
	
	/**
	 * タスクの表示モードを変更します
	 *
	 * @return 処理の正否
	 */
    public String selectModeBlockOrList();
    
	/**
	 * 表示状態を取得します
	 *
	 * @return JSON形式の表示状態
	 */
	public String getBeforeViewStatusesJSON();
	
	/**
	 * ブラウザの表示状態を変更します
	 *
	 * @return 処理の正否
	 */
    public String updateIsVisibleBrowser();
	
	/**
	 * タブの状態を変更します
	 *
	 * @return 処理の正否
	 */
    public String updateSelectedTab();
    
}
