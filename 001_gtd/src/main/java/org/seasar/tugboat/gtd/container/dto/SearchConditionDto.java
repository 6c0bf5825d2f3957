/*
 * Holds a keyword search condition together with the paging state worked out after the search: the
 * page shown, the hit count, the total pages and whether next and previous pages exist. Values are
 * only stored, never derived. Nothing here keeps offset, count, totalPage, next and previous
 * consistent, so whoever changes the page must set the rest.
 */
package org.seasar.tugboat.gtd.container.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * キーワード検索の条件と、検索後のページング情報を保持するDTO
 */
public class SearchConditionDto implements Serializable {

	/**
	 * Fixed, so instances serialized earlier still deserialize. Changing it makes them fail.
	 */
	private static final long serialVersionUID = 3081960455296531780L;

	/** 検索キーワード */
	private String keyword_;

	/** 表示ページ（1から） */
	private int offset_;

	/** 総件数 */
	private int count_;

	/** 総ページ数 */
	private int totalPage_;

	/** 次ページの有無 */
	private boolean next_;

	/** 前ページの有無 */
	private boolean previous_;

	public String getKeyword() {
		return keyword_;
	}

	public void setKeyword(String keyword) {
		keyword_ = keyword;
	}

	public int getOffset() {
		return offset_;
	}

	public void setOffset(int offset) {
		offset_ = offset;
	}

	public int getCount() {
		return count_;
	}

	public void setCount(int count) {
		count_ = count;
	}

	public int getTotalPage() {
		return totalPage_;
	}

	public void setTotalPage(int totalPage) {
		totalPage_ = totalPage;
	}

	/**
	 * Returns the stored flag as set. It is not computed from offset and totalPage.
	 */
	public boolean hasNext() {
		return next_;
	}

	public void setNext(boolean next) {
		next_ = next;
	}

	public boolean hasPrevious() {
		return previous_;
	}

	public void setPrevious(boolean previous) {
		previous_ = previous;
	}

	public String toString() {
		// Built by reflection, so every field, including the keyword, appears on its own line.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
