package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;

@Bean(table="tags")
public class Tag implements Serializable {
	
	static final long serialVersionUID = 1L;

	/** id */
	long id_;
	/**
	 * id
	 * @return id_
	 */
	public long getId() {
		return id_;
	}
	/**
	 * id
	 * @param id
	 */
	public void setId(long id) {
		id_ = id;
	}

	/** 件数 */
	int numberOfCount_;
	/**
	 * 件数
	 * @return numberOfCount_
	 */
	public int getNumberOfCount() {
		return numberOfCount_;
	}
	/**
	 * 件数
	 * @param numberOfCount
	 */
	public void setNumberOfCount(int numberOfCount) {
		numberOfCount_ = numberOfCount;
	}

	/** ラベル名 */
	String value_;
	/**
	 * ラベル名(i18n)
	 * @return value_
	 */
	public String getValue() {
		return value_;
	}
	/**
	 * ラベル名(i18n)
	 * @param value
	 */
	public void setValue(String value) {
		value_ = value;
	}	
	
	
	/**
	 * toStringメソッド
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Reflection lists id_ and value_. The static serialVersionUID is skipped.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
