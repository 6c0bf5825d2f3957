/*
 * Holds one feed_tokens row, which ties a token string to a user and an activity along with a
 * creation time and a delete flag. S2Dao fills and reads it through the Column-annotated getters.
 * equals and hashCode use all six fields, so two tokens match only when every column matches, and
 * toString prints each field on its own line.
 */
package org.seasar.tugboat.gtd.webservices.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table = "feed_tokens")
public class FeedToken implements Serializable {

    private static final long serialVersionUID = 2729251942799855444L;

    /**
     * Mapped to ID; held as an int, while the user and activity ids are long.
     */
    private int id_;

    private String token_;

    private long userId_;

    private long activityId_;

    /**
     * CREATED_AT is carried as text, not as a date type, so equals compares it as a string.
     */
    private String createdAt_;

    /**
     * DEL_FLAG is held as a string and is not interpreted by this class.
     */
    private String deleteFlag_;

    @Column("ID")
    public int getId() {
        return id_;
    }

    public void setId(int id) {
        this.id_ = id;
    }

    @Column("TOKEN")
    public String getToken() {
        return token_;
    }

    public void setToken(String token) {
        this.token_ = token;
    }

    @Column("USER_ID")
    public long getUserId() {
        return userId_;
    }

    public void setUserId(long userId) {
        this.userId_ = userId;
    }

    @Column("ACTIVITY_ID")
    public long getActivityId() {
        return activityId_;
    }

    public void setActivityId(long activityId) {
        this.activityId_ = activityId;
    }

    @Column("CREATED_AT")
    public String getCreatedAt() {
        return createdAt_;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt_ = createdAt;
    }

    @Column("DEL_FLAG")
    public String getDeleteFlag() {
        return deleteFlag_;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag_ = deleteFlag;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each long id is folded into an int by XOR of its high and low 32 bits; for example,
        // activityId 5 contributes 5. The running result is multiplied by 31 before each field is
        // added.
        result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
        result = prime * result
                + ((createdAt_ == null) ? 0 : createdAt_.hashCode());
        result = prime * result
                + ((deleteFlag_ == null) ? 0 : deleteFlag_.hashCode());
        result = prime * result + id_;
        result = prime * result + ((token_ == null) ? 0 : token_.hashCode());
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means a FeedTokenDto is never equal to a FeedToken, even when
        // every field matches.
        if (getClass() != obj.getClass())
            return false;
        FeedToken other = (FeedToken) obj;
        if (activityId_ != other.activityId_)
            return false;
        // Null-safe: two nulls match, but a null and a non-null value do not. The same pattern
        // applies to deleteFlag and token.
        if (createdAt_ == null) {
            if (other.createdAt_ != null)
                return false;
        } else if (!createdAt_.equals(other.createdAt_))
            return false;
        if (deleteFlag_ == null) {
            if (other.deleteFlag_ != null)
                return false;
        } else if (!deleteFlag_.equals(other.deleteFlag_))
            return false;
        if (id_ != other.id_)
            return false;
        if (token_ == null) {
            if (other.token_ != null)
                return false;
        } else if (!token_.equals(other.token_))
            return false;
        if (userId_ != other.userId_)
            return false;
        return true;
    }

}
