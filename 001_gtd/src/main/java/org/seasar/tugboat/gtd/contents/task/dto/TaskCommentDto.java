/*
 * Extends the task comment entity with two display-only values: a preformatted registration date
 * string and a flag for whether the comment belongs to the viewing user.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskComment;

/**
 * タスクリスト、サブタスク詳細表示で用いるユーザー定義Dto.
 */
public class TaskCommentDto extends TaskComment {

    static final long serialVersionUID = 1L;

    /** 登録日（表示用） */
    String registeredFormated_;

    public String getRegisteredFormated() {
        return registeredFormated_;
    }

    public void setRegisteredFormated(String registeredFormated) {
        this.registeredFormated_ = registeredFormated;
    }

    /** コメントが自分のものであるか */
    boolean isMyComment_ = false;

    /**
     * Because the getter is named getIsMyComment, bean introspection exposes a property called
     * isMyComment rather than myComment, and the flag defaults to false.
     */
    public boolean getIsMyComment() {
        return isMyComment_;
    }

    public void setIsMyComment(boolean isMyComment) {
        this.isMyComment_ = isMyComment;
    }

    /**
     * 文字列化
     */
    public String toString() {
        // The reflective output includes inherited entity fields but skips static fields such as
        // serialVersionUID.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

}
