package org.seasar.tugboat.gtd.contents.task.page;

/**
 * タスクの詳細画面の非同期クラスのインターフェースです
 *
 */
public interface TaskDetailAjax {

	/**
	 * タスクの情報を更新します
	 *
	 * @return 処理の正否
	 */
	public String update();

	/**
	 * 詳細なタスク情報をJSON形式で取得します
	 *
	 * @return JSON形式の詳細タスク情報
	 */
	public String getTaskDetailJSON();

	/**
	 * タスクコメントを新規に追加します
	 *
	 * @return 処理の正否
	 */
	public String addComment();

	/**
	 * コメント情報をJSON形式で取得します
	 *
	 * @return JSON形式の詳細コメント情報
	 */
	public String getAllCommentsByTaskId();

	/**
	 * コメント情報を取得します
	 *
	 * @return コメント情報
	 */
	public String getCommentByCommentId();

	/**
	 * コメント情報を更新します
	 *
	 * @return 処理の正否
	 */
	public String updateComment();

	/**
	 * コメント情報を削除します
	 *
	 * @return 処理の正否
	 */
	public String deleteComment();

    /**
     * 参照先タスクを追加します
     *
     * @return 処理の正否
     */
    public String addTaskToTasks();


    /**
	 * 参照先タスクをJSON形式で取得します
	 *
	 * @return JSON形式の参照先タスク一覧
	 */
	public String getTaskToTasksAndTrackbacksJSON();

	/**
	 * 参照先タスクを外します
	 *
	 * @return JSON形式の参照先タスク一覧
	 */
	public String removeChildTask();

}
