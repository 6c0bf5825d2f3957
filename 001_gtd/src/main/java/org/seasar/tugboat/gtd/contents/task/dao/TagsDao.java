/*
 * Reads and adds tag rows. S2Dao implements this interface at runtime and maps each result row
 * onto Tag, so findByValue gives one Tag and findByKeyword gives an array.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.Tag;

@S2Dao(bean = Tag.class)
public interface TagsDao {
	
	
	/**
	 * 選択したタグを追加します。
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "value" })
	public int insert(String value);


	/**
	 * 選択したキーワードを含むタグを取得します。
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "keyword" })
	public Tag[] findByKeyword(String keyword);


	/**
	 * 渡したvalueに完全一致するタグを取得します。
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "value" })
	public Tag findByValue(String value);

	
}
