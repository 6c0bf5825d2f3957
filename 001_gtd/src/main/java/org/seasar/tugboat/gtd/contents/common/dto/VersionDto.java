/*
 * Carries a Version as a serializable DTO, filled by CommonDxoImpl through property copying;
 * toString prints every inherited field, one per line, via reflection.
 */
package org.seasar.tugboat.gtd.contents.common.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.common.entity.Version;

/**
 * バージョン情報のDTOです。
 */
public class VersionDto extends Version implements Serializable {

    private static final long serialVersionUID = 6333864026979406785L;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

}
