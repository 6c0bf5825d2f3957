/*
 * Adds only a reflective toString and an explicit Serializable declaration to ActivityRelation;
 * all fields and behaviour come from the parent.
 */
package org.seasar.tugboat.gtd.contents.activity.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityRelation;

public class ActivityRelationDto extends ActivityRelation implements Serializable {

	private static final long serialVersionUID = -892349576028139505L;
	
	@Override
	public String toString() {
		// Lists every field by reflection, one per line, including those inherited from
		// ActivityRelation.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
