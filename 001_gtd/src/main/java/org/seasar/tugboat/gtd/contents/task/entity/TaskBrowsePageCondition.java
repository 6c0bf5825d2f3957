/*
 * Carries the search inputs for a paged task listing: the user, a keyword, and optional id arrays
 * that filter by status, classification, activity, person, task and tag, on top of the paging
 * state inherited from S2Dao's DefaultPagerCondition. It has no @Bean annotation, so it is not
 * mapped to a table. Setters store the given array references as they are, and equals and hashCode
 * compare those arrays by content.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.pager.DefaultPagerCondition;

public class TaskBrowsePageCondition extends DefaultPagerCondition implements Serializable {
    private static final long serialVersionUID = 8325296927953229058L;

    private long userId_;
    private String keyword_;
    private Integer[] queryStatusIds_;
    private Integer[] queryClassificationIds_;
    private Long[] queryActivityIds_;
    private Long[] queryPersonIds_;
    /**
     * A flag separate from queryPersonIds_; it starts false and is read through
     * getQueryPersonIsNull rather than an is- prefix.
     */
    private boolean queryPersonIsNull_;
    private Long[] taskIds_;
    private Long[] tagIds_;

    public long getUserId() {
        return userId_;
    }

    public void setUserId(long userId) {
        userId_ = userId;
    }

    public String getKeyword() {
        return keyword_;
    }

    public void setKeyword(String keyword) {
        keyword_ = keyword;
    }

    public Integer[] getQueryStatusIds() {
        return queryStatusIds_;
    }

    /**
     * No copy is made: later changes to the caller's array show through this condition and change
     * its hash.
     */
    public void setQueryStatusIds(Integer[] queryStatusIds) {
        queryStatusIds_ = queryStatusIds;
    }

    public Integer[] getQueryClassificationIds() {
        return queryClassificationIds_;
    }

    public void setQueryClassificationIds(Integer[] queryClassificationIds) {
        queryClassificationIds_ = queryClassificationIds;
    }

    public Long[] getQueryActivityIds() {
        return queryActivityIds_;
    }

    public void setQueryActivityIds(Long[] queryActivityIds) {
        queryActivityIds_ = queryActivityIds;
    }

    public Long[] getQueryPersonIds() {
        return queryPersonIds_;
    }

    public void setQueryPersonIds(Long[] queryPersonIds) {
        queryPersonIds_ = queryPersonIds;
    }

    public boolean getQueryPersonIsNull() {
        return queryPersonIsNull_;
    }

    public void setQueryPersonIsNull(boolean queryPersonIsNull) {
        queryPersonIsNull_ = queryPersonIsNull;
    }

    public Long[] getTaskIds() {
        return taskIds_;
    }

    public void setTaskIds(Long[] taskIds) {
        taskIds_ = taskIds;
    }

    public Long[] getTagIds() {
        return tagIds_;
    }

    public void setTagIds(Long[] tagIds) {
        tagIds_ = tagIds;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((keyword_ == null) ? 0 : keyword_.hashCode());
        // Arrays.hashCode hashes by content and gives 0 for null but 1 for an empty array, so a
        // null filter and an empty filter hash differently.
        result = prime * result + Arrays.hashCode(queryActivityIds_);
        result = prime * result + Arrays.hashCode(queryClassificationIds_);
        result = prime * result + Arrays.hashCode(queryPersonIds_);
        // The same constants Boolean.hashCode uses: 1231 for true, 1237 for false.
        result = prime * result + (queryPersonIsNull_ ? 1231 : 1237);
        result = prime * result + Arrays.hashCode(queryStatusIds_);
        result = prime * result + Arrays.hashCode(tagIds_);
        result = prime * result + Arrays.hashCode(taskIds_);
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
        return result;
    }

    /**
     * Only fields declared here are compared; any state inherited from DefaultPagerCondition is
     * ignored, so two conditions differing only there compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final TaskBrowsePageCondition other = (TaskBrowsePageCondition) obj;
        if (keyword_ == null) {
            if (other.keyword_ != null)
                return false;
        } else if (!keyword_.equals(other.keyword_))
            return false;
        // Arrays.equals matches element by element in order, so {1,2} and {2,1} differ, and a null
        // array equals only another null, never an empty one.
        if (!Arrays.equals(queryActivityIds_, other.queryActivityIds_))
            return false;
        if (!Arrays.equals(queryClassificationIds_, other.queryClassificationIds_))
            return false;
        if (!Arrays.equals(queryPersonIds_, other.queryPersonIds_))
            return false;
        if (queryPersonIsNull_ != other.queryPersonIsNull_)
            return false;
        if (!Arrays.equals(queryStatusIds_, other.queryStatusIds_))
            return false;
        if (!Arrays.equals(tagIds_, other.tagIds_))
            return false;
        if (!Arrays.equals(taskIds_, other.taskIds_))
            return false;
        if (userId_ != other.userId_)
            return false;
        return true;
    }
}
