/*
 * Makes the TaskBrowsePerson entity Serializable with a fixed serialVersionUID and overrides
 * toString to list, one per line via reflection, the fields of this object and its superclasses.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowsePerson;

public class TaskBrowsePersonDto extends TaskBrowsePerson implements Serializable {

	private static final long serialVersionUID = -9148787726963075281L;

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
