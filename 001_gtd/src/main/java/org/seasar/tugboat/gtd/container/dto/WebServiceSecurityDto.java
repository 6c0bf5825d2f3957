/*
 * Makes the WebServiceSecurity entity a serializable transfer object, with a multi-line reflective
 * toString that also lists the fields inherited from the entity.
 */
package org.seasar.tugboat.gtd.container.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.container.entity.WebServiceSecurity;

public class WebServiceSecurityDto extends WebServiceSecurity implements
		Serializable {

	private static final long serialVersionUID = -7715392860223086395L;

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

}
