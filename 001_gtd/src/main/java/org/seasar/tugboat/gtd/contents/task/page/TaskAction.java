package org.seasar.tugboat.gtd.contents.task.page;

/**
 * タスクのアクションクラスのインターフェースです
 *
 */
public interface TaskAction {

    /**
     * 初期化処理です
     *
     * @return 処理の正否
     */
    public String initialize();
    
    /**
     * タスクの一覧画面を表示します
     *
     * @return 遷移先
     */
    public String forwardTasksView();
}
