/*
 * Maps one row of the tasks table, named by @Bean, to a serializable bean whose getters carry
 * @Column annotations naming the columns. Start date and deadline are each held twice: as a string
 * and as separate year, month and day ints. Status, activity and classification are each held as
 * an id plus a value string. The posting user is held as an id plus first and last name. The
 * setters do no checking, so the two forms of a date can disagree unless callers set both. equals
 * and hashCode both cover every instance field and must be kept in step when a field is added.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * タスクのエンティティ
 */
@Bean(table = "tasks")
public class Task implements Serializable {

    /**
     * Fixed serial version so serialized tasks stay readable; change it only when the serialized
     * form is meant to break.
     */
    private static final long serialVersionUID = 7862517512216070767L;

    /**
     * Status id constants 1, 2 and 3, compared against the int held in statusId_; nothing in this
     * class stops statusId_ from holding another value.
     */
    public static final int STATUS_TODO = 1;

    public static final int STATUS_DOING = 2;

    public static final int STATUS_DONE = 3;

    /**
     * Primary key; a long that starts at 0 until it is set.
     */
    private long id_;

    @Column("ID")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    private String title_;

    @Column("TITLE")
    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    private String description_ = "";

    /**
     * 説明文を取得します．
     * @return　説明文
     */
    public String getDescription() {
        return description_;
    }

    /**
     * 説明文を設定します．
     * @param description　説明文
     */
    public void setDescription(String description) {
        description_ = description;
    }

    private String descriptionTextile_ = "";

    public String getDescriptionTextile() {
        return descriptionTextile_;
    }

    public void setDescriptionTextile(String descriptionTextile) {
        descriptionTextile_ = descriptionTextile;
    }

    /**
     * Int flag read from the SHARE column; this class gives no meaning to particular values.
     */
    private int share_;

    /**
     * 共有するかどうかのフラグを取得します．
     * @return　共有するかどうかのフラグ
     */
    @Column("SHARE")
    public int getShare() {
        return share_;
    }

    /**
     * 共有するかどうかのフラグを設定します．
     * @param share　共有するかどうかのフラグ
     */
    public void setShare(int share) {
        share_ = share;
    }

    /**
     * String form of the start date; the same date is also held in startYear_, startMonth_ and
     * startDayOfMonth_, and the setters do not keep the two in step.
     */
    private String startDate_;

    /**
     * 開始予定日を取得します．
     * @return　開始予定日
     */
    @Column("START_DATE")
    public String getStartDate() {
        return startDate_;
    }

    /**
     * 開始予定日を設定します．
     * @param startDate　開始予定日
     */
    public void setStartDate(String startDate) {
        startDate_ = startDate;
    }

    /**
     * Int parts of the start date; each is 0 until set, which is distinct from any real year,
     * month or day.
     */
    private int startYear_;

    @Column("START_YEAR")
    public int getStartYear() {
        return startYear_;
    }

    public void setStartYear(int startYear) {
        startYear_ = startYear;
    }

    private int startMonth_;

    @Column("START_MONTH")
    public int getStartMonth() {
        return startMonth_;
    }

    public void setStartMonth(int startMonth) {
        startMonth_ = startMonth;
    }

    private int startDayOfMonth_;

    @Column("START_DAY_OF_MONTH")
    public int getStartDayOfMonth() {
        return startDayOfMonth_;
    }

    public void setStartDayOfMonth(int startDayOfMonth) {
        startDayOfMonth_ = startDayOfMonth;
    }

    /**
     * String form of the deadline, read from DEAD_LINE; the same date is also held in the three
     * int fields that follow, which are set separately.
     */
    private String deadline_;

    /**
     * 期限を取得します．
     * @return　期限
     */
    @Column("DEAD_LINE")
    public String getDeadline() {
        return deadline_;
    }

    /**
     * 期限を設定します．
     * @param deadline　期限
     */
    public void setDeadline(String deadline) {
        deadline_ = deadline;
    }

    private int deadlineYear_;

    @Column("DEAD_LINE_YEAR")
    public int getDeadlineYear() {
        return deadlineYear_;
    }

    public void setDeadlineYear(int deadlineYear) {
        deadlineYear_ = deadlineYear;
    }

    private int deadlineMonth_;

    @Column("DEAD_LINE_MONTH")
    public int getDeadlineMonth() {
        return deadlineMonth_;
    }

    public void setDeadlineMonth(int deadlineMonth) {
        deadlineMonth_ = deadlineMonth;
    }

    private int deadlineDayOfMonth_;

    @Column("DEAD_LINE_DAY_OF_MONTH")
    public int getDeadlineDayOfMonth() {
        return deadlineDayOfMonth_;
    }

