/*
 * S2Dao bean for one row of task_mails. The getters map ID, MESSAGE_ID, SENT_BY and TASK_ID
 * through @Column. It only stores values: the longs start at 0 and messageId at null.
 */
package org.seasar.tugboat.gtd.mailservices.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * Maps rows of task_mails: the Message-ID of each mail sent, so that later mails thread onto it.
 */
@Bean(table = "task_mails")
public class TaskMail implements Serializable {

    private static final long serialVersionUID = -4417705251066379913L;

    private long id_;

    /**
     * The Message-ID text of the sent mail, read back through getMessageId for the MESSAGE_ID
     * column.
     */
    private String messageId_;

    private long sentBy_;

    private long taskId_;

    @Column("ID")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    @Column("MESSAGE_ID")
    public String getMessageId() {
        return messageId_;
    }

    public void setMessageId(String messageId) {
        this.messageId_ = messageId;
    }

    @Column("SENT_BY")
    public long getSentBy() {
        return sentBy_;
    }

    public void setSentBy(long sentBy) {
        this.sentBy_ = sentBy;
    }

    /**
     * TASK_ID ties the stored Message-ID to one task row.
     */
    @Column("TASK_ID")
    public long getTaskId() {
        return taskId_;
    }

    public void setTaskId(long taskId) {
        this.taskId_ = taskId;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including messageId, one per line.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
