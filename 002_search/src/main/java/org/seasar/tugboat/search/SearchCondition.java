/*
 * Mutable holder for one search request: a Lucene Query, Sort and Analyzer, plus paging values.
 * DirectoryManager reads offset and row as paging input, and writes count and total page back
 * after searching, so one object carries both the request and the paging outcome.
 */
package org.seasar.tugboat.search;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;

/**
 * 検索条件を表すクラスです。
 *
 */
public interface SearchCondition {

	/**
	 * DirectoryManager reads this as a 1-based page number; values of 0 or below produce an empty
	 * page.
	 */
	public abstract int getOffset();

	public abstract void setOffset(int offset);

	public abstract int getCount();

	public abstract void setCount(int cnt) ;

	public abstract int getRow();

	public abstract void setRow(int row);

	public abstract Query getQuery();

	public abstract void setQuery(Query query);

	public abstract Sort getSort();

	public abstract void setSort(Sort sort);

	public abstract Analyzer getAnalyzer();

	public abstract void setAnalyzer(Analyzer analyzer);

	/**
	 * ページング表示時に総ページ数を取得する。
	 */
	public abstract int getTotalPage();

	/**
	 * ページング表示時に総ページ数を設定する。
	 * @param totalPage 総ページ数
	 */
	public abstract void setTotalPage(int totalPage);

	/**
	 * 次ページの有無を判別するメソッドです。
	 */
	public abstract boolean hasNextPage();

	/**
	 * 前ページの有無を判別するメソッドです。
	 */
	public abstract boolean hasPreviousPage();

}
