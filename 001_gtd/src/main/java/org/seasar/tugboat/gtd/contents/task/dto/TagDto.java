/*
 * Extends the Tag entity to make it Serializable and to give it a multi-line toString, built by
 * reflection from the fields of this object and its superclasses.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.Tag;

public class TagDto extends Tag implements Serializable {

	private static final long serialVersionUID = 1577643711442938878L;

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}
}
