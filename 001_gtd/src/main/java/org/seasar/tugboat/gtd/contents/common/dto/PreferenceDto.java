/*
 * Carries a Preference as a serializable DTO, filled by CommonDxoImpl through property copying;
 * toString prints every inherited field, one per line, via reflection.
 */
package org.seasar.tugboat.gtd.contents.common.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.common.entity.Preference;

/**
 * カレンダの環境設定DTOです。
 */
public class PreferenceDto extends Preference implements Serializable {

    private static final long serialVersionUID = 3048409524075333996L;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

}
