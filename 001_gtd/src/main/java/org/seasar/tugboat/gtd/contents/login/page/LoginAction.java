package org.seasar.tugboat.gtd.contents.login.page;

public interface LoginAction {

	/**
	 * エントリポイント
	 * 
	 * @return 画面Id
	 */
	public String initialize();
	
	/**
	 * ログアウト
	 */
	public String logout();
}
