/*
 * Holds a menu selection as an int and as a String, kept in two independent fields so setting one
 * never changes the other.
 */
package org.seasar.tugboat.gtd.contents.common.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class SelectOneMenuDto implements Serializable {

    private static final long serialVersionUID = 9114814291255493950L;

    /**
     * Package-private, so same-package code can read or write it without the setters; it starts at
     * 0, and the String field starts as null.
     */
    int selectedIntValue_;

    String selectedStringValue_;

    public int getSelectedIntValue() {
        return selectedIntValue_;
    }

    public void setSelectedIntValue(int selectedIntValue) {
        this.selectedIntValue_ = selectedIntValue;
    }

    public String getSelectedStringValue() {
        return selectedStringValue_;
    }

    public void setSelectedStringValue(String selectedStringValue) {
        this.selectedStringValue_ = selectedStringValue;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }
}
