/*
 * Gives the TaskSelectView entity a Serializable marker with a fixed serialVersionUID and a
 * toString that lists, by reflection and one per line, each field it and its superclasses hold.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskSelectView;

public class TaskSelectViewDto extends TaskSelectView implements Serializable {

	private static final long serialVersionUID = 3502009985471367319L;

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

}
