package org.seasar.tugboat.gtd.contents.common.page;

/**
 * エラーページコントローラインターフェイス
 */
public interface ErrorPageAction {

	/**
	 * エントリポイント
	 * 
	 * @return 画面Id
	 */
	public String initialize();
}