    public void setDeadlineDayOfMonth(int deadlineDayOfMonth) {
        deadlineDayOfMonth_ = deadlineDayOfMonth;
    }

    /**
     * Int read from PRIVACY; kept apart from the share_ flag, and neither is checked against the
     * other here.
     */
    private int privacy_;

    @Column("PRIVACY")
    public int getPrivacy() {
        return privacy_;
    }

    public void setPrivacy(int privacy) {
        privacy_ = privacy;
    }

    /**
     * Int read from PRIORITY_ORDER; 0 until set.
     */
    private int priorityOrder_;

    @Column("PRIORITY_ORDER")
    public int getPriorityOrder() {
        return priorityOrder_;
    }

    public void setPriorityOrder(int priorityOrder) {
        priorityOrder_ = priorityOrder;
    }

    /**
     * Status id paired with statusValue_, its text read from STATUS_VALUE; the two are set
     * independently.
     */
    private int statusId_;

    @Column("STATUS_ID")
    public int getStatusId() {
        return statusId_;
    }

    public void setStatusId(int statusId) {
        statusId_ = statusId;
    }

    private String statusValue_;

    @Column("STATUS_VALUE")
    public String getStatusValue() {
        return statusValue_;
    }

    public void setStatusValue(String statusValue) {
        statusValue_ = statusValue;
    }

    /**
     * Activity id is a long while the classification and status ids are ints; each is paired with
     * a value string set separately.
     */
    private long activityId_;

    @Column("ACTIVITY_ID")
    public long getActivityId() {
        return activityId_;
    }

    public void setActivityId(long activityId) {
        activityId_ = activityId;
    }

    private String activityValue_;

    @Column("ACTIVITY_VALUE")
    public String getActivityValue() {
        return activityValue_;
    }

    public void setActivityValue(String activityValue) {
        activityValue_ = activityValue;
    }

    private int classificationId_;

    @Column("CLASSIFICATION_ID")
    public int getClassificationId() {
        return classificationId_;
    }

    public void setClassificationId(int classificationId) {
        classificationId_ = classificationId;
    }

    private String classificationValue_;

    @Column("CLASSIFICATION_VALUE")
    public String getClassificationValue() {
        return classificationValue_;
    }

    public void setClassificationValue(String classificationValue) {
        classificationValue_ = classificationValue;
    }

    /**
     * The posting user's id is read from the POSTED_USER_ID column, and the user's names are read
     * from FIRST_NAME and LAST_NAME.
     */
    private long userId_;

    @Column("POSTED_USER_ID")
    public long getUserId() {
        return userId_;
    }

    public void setUserId(long userId) {
        userId_ = userId;
    }

    private String userFirstName_;

    @Column("FIRST_NAME")
    public String getUserFirstName() {
        return userFirstName_;
    }

    public void setUserFirstName(String userFirstName) {
        userFirstName_ = userFirstName;
    }

    private String userLastName_;

    @Column("LAST_NAME")
    public String getUserLastName() {
        return userLastName_;
    }

    public void setUserLastName(String userLastName) {
        userLastName_ = userLastName;
    }

    /**
     * Registration time kept as a string from the REGISTERED column.
     */
    private String registered_;

    @Column("REGISTERED")
    public String getRegistered() {
        return registered_;
    }

    public void setRegistered(String registered) {
        registered_ = registered;
    }

    /**
     * Starts as "0" rather than null, so a new Task carries that delete flag until setDeleteFlag
     * changes it.
     */
    private String deleteFlag_ = "0";

    @Column("DELETE_FLAG")
    public String getDeleteFlag() {
        return deleteFlag_;
    }

