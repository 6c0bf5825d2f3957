/*
 * Extends Role with a toString that prints, one per line, each non-static field that reflection
 * finds in this class and its superclasses.
 */
package org.seasar.tugboat.gtd.contents.common.dto;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.common.entity.Role;

public class RoleDto extends Role {

    private static final long serialVersionUID = 2400469631231565744L;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }
}
