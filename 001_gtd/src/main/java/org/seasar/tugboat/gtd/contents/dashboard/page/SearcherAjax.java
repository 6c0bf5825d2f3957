/*
 * Declares the Ajax keyword full-text search that returns a JSON string.
 */
package org.seasar.tugboat.gtd.contents.dashboard.page;

public interface SearcherAjax {

	/**
	 * キーワード全文検索
	 * 
	 * @return JSONオブジェクト(json形式の文字列)
	 */
	public String keywordSearch();
}
