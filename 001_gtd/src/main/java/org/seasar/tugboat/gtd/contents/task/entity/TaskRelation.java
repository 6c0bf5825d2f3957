/*
 * A serializable row bean that Seasar DAO fills from and writes to the "task_relations" table,
 * binding each annotated getter to the column named in its @Column. One instance carries a task's
 * own fields (title, body, start and deadline dates, id-plus-value pairs for status, activity,
 * color, classification, alert and tag, the person in charge and the posting user) alongside count
 * columns such as RECORDS and INBOX_TASKS. Every setter stores its argument as given, with no
 * checks and no effect on any other field. equals and hashCode cover every instance field, and
 * toString dumps them all by reflection.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table = "task_relations")
public class TaskRelation implements Serializable {

    /**
     * Fixed so that serialized instances stay readable by this class; changing it makes
     * deserialization of previously written objects fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8771186634843592710L;

    /**
     * Numeric status codes. statusId_ below is a plain int, and setStatusId does not check its
     * argument against these values.
     */
    public static final int STATUS_TODO = 1;
    public static final int STATUS_DOING = 2;
    public static final int STATUS_DONE = 3;

    /**
     * Primitive, so an instance never given an id reports 0 rather than null.
     */
    private long id_;
    private long taskId_;
    private String title_;

    /**
     * Annotations sit on getters rather than on fields, so renaming a getter changes the bean
     * property the DAO binds to the ID column.
     */
    @Column("ID")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    @Column("TASK_ID")
    public long getTaskId() {
        return taskId_;
    }

    public void setTaskId(long taskId) {
        taskId_ = taskId;
    }

    @Column("TITLE")
    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    /**
     * Starts as "" so a fresh instance returns an empty string, not null; setDescription(null)
     * still stores null, and equals and hashCode handle that case.
     */
    private String description_ = "";

    /**
     * The property is named description, but it maps to the BODY column.
     */
    @Column("BODY")
    public String getDescription() {
        return description_;
    }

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

    private int share_;

    @Column("SHARE")
    public int getShare() {
        return share_;
    }

    public void setShare(int share) {
        share_ = share;
    }

    /**
     * Start date held both as one string and as separate year, month and day ints. The setters
     * store each independently, so callers must keep the four consistent themselves.
     */
    private String startDate_;

    @Column("START_DATE")
    public String getStartDate() {
        return startDate_;
    }

    public void setStartDate(String startDate) {
        startDate_ = startDate;
    }

    /**
     * Primitive int, so 0 means either never set or a stored zero; the two cases cannot be told
     * apart here.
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
     * Deadline kept the same way as the start date: string plus independent year, month and day
     * ints, mapped to the DEAD_LINE columns.
     */
    private String deadline_;

    @Column("DEAD_LINE")
    public String getDeadline() {
        return deadline_;
    }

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
     * Plain int with no range check in the setter; whatever the caller or the row supplies is
     * kept.
     */
    private int privacy_;

    @Column("PRIVACY")
    public int getPrivacy() {
        return privacy_;
    }

    public void setPrivacy(int privacy) {
        privacy_ = privacy;
    }

    private int priorityOrder_;

    @Column("PRIORITY_ORDER")
    public int getPriorityOrder() {
        return priorityOrder_;
    }

    public void setPriorityOrder(int priorityOrder) {
        priorityOrder_ = priorityOrder;
    }

    /**
     * Status appears twice: a numeric id and a separate display value. Setting one leaves the
     * other unchanged.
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
     * Unlike the int ids of status, color, classification and alert, the activity id is a long.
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

    /**
     * Color id and value pair, stored independently like the status pair.
     */
    private int colorId_;

    @Column("COLOR_ID")
    public int getColorId() {
        return colorId_;
    }

    public void setColorId(int colorId) {
        colorId_ = colorId;
    }

    private String colorValue_;

    @Column("COLOR_VALUE")
    public String getColorValue() {
        return colorValue_;
    }

    public void setColorValue(String colorValue) {
        colorValue_ = colorValue;
    }

    /**
     * Classification id and value pair; each setter updates only its own field.
     */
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
     * Alert id and value pair, mapped to ALERT_ID and ALERT_VALUE.
     */
    private int alertId_;

    @Column("ALERT_ID")
    public int getAlertId() {
        return alertId_;
    }

    public void setAlertId(int alertId) {
        alertId_ = alertId;
    }

    private String alertValue_;

    @Column("ALERT_VALUE")
    public String getAlertValue() {
        return alertValue_;
    }

    public void setAlertValue(String alertValue) {
        alertValue_ = alertValue;
    }

    /**
     * The person-in-charge properties map to the PERSON_* columns, not to columns carrying the
     * longer property names.
     */
    private long personInChargeId_;

    @Column("PERSON_ID")
    public long getPersonInChargeId() {
        return personInChargeId_;
    }

    public void setPersonInChargeId(long personInChargeId) {
        personInChargeId_ = personInChargeId;
    }

    private String personInChargeFirstName_;

    @Column("PERSON_FIRST_NAME")
    public String getPersonInChargeFirstName() {
        return personInChargeFirstName_;
    }

    public void setPersonInChargeFirstName(String personInChargeFirstName) {
        personInChargeFirstName_ = personInChargeFirstName;
    }

    private String personInChargeLastName_;

    @Column("PERSON_LAST_NAME")
    public String getPersonInChargeLastName() {
        return personInChargeLastName_;
    }

    public void setPersonInChargeLastName(String personInChargeLastName) {
        personInChargeLastName_ = personInChargeLastName;
    }

    /**
     * The property is named userId, but it maps to POSTED_USER_ID. The user name properties below
     * map to the unprefixed FIRST_NAME and LAST_NAME columns.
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
     * Plain int stored as given; nothing in this class interprets its value.
     */
    private int deleteFlag_;

    @Column("DEL_FLAG")
    public int getDeleteFlag() {
        return deleteFlag_;
    }

    public void setDeleteFlag(int deleteFlag) {
        deleteFlag_ = deleteFlag;
    }

    private String postedDateTime_;

    public String getPostedDateTime() {
        return postedDateTime_;
    }

    public void setPostedDateTime(String postedDateTime) {
        postedDateTime_ = postedDateTime;
    }

    /**
     * Count columns (RECORDS, TOTAL_RECORDS, DONE_RECORDS) carried on the same bean as the task
     * fields. As primitives they read 0 until set.
     */
    private int rows_;

    @Column("RECORDS")
    public int getRows() {
        return rows_;
    }

    public void setRows(int rows) {
        rows_ = rows;
    }

    private int totalRows_;

    @Column("TOTAL_RECORDS")
    public int getTotalRows() {
        return totalRows_;
    }

    public void setTotalRows(int totalRows) {
        totalRows_ = totalRows;
    }

    private int doneRows_;

    @Column("DONE_RECORDS")
    public int getDoneRows() {
        return doneRows_;
    }

    public void setDoneRows(int doneRows) {
        doneRows_ = doneRows;
    }

    private int inboxTasks_;

    @Column("INBOX_TASKS")
    public int getInboxTasks() {
        return inboxTasks_;
    }

    public void setInboxTasks(int inboxTasks) {
        inboxTasks_ = inboxTasks;
    }

    private int todayTasks_;

    @Column("TODAY_TASKS")
    public int getTodayTasks() {
        return todayTasks_;
    }

    public void setTodayTasks(int todayTasks) {
        todayTasks_ = todayTasks;
    }

    private int todayTodoTasks_;

    @Column("TODAY_TODO_TASKS")
    public int getTodayTodoTasks() {
        return todayTodoTasks_;
    }

    public void setTodayTodoTasks(int todayTodoTasks) {
        todayTodoTasks_ = todayTodoTasks;
    }

    private int todayDoingTasks_;

    @Column("TODAY_DOING_TASKS")
    public int getTodayDoingTasks() {
        return todayDoingTasks_;
    }

    public void setTodayDoingTasks(int todayDoingTasks) {
        todayDoingTasks_ = todayDoingTasks;
    }

    private int todayDoneTasks_;

    @Column("TODAY_DONE_TASKS")
    public int getTodayDoneTasks() {
        return todayDoneTasks_;
    }

    public void setTodayDoneTasks(int todayDoneTasks) {
        todayDoneTasks_ = todayDoneTasks;
    }

    private int weekTasks_;

    @Column("WEEK_TASKS")
    public int getWeekTasks() {
        return weekTasks_;
    }

    public void setWeekTasks(int weekTasks) {
        weekTasks_ = weekTasks;
    }

    private int monthTasks_;

    @Column("MONTH_TASKS")
    public int getMonthTasks() {
        return monthTasks_;
    }

    public void setMonthTasks(int monthTasks) {
        monthTasks_ = monthTasks;
    }

    private int holdTasks_;

    @Column("HOLD_TASKS")
    public int getHoldTasks() {
        return holdTasks_;
    }

    public void setHoldTasks(int holdTasks) {
        holdTasks_ = holdTasks;
    }

    private int somedayTasks_;

    @Column("SOMEDAY_TASKS")
    public int getSomedayTasks() {
        return somedayTasks_;
    }

    public void setSomedayTasks(int somedayTasks) {
        somedayTasks_ = somedayTasks;
    }

    private int archiveTasks_;

    @Column("ARCHIVE_TASKS")
    public int getArchiveTasks() {
        return archiveTasks_;
    }

    public void setArchiveTasks(int archiveTasks) {
        archiveTasks_ = archiveTasks;
    }

    private int trashBoxTasks_;

    @Column("TRASH_BOX_TASKS")
    public int getTrashBoxTasks() {
        return trashBoxTasks_;
    }

    public void setTrashBoxTasks(int trashBoxTasks) {
        trashBoxTasks_ = trashBoxTasks;
    }

    /**
     * Registration and modification stamps are kept as strings, so no date parsing or validation
     * happens in this bean.
     */
    private String registered_;

    @Column("REGISTERED")
    public String getRegistered() {
        return registered_;
    }

    public void setRegistered(String registered) {
        registered_ = registered;
    }

    private String modified_;

    @Column("MODIFIED")
    public String getModified() {
        return modified_;
    }

    public void setModified(String modified) {
        modified_ = modified;
    }

    /**
     * The only boxed numeric field, so it can hold null where the primitive ids would hold 0.
     * equals and hashCode treat a null tag id as a distinct value.
     */
    private Integer tagId_;

    @Column("TAG_ID")
    public Integer getTagId() {
        return tagId_;
    }

    public void setTagId(Integer tagId) {
        tagId_ = tagId;
    }

    private String tagValue_;

    @Column("TAG_VALUE")
    public String getTagValue() {
        return tagValue_;
    }

    public void setTagValue(String tagValue) {
        tagValue_ = tagValue;
    }

    /**
     * Group id as a long plus its name, mapped to TASK_GROUP_ID and TASK_GROUP_NAME.
     */
    private long taskGroupId_;

    @Column("TASK_GROUP_ID")
    public long getTaskGroupId() {
        return taskGroupId_;
    }

    public void setTaskGroupId(long taskGroupId) {
        taskGroupId_ = taskGroupId;
    }

    private String taskGroupName_;

    @Column("TASK_GROUP_NAME")
    public String getTaskGroupName() {
        return taskGroupName_;
    }

    public void setTaskGroupName(String taskGroupName) {
        taskGroupName_ = taskGroupName;
    }

    /**
     * Stored as the string read from FULL_DATE, independent of the split start and deadline
     * fields.
     */
    private String fullDate_;

    @Column("FULL_DATE")
    public String getFullDate() {
        return fullDate_;
    }

    public void setFullDate(String fullDate) {
        fullDate_ = fullDate;
    }

    /**
     * Lists every field by reflection, one per line, so new fields appear in the output without
     * editing this method.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Folds every instance field, in alphabetical order of name, into a 31-based running hash.
     * Whenever equals compares a new field, add it here too, or equal objects could hash
     * differently. Every setter changes the result, so an instance must not be modified while it
     * is a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        // The usual odd prime multiplier. Overflow in the multiplications wraps silently, which is
        // harmless for hashing.
        final int prime = 31;
        int result = 1;
        // Each long is folded to an int by XOR-ing its high half into its low half. For example,
        // 4294967301 (0x100000005) XOR 1 gives 0x100000004, which casts to 4.
        result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
        // A null string contributes 0, so this never throws; two instances with null in the same
        // field hash alike.
        result = prime * result + ((activityValue_ == null) ? 0 : activityValue_.hashCode());
        result = prime * result + alertId_;
        result = prime * result + ((alertValue_ == null) ? 0 : alertValue_.hashCode());
        result = prime * result + archiveTasks_;
        result = prime * result + classificationId_;
        result = prime * result + ((classificationValue_ == null) ? 0 : classificationValue_.hashCode());
        result = prime * result + colorId_;
        result = prime * result + ((colorValue_ == null) ? 0 : colorValue_.hashCode());
        result = prime * result + deadlineDayOfMonth_;
        result = prime * result + deadlineMonth_;
        result = prime * result + deadlineYear_;
        result = prime * result + ((deadline_ == null) ? 0 : deadline_.hashCode());
        result = prime * result + deleteFlag_;
        // Both description fields are hashed, so a body and its converted form must both match for
        // two instances to be equal.
        result = prime * result + ((descriptionTextile_ == null) ? 0 : descriptionTextile_.hashCode());
        result = prime * result + ((description_ == null) ? 0 : description_.hashCode());
        result = prime * result + doneRows_;
        result = prime * result + ((fullDate_ == null) ? 0 : fullDate_.hashCode());
        result = prime * result + holdTasks_;
        // The primary key gets no special weight; it is folded in like any other long.
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + inboxTasks_;
        result = prime * result + ((modified_ == null) ? 0 : modified_.hashCode());
        result = prime * result + monthTasks_;
        result = prime * result + ((personInChargeFirstName_ == null) ? 0 : personInChargeFirstName_.hashCode());
        result = prime * result + (int) (personInChargeId_ ^ (personInChargeId_ >>> 32));
        result = prime * result + ((personInChargeLastName_ == null) ? 0 : personInChargeLastName_.hashCode());
        result = prime * result + ((postedDateTime_ == null) ? 0 : postedDateTime_.hashCode());
        result = prime * result + priorityOrder_;
        result = prime * result + privacy_;
        result = prime * result + ((registered_ == null) ? 0 : registered_.hashCode());
        result = prime * result + rows_;
        result = prime * result + share_;
        result = prime * result + somedayTasks_;
        result = prime * result + ((startDate_ == null) ? 0 : startDate_.hashCode());
        result = prime * result + startDayOfMonth_;
        result = prime * result + startMonth_;
        result = prime * result + startYear_;
        result = prime * result + statusId_;
        result = prime * result + ((statusValue_ == null) ? 0 : statusValue_.hashCode());
        // A boxed Integer hashes to its int value, so a tag id of 7 contributes 7, the same as a
        // primitive would.
        result = prime * result + ((tagId_ == null) ? 0 : tagId_.hashCode());
        result = prime * result + ((tagValue_ == null) ? 0 : tagValue_.hashCode());
        result = prime * result + (int) (taskGroupId_ ^ (taskGroupId_ >>> 32));
        result = prime * result + ((taskGroupName_ == null) ? 0 : taskGroupName_.hashCode());
        result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
        result = prime * result + ((title_ == null) ? 0 : title_.hashCode());
        result = prime * result + todayDoingTasks_;
        result = prime * result + todayDoneTasks_;
        result = prime * result + todayTasks_;
        result = prime * result + todayTodoTasks_;
        result = prime * result + totalRows_;
        result = prime * result + trashBoxTasks_;
        result = prime * result + ((userFirstName_ == null) ? 0 : userFirstName_.hashCode());
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
        result = prime * result + ((userLastName_ == null) ? 0 : userLastName_.hashCode());
        result = prime * result + weekTasks_;
        // Same inputs always give the same result within a run, because only field values feed the
        // hash.
        return result;
    }

    /**
     * Value equality over every field, including the id and all count columns: two beans with the
     * same id but different counts are unequal. Fields are compared in the same order as hashCode,
     * and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut; it also makes x.equals(x) true without walking the fields.
        if (this == obj) {
            return true;
        }
        // The contract requires false for null; without this check, the getClass() call below
        // would throw a NullPointerException.
        if (obj == null) {
            return false;
        }
        // Exact class match rather than instanceof, so a subclass instance is never equal to a
        // plain TaskRelation. This keeps the relation symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The cast is safe because the classes were just shown to be identical.
        TaskRelation other = (TaskRelation) obj;
        // Primitive fields are compared with ==; long fields such as this one compare all 64 bits.
        if (activityId_ != other.activityId_) {
            return false;
        }
        // Null-safe string comparison: null equals only null, and otherwise String.equals decides.
        // For example, null versus "" returns false.
        if (activityValue_ == null) {
            if (other.activityValue_ != null) {
                return false;
            }
        } else if (!activityValue_.equals(other.activityValue_)) {
            return false;
        }
        if (alertId_ != other.alertId_) {
            return false;
        }
        if (alertValue_ == null) {
            if (other.alertValue_ != null) {
                return false;
            }
        } else if (!alertValue_.equals(other.alertValue_)) {
            return false;
        }
        if (archiveTasks_ != other.archiveTasks_) {
            return false;
        }
        if (classificationId_ != other.classificationId_) {
            return false;
        }
        if (classificationValue_ == null) {
            if (other.classificationValue_ != null) {
                return false;
            }
        } else if (!classificationValue_.equals(other.classificationValue_)) {
            return false;
        }
        if (colorId_ != other.colorId_) {
            return false;
        }
        if (colorValue_ == null) {
            if (other.colorValue_ != null) {
                return false;
            }
        } else if (!colorValue_.equals(other.colorValue_)) {
            return false;
        }
        if (deadlineDayOfMonth_ != other.deadlineDayOfMonth_) {
            return false;
        }
        if (deadlineMonth_ != other.deadlineMonth_) {
            return false;
        }
        if (deadlineYear_ != other.deadlineYear_) {
            return false;
        }
        if (deadline_ == null) {
            if (other.deadline_ != null) {
                return false;
            }
        } else if (!deadline_.equals(other.deadline_)) {
            return false;
        }
        if (deleteFlag_ != other.deleteFlag_) {
            return false;
        }
        // descriptionTextile_ and description_ start as "", so two fresh instances pass these
        // checks.
        if (descriptionTextile_ == null) {
            if (other.descriptionTextile_ != null) {
                return false;
            }
        } else if (!descriptionTextile_.equals(other.descriptionTextile_)) {
            return false;
        }
        if (description_ == null) {
            if (other.description_ != null) {
                return false;
            }
        } else if (!description_.equals(other.description_)) {
            return false;
        }
        if (doneRows_ != other.doneRows_) {
            return false;
        }
        if (fullDate_ == null) {
            if (other.fullDate_ != null) {
                return false;
            }
        } else if (!fullDate_.equals(other.fullDate_)) {
            return false;
        }
        if (holdTasks_ != other.holdTasks_) {
            return false;
        }
        // The id is one field among many, so two rows for the same task loaded with different
        // counts compare unequal.
        if (id_ != other.id_) {
            return false;
        }
        if (inboxTasks_ != other.inboxTasks_) {
            return false;
        }
        if (modified_ == null) {
            if (other.modified_ != null) {
                return false;
            }
        } else if (!modified_.equals(other.modified_)) {
            return false;
        }
        if (monthTasks_ != other.monthTasks_) {
            return false;
        }
        if (personInChargeFirstName_ == null) {
            if (other.personInChargeFirstName_ != null) {
                return false;
            }
        } else if (!personInChargeFirstName_.equals(other.personInChargeFirstName_)) {
            return false;
        }
        if (personInChargeId_ != other.personInChargeId_) {
            return false;
        }
        if (personInChargeLastName_ == null) {
            if (other.personInChargeLastName_ != null) {
                return false;
            }
        } else if (!personInChargeLastName_.equals(other.personInChargeLastName_)) {
            return false;
        }
        if (postedDateTime_ == null) {
            if (other.postedDateTime_ != null) {
                return false;
            }
        } else if (!postedDateTime_.equals(other.postedDateTime_)) {
            return false;
        }
        if (priorityOrder_ != other.priorityOrder_) {
            return false;
        }
        if (privacy_ != other.privacy_) {
            return false;
        }
        if (registered_ == null) {
            if (other.registered_ != null) {
                return false;
            }
        } else if (!registered_.equals(other.registered_)) {
            return false;
        }
        if (rows_ != other.rows_) {
            return false;
        }
        if (share_ != other.share_) {
            return false;
        }
        if (somedayTasks_ != other.somedayTasks_) {
            return false;
        }
        if (startDate_ == null) {
            if (other.startDate_ != null) {
                return false;
            }
        } else if (!startDate_.equals(other.startDate_)) {
            return false;
        }
        if (startDayOfMonth_ != other.startDayOfMonth_) {
            return false;
        }
        if (startMonth_ != other.startMonth_) {
            return false;
        }
        if (startYear_ != other.startYear_) {
            return false;
        }
        if (statusId_ != other.statusId_) {
            return false;
        }
        if (statusValue_ == null) {
            if (other.statusValue_ != null) {
                return false;
            }
        } else if (!statusValue_.equals(other.statusValue_)) {
            return false;
        }
        // Integer.equals compares values. == would compare references, and for boxed values
        // outside the small cached range it could report two equal ids as different.
        if (tagId_ == null) {
            if (other.tagId_ != null) {
                return false;
            }
        } else if (!tagId_.equals(other.tagId_)) {
            return false;
        }
        if (tagValue_ == null) {
            if (other.tagValue_ != null) {
                return false;
            }
        } else if (!tagValue_.equals(other.tagValue_)) {
            return false;
        }
        if (taskGroupId_ != other.taskGroupId_) {
            return false;
        }
        if (taskGroupName_ == null) {
            if (other.taskGroupName_ != null) {
                return false;
            }
        } else if (!taskGroupName_.equals(other.taskGroupName_)) {
            return false;
        }
        if (taskId_ != other.taskId_) {
            return false;
        }
        // The title is compared like every other string; a null title matches only another null
        // title.
        if (title_ == null) {
            if (other.title_ != null) {
                return false;
            }
        } else if (!title_.equals(other.title_)) {
            return false;
        }
        if (todayDoingTasks_ != other.todayDoingTasks_) {
            return false;
        }
        if (todayDoneTasks_ != other.todayDoneTasks_) {
            return false;
        }
        if (todayTasks_ != other.todayTasks_) {
            return false;
        }
        if (todayTodoTasks_ != other.todayTodoTasks_) {
            return false;
        }
        if (totalRows_ != other.totalRows_) {
            return false;
        }
        if (trashBoxTasks_ != other.trashBoxTasks_) {
            return false;
        }
        if (userFirstName_ == null) {
            if (other.userFirstName_ != null) {
                return false;
            }
        } else if (!userFirstName_.equals(other.userFirstName_)) {
            return false;
        }
        if (userId_ != other.userId_) {
            return false;
        }
        if (userLastName_ == null) {
            if (other.userLastName_ != null) {
                return false;
            }
        } else if (!userLastName_.equals(other.userLastName_)) {
            return false;
        }
        // The last field check; reaching the return below means all fields matched.
        if (weekTasks_ != other.weekTasks_) {
            return false;
        }
        // Only reached when every field compared equal.
        return true;
    }
}
