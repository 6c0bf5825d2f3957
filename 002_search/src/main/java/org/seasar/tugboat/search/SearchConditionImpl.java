/*
 * Holds one search request and its paging state: a Lucene query, sort and analyzer, the page size
 * in row, the page number in offset, and the hit count and page total. hasNextPage and
 * hasPreviousPage compare offset with 1 and with totalPage, so offset counts pages from 1.
 */
package org.seasar.tugboat.search;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;

/**
 * 検索条件の実装クラスです。
 *
 */
public class SearchConditionImpl implements SearchCondition {

	/**
	 * A 1-based page number: page 1 has no previous page.
	 */
	private int offset;

	private int count;

	/**
	 * Rows per page; SearchLibraryTest gets 3 hits over 2 pages with 2 rows.
	 */
	private int row;

	private int totalPage;

	private Query query;

	private Sort sort;

	private Analyzer analyzer;

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int cnt) {
		this.count = cnt;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public Sort getSort() {
		return sort;
	}

	public void setSort(Sort sort) {
		this.sort = sort;
	}

	public Analyzer getAnalyzer() {
		return analyzer;
	}

	public void setAnalyzer(Analyzer analyzer) {
		this.analyzer = analyzer;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * With totalPage 2, offset 1 gives true and offset 2 gives false; with totalPage 0 it is false
	 * for any offset of 0 or more.
	 */
	public boolean hasNextPage() {
		return offset < totalPage;
	}

	/**
	 * False on the first page and on an unset offset of 0.
	 */
	public boolean hasPreviousPage() {
		return offset > 1;
	}
}
