package org.seasar.tugboat.search;

import org.aopalliance.intercept.MethodInvocation;

/**
 * 検索処理を実行するためのコマンドを返すコントローラです。
 *
 */
public interface SearchController {

	/**
	 * コントローラの初期化処理を行う。
	 */
	public void initialize();

	/**
	 * @param invocation 呼び出し元の情報
	 * @return 下位の具象タスクを実行するためのコマンド
	 */
	public SearchCommand getCommand(MethodInvocation invocation);

	/**
	 * 　検索系のコマンド
	 *
	 * @param invocation　呼び出し元の情報
	 * @return 　検索系の具象タスクを実行するためのコマンド
	 */
	public SearchCommand returnFindCommand(MethodInvocation invocation);

	/**
	 * 　保存系のコマンド
	 *
	 * @param invocation　呼び出し元の情報
	 * @return　保存系の具象タスクを実行するためのコマンド
	 */
	public SearchCommand returnSaveCommand(MethodInvocation invocation);
}
