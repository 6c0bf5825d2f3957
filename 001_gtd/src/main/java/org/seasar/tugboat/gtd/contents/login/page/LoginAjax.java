package org.seasar.tugboat.gtd.contents.login.page;

public interface LoginAjax {
	
	public String login();

	/**
	 * ログアウト。
	 * 
	 * @return JSONオブジェクト(文字列)
	 */
	public String logout();

	/**
	 * 回線切断チェック。
	 * <p>
	 * ログイン中にタイムアウトやネットワークの接続切断が発生していないかをチェックする。
	 * 接続切断の場合、ログイン画面に画面遷移する。
	 * </p>
	 * 
	 * @return JSONオブジェクト(文字列)
	 */
	public String continuation();
	
}
