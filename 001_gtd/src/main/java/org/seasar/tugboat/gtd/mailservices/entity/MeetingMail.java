/*
 * S2Dao bean for one row of meeting_mails. The @Column annotations on the getters map ID,
 * MESSAGE_ID, SENT_BY and BASIC_ID. It only holds values: the numeric fields stay 0 and messageId
 * stays null until set.
 */
package org.seasar.tugboat.gtd.mailservices.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * Maps rows of meeting_mails: the Message-ID of each mail sent, so that later mails thread onto it.
 */
@Bean(table = "meeting_mails")
public class MeetingMail implements Serializable {

    private static final long serialVersionUID = 6009371457926722853L;

    private long id_;

    /**
     * The Message-ID text kept from the sent mail, mapped to MESSAGE_ID.
     */
    private String messageId_;

    private long sentBy_;

    private long basicId_;

    /**
     * The annotation sits on the getter, not the field, and the setter follows it without its own
     * annotation.
     */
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

    @Column("BASIC_ID")
    public long getBasicId() {
        return basicId_;
    }

    public void setBasicId(long basicId) {
        this.basicId_ = basicId;
    }

    @Override
    public String toString() {
        // Reflection-based, so any field added later shows up here without changes.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
