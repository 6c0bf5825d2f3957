/*
 * Holds one revision of a meeting's body text, mapped by S2Dao to meeting_basic_bodies through
 * @Bean and the getters' @Column names. basicId_ points at a MeetingBasic ID and rev_ numbers the
 * revision, but nothing here checks that either exists or is unique. equals and hashCode compare
 * all four fields, including the row ID, so identical text stored under two IDs gives unequal
 * objects.
 */
package org.seasar.tugboat.gtd.contents.meeting.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * ミーティング本文情報エンティティ.
 * <p>
 * {@link MeetingBasic}の本文のリビジョンを提供するエンティティ。
 * <p>
 * 
 */
@Bean(table = "meeting_basic_bodies")
public class MeetingBasicBody implements Serializable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -393056132160968578L;

    /** ID */
    private long id_;

    /** この本文を提供するミーティングID */
    private long basicId_;

    /** この本文に対するリビジョン */
    private int rev_;

    /** 概要 */
    private String body_;

    /**
     * @return id
     */
    @Column("ID")
    public long getId() {
        return id_;
    }

    /**
     * @param id
     *            ID
     */
    public void setId(long id) {
        this.id_ = id;
    }

    /**
     * @return basicId
     */
    @Column("BASIC_ID")
    public long getBasicId() {
        return basicId_;
    }

    /**
     * @param basicId
     *            この本文を提供するミーティングID
     */
    public void setBasicId(long basicId) {
        this.basicId_ = basicId;
    }

    /**
     * @return rev
     */
    @Column("REV")
    public int getRev() {
        // A plain int. This class does not compute or increment revisions itself.
        return rev_;
    }

    /**
     * @param rev
     *            この本文に対するリビジョン
     */
    public void setRev(int rev) {
        this.rev_ = rev;
    }

    /**
     * @return 概要
     */
    @Column("BODY")
    public String getBody() {
        return body_;
    }

    /**
     * @param body
     *            概要
     */
    public void setBody(String body) {
        this.body_ = body;
    }

    /**
     * ToString.
     * 
     * @return メンバの値を出力する。
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each long is folded to int by XOR-ing its high and low halves and then mixed with the 31
        // multiplier, over the same four fields equals uses. A basicId_ of 3 gives 31 * 1 + 3 = 34
        // at this step.
        result = prime * result + (int) (basicId_ ^ (basicId_ >>> 32));
        result = prime * result + ((body_ == null) ? 0 : body_.hashCode());
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + rev_;
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The getClass check keeps subclass instances unequal to this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MeetingBasicBody other = (MeetingBasicBody) obj;
        if (basicId_ != other.basicId_) {
            return false;
        }
        // A null body equals only another null body.
        if (body_ == null) {
            if (other.body_ != null) {
                return false;
            }
        } else if (!body_.equals(other.body_)) {
            return false;
        }
        if (id_ != other.id_) {
            return false;
        }
        if (rev_ != other.rev_) {
            return false;
        }
        return true;
    }

}
