package org.seasar.tugboat.gtd.contents.task.page;

/**
 * タスクの詳細画面のアクションクラスのインターフェースです
 *
 */
public interface TaskDetailAction {

    /**
     * 初期化処理です
     *
     * @return 処理の正否
     */
    public String initialize();


}
