/*
 * Gives the TaskCommentBody entity a Serializable marker with a fixed serialVersionUID and a
 * toString that lists, by reflection and one per line, the fields of this object and its
 * superclasses.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCommentBody;

public class TaskCommentBodyDto extends TaskCommentBody implements Serializable {

	private static final long serialVersionUID = 3503284284268330290L;

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
