/*
 * Wraps the TaskBrowseClassification entity as a Serializable type with its own serialVersionUID,
 * and replaces toString with a reflective multi-line dump of every non-static, non-transient field
 * it inherits or declares.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowseClassification;

public class TaskBrowseClassificationDto extends
		TaskBrowseClassification implements Serializable {

	private static final long serialVersionUID = 3286910585640710931L;

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
