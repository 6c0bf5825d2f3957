/*
 * Carries a task tag's id and value plus a selection flag, so a list of candidate tags can mark
 * the ones a task already has. The two-argument constructor fills the inherited id and value
 * through the entity setters.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskTag;

public class TaskTagDto extends TaskTag implements Serializable {

    static final long serialVersionUID = 1L;

    /** タグに登録されているかの判定 */
    boolean isSelected_ = false;

    public TaskTagDto() {
    }

    /**
     * タグIDとタグの値を持つDTOを生成する
     */
    public TaskTagDto(long tagId, String tagValue) {
        setTagId(tagId);
        setTagValue(tagValue);
    }

    /**
     * isSelectedを返す
     */
    public boolean getIsSelected() {
        // Bean introspection reads this getter as a property named isSelected, not selected. It
        // stays false unless a caller sets it.
        return isSelected_;
    }

    /**
     * isSelectedをセットする
     * 
     * @param isSelected セットする
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected_ = isSelected;
    }

    /**
     * 文字列化
     */
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

}
