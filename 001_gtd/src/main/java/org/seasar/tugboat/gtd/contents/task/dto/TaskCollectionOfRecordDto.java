/*
 * Makes the TaskCollectionOfRecord entity Serializable with a fixed serialVersionUID, and
 * overrides toString with a reflective multi-line dump of every non-static, non-transient field it
 * inherits or declares.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCollectionOfRecord;

public class TaskCollectionOfRecordDto extends TaskCollectionOfRecord implements
		Serializable {

	private static final long serialVersionUID = 354039282307156402L;
	
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

}
