package org.seasar.tugboat.gtd.contents.common.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * 権限
 */
@Bean(table="roles")
public class Role implements Serializable
{
	/** serialVersionUID */
	static final long serialVersionUID = 1L;

	int id_;
	String name_;
	String description_;

	/**
	 * ＩＤを取得する。
	 *
	 * @return ＩＤ。
	 */
	@Column("id")
	public int getId() {
		return id_;
	}

	/**
	 * ＩＤを設定する。
	 *
	 * @param id ＩＤ。
	 */
	public void setId(int id) {
		id_ = id;
	}

	/**
	 * 名前を取得する。
	 *
	 * @return 名前。
	 */
	@Column("name")
	public String getName() {
		return name_;
	}

	/**
	 * 名前を設定する。
	 *
	 * @param name 名前。
	 */
	public void setName(String name) {
		name_ = name;
	}

	/**
	 * 説明を取得する。
	 *
	 * @return 説明。
	 */
	@Column("description")
	public String getDescription() {
		return description_;
	}

	/**
	 * 説明を設定する。
	 *
	 * @param description 説明。
	 */
	public void setDescription(String description) {
		description_ = description;
	}

	/**
	 * 該当オブジェクトの文字列表現を返す。
	 *
	 * @return 該当オブジェクトの文字列表現
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
