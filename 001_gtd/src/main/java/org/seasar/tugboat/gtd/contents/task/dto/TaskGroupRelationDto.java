/*
 * Subclasses the TaskGroupRelation entity only to replace toString with a reflective, multi-line
 * listing of every non-static, non-transient field it and its superclasses hold.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupRelation;

public class TaskGroupRelationDto extends TaskGroupRelation {

	private static final long serialVersionUID = -1305158508653756368L;

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

}
