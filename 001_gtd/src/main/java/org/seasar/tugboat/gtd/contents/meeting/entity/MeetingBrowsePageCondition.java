/*
 * Carries the criteria for searching and listing meetings, together with the paging state
 * inherited from S2Dao's DefaultPagerCondition. A caller sets the user ID, the basic-ID bound and
 * optionally a keyword and arrays of status, activity and registration IDs. The arrays are stored
 * and returned as the very references passed in, so later changes to them show through. equals and
 * hashCode compare only the six fields declared here and never the inherited paging values,
 * because neither calls the super implementation.
 */
package org.seasar.tugboat.gtd.contents.meeting.entity;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.pager.DefaultPagerCondition;

/**
 * ミーティングの検索キーとページング用のパラメータ.
 * <p>
 * {@link DefaultPagerCondition}を拡張する。
 * <p>
 * 
 */
public class MeetingBrowsePageCondition extends DefaultPagerCondition implements Serializable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -4833509173329605252L;

    /** ユーザーID */
    private long userId_;

    /** ここにあるミーティングIDより大きいミーティングを抽出 */
    private long basicId_;

    /** options 検索キーワード. */
    private String keyword_;

    /** options 抽出対象ステータスのID */
    private Integer[] queryStatusIds_;

    /** options 抽出対象告知先のActivityID */
    private Long[] queryActivityIds_;

    /** options 抽出対象ミーティングのaction区分 */
    private Integer[] queryRegistrationIds_;

    /**
     * @return userId
     */
    public long getUserId() {
        return userId_;
    }

    /**
     * @param userId
     *            userId
     */
    public void setUserId(long userId) {
        this.userId_ = userId;
    }

    /**
     * @return basicId
     */
    public long getBasicId() {
        return basicId_;
    }

    /**
     * @param basicId
     *            basicId ここにあるミーティングIDより大きいミーティングを抽出
     */
    public void setBasicId(long basicId) {
        this.basicId_ = basicId;
    }

    /**
     * @return キーワード
     */
    public String getKeyword() {
        return keyword_;
    }

    /**
     * options 検索キーワード
     * 
     * @param keyword
     *            キーワード
     */
    public void setKeyword(String keyword) {
        this.keyword_ = keyword;
    }

    /**
     * options 抽出対象ステータスのID
     * 
     * @return statusIds
     */
    public Integer[] getQueryStatusIds() {
        // Returns the internal array itself, so modifying its elements changes this condition and
        // its hash code.
        return queryStatusIds_;
    }

    /**
     * options 抽出対象ステータスのID
     * 
     * @param queryStatusIds
     *            符合するミーティングのステータスID
     */
    public void setQueryStatusIds(Integer[] queryStatusIds) {
        // No copy is made. A null array and an empty array are distinct values for equals and
        // hashCode.
        this.queryStatusIds_ = queryStatusIds;
    }

    /**
     * options 抽出対象告知先のActivityID
     * 
     * @return activityIds 符合するミーティングを告知しているactivityID
     */
    public Long[] getQueryActivityIds() {
        return queryActivityIds_;
    }

    /**
     * options 抽出対象告知先のActivityID
     * 
     * @param queryActivityIds 符合するミーティングを告知しているactivityID
     */
    public void setQueryActivityIds(Long[] queryActivityIds) {
        this.queryActivityIds_ = queryActivityIds;
    }

    /**
     * options 抽出対象ミーティングのaction区分
     * 
     * @return registrationIds 符合するミーティングのaction区分
     */
    public Integer[] getQueryRegistrationIds() {
        return queryRegistrationIds_;
    }

    /**
     * options 抽出対象ミーティングのaction区分
     * 
     * @param queryRegistrationIds 符合するミーティングのaction区分
     */
    public void setQueryRegistrationIds(Integer[] queryRegistrationIds) {
        this.queryRegistrationIds_ = queryRegistrationIds;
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
        // Uses Arrays.hashCode so arrays with equal contents hash alike. A null array contributes
        // 0, an empty one 1, and Integer[]{2} gives 31 * 1 + 2 = 33.
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (basicId_ ^ (basicId_ >>> 32));
        result = prime * result + ((keyword_ == null) ? 0 : keyword_.hashCode());
        result = prime * result + Arrays.hashCode(queryActivityIds_);
        result = prime * result + Arrays.hashCode(queryRegistrationIds_);
        result = prime * result + Arrays.hashCode(queryStatusIds_);
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MeetingBrowsePageCondition other = (MeetingBrowsePageCondition) obj;
        if (basicId_ != other.basicId_) {
            return false;
        }
        if (keyword_ == null) {
            if (other.keyword_ != null) {
                return false;
            }
        } else if (!keyword_.equals(other.keyword_)) {
            return false;
        }
        // Arrays.equals compares element by element. Two distinct arrays with the same IDs in the
        // same order match, but the same IDs in another order, or null against an empty array, do
        // not.
        if (!Arrays.equals(queryActivityIds_, other.queryActivityIds_)) {
            return false;
        }
        if (!Arrays.equals(queryRegistrationIds_, other.queryRegistrationIds_)) {
            return false;
        }
        if (!Arrays.equals(queryStatusIds_, other.queryStatusIds_)) {
            return false;
        }
        if (userId_ != other.userId_) {
            return false;
        }
        // Paging fields from DefaultPagerCondition play no part here, so conditions for different
        // pages of the same search compare equal.
        return true;
    }

}
