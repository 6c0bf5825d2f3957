/*
 * Extends the task-to-task link entity with two display strings: one for the posting time of the
 * source task's comment, and one for the destination task's. Each is kept as already formatted
 * text, with no parsing or checking here. Both stay null until a caller sets them, and toString
 * dumps every non-static field, inherited ones included, in multi-line form.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.contents.task.entity.TaskToTask;

/**
 * タスク間の関連付けに関するDTO
 * 
 */
public class TaskToTaskDto extends TaskToTask implements Serializable {

    static final long serialVersionUID = 1L;

    /** 起点タスクコメント投稿日時（表示用） */
    String sourcePostedAtFormated_;

    /**
     * 起点タスクコメント投稿日時（表示用）
     * 
     * @return formatedString
     */
    public String getSourcePostedAtFormated() {
        return sourcePostedAtFormated_;
    }

    /**
     * 起点タスクコメント投稿日時（表示用）
     * 
     * @param formatedString
     *            セットする
     */
    public void setSourcePostedAtFormated(String formatedString) {
        // The value is stored exactly as given, so a null or empty string passes through unchanged
        // to whatever renders it.
        this.sourcePostedAtFormated_ = formatedString;
    }

    /** 終点タスクコメント投稿日時（表示用） */
    String destinationPostedAtFormated_;

    /**
     * 終点タスクコメント投稿日時（表示用）
     * 
     * @return formatedString
     */
    public String getDestinationPostedAtFormated() {
        return destinationPostedAtFormated_;
    }

    /**
     * 終点タスクコメント投稿日時（表示用）
     * 
     * @param formatedString
     *            セットする
     */
    public void setDestinationPostedAtFormated(String formatedString) {
        this.destinationPostedAtFormated_ = formatedString;
    }

    /**
     * 文字列化
     */
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
