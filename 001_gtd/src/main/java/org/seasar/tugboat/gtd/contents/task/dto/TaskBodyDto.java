/*
 * Adds one thing to the TaskBody entity: a toString that lists, one per line via reflection, the
 * field values of this object and its superclasses.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBody;

public class TaskBodyDto extends TaskBody {
	private static final long serialVersionUID = 4109206350392952373L;

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