    public void setDeleteFlag(String deleteFlag) {
        deleteFlag_ = deleteFlag;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Lists every field by reflection, one per line, including the status constants' owner
        // fields but not the static constants themselves.
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);

    }

    /* (非 Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Folds every field into the hash in a fixed order with multiplier 31; adding a field to
        // equals without adding it here breaks the rule that equal tasks share a hash.
        final int prime = 31;
        int result = 1;
        // A long is folded to an int by xoring its high 32 bits into its low ones; for example, id
        // 5 gives 5, and id 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 4294967296, which casts
        // to 0.
        result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
        result = prime * result
                + ((activityValue_ == null) ? 0 : activityValue_.hashCode());
        result = prime * result + classificationId_;
        result = prime
                * result
                + ((classificationValue_ == null) ? 0 : classificationValue_
                        .hashCode());
        result = prime * result + deadlineDayOfMonth_;
        result = prime * result + deadlineMonth_;
        result = prime * result + deadlineYear_;
        result = prime * result
                + ((deadline_ == null) ? 0 : deadline_.hashCode());
        // Null strings contribute 0, so a task whose description was explicitly set to null hashes
        // differently from one left at the default "".
        result = prime * result
                + ((deleteFlag_ == null) ? 0 : deleteFlag_.hashCode());
        result = prime * result
                + ((descriptionTextile_ == null) ? 0 : descriptionTextile_.hashCode());
        result = prime * result
                + ((description_ == null) ? 0 : description_.hashCode());
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + priorityOrder_;
        result = prime * result + privacy_;
        result = prime * result
                + ((registered_ == null) ? 0 : registered_.hashCode());
        result = prime * result + share_;
        result = prime * result
                + ((startDate_ == null) ? 0 : startDate_.hashCode());
        result = prime * result + startDayOfMonth_;
        result = prime * result + startMonth_;
        result = prime * result + startYear_;
        result = prime * result + statusId_;
        result = prime * result
                + ((statusValue_ == null) ? 0 : statusValue_.hashCode());
        result = prime * result + ((title_ == null) ? 0 : title_.hashCode());
        result = prime * result
                + ((userFirstName_ == null) ? 0 : userFirstName_.hashCode());
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
        result = prime * result
                + ((userLastName_ == null) ? 0 : userLastName_.hashCode());
        return result;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Identity and null checks come first; the getClass check means a subclass instance is
        // never equal to a Task.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Task other = (Task) obj;
        // Primitive fields are compared with ==; string fields use null-safe equals, where two
        // nulls count as equal and a null never equals a non-null.
        if (activityId_ != other.activityId_)
            return false;
        if (activityValue_ == null) {
            if (other.activityValue_ != null)
                return false;
        } else if (!activityValue_.equals(other.activityValue_))
            return false;
        if (classificationId_ != other.classificationId_)
            return false;
        if (classificationValue_ == null) {
            if (other.classificationValue_ != null)
                return false;
        } else if (!classificationValue_.equals(other.classificationValue_))
            return false;
        if (deadlineDayOfMonth_ != other.deadlineDayOfMonth_)
            return false;
        if (deadlineMonth_ != other.deadlineMonth_)
            return false;
        if (deadlineYear_ != other.deadlineYear_)
            return false;
        if (deadline_ == null) {
            if (other.deadline_ != null)
                return false;
        } else if (!deadline_.equals(other.deadline_))
            return false;
        if (deleteFlag_ == null) {
            if (other.deleteFlag_ != null)
                return false;
        } else if (!deleteFlag_.equals(other.deleteFlag_))
            return false;
        if (descriptionTextile_ == null) {
            if (other.descriptionTextile_ != null)
                return false;
        } else if (!descriptionTextile_.equals(other.descriptionTextile_))
            return false;
        if (description_ == null) {
            if (other.description_ != null)
                return false;
        } else if (!description_.equals(other.description_))
            return false;
        // Two tasks with the same id but any other differing field, such as title or statusValue,
        // are unequal; equality is by full state, not by key.
        if (id_ != other.id_)
            return false;
        if (priorityOrder_ != other.priorityOrder_)
            return false;
        if (privacy_ != other.privacy_)
            return false;
        if (registered_ == null) {
            if (other.registered_ != null)
                return false;
        } else if (!registered_.equals(other.registered_))
            return false;
        if (share_ != other.share_)
            return false;
        if (startDate_ == null) {
            if (other.startDate_ != null)
                return false;
        } else if (!startDate_.equals(other.startDate_))
            return false;
        if (startDayOfMonth_ != other.startDayOfMonth_)
            return false;
        if (startMonth_ != other.startMonth_)
            return false;
        if (startYear_ != other.startYear_)
            return false;
        if (statusId_ != other.statusId_)
            return false;
        if (statusValue_ == null) {
            if (other.statusValue_ != null)
                return false;
        } else if (!statusValue_.equals(other.statusValue_))
            return false;
        if (title_ == null) {
            if (other.title_ != null)
                return false;
        } else if (!title_.equals(other.title_))
            return false;
        if (userFirstName_ == null) {
            if (other.userFirstName_ != null)
                return false;
        } else if (!userFirstName_.equals(other.userFirstName_))
            return false;
        if (userId_ != other.userId_)
            return false;
        if (userLastName_ == null) {
            if (other.userLastName_ != null)
                return false;
        } else if (!userLastName_.equals(other.userLastName_))
            return false;
        // Reached only when every field matched, in the same field set that hashCode uses.
        return true;
    }

}
