/*
 * Holds one meeting row for S2Dao. @Bean names the meeting_basics table, and each getter's @Column
 * names the result column whose value the DAO layer sets through the matching setter. Alongside
 * the meeting's own data (organization, status, title, start date, body, poster's name), one
 * object also carries a single assigned task with its person, a delete flag, timestamps and
 * several counts. Dates and timestamps are kept as plain Strings, so no parsing or format check
 * happens here. toString, hashCode and equals all work over every instance field, so two instances
 * are equal only when every column value matches, not merely the ID.
 */
package org.seasar.tugboat.gtd.contents.meeting.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * ミーティング基本情報エンティティ
 * 
 */
@Bean(table = "meeting_basics")
public class MeetingBasic implements Serializable {
    
    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1237501309262249718L;

    /** 状態：新規作成 */
    public static final int STATUS_NEW = 1;

    /** 状態：未完了 */
    public static final int STATUS_OPEN = 2;

    /** 状態：完了 */
    public static final int STATUS_CLOSE = 3;

    /**
     * Filled from the ROW_COUNT column. Like every primitive field here, it reads 0 when a query
     * never sets it, so 0 cannot be told apart from an unset value.
     */
    private int rowCount_;

    /**
     * Mapped to LIBRARY_COUNT. Being an int, it needs no null check in equals or hashCode.
     */
    private int libraryCount_;

    /**
     * Mapped to ARCHIVES_COUNT. It takes part in equals, so two otherwise identical rows with
     * different counts are unequal.
     */
    private int archivesCount_;

    /** ID */
    private long id_;

    /** 組織のID. */
    private long activityId_;

    /** 組織名. */
    private String activityName_;

    /** 色. */
    private String color_;

    /** 状態. */
    private int statusId_;

    /** タイトル. */
    private String title_;

    /** 開始日. */
    private String startDate_;

    /** 起案者のID. */
    private long postedUserId_;
    
    /** ミーティングの説明. */
    private String body_;

    /** 起案者の名. */
    private String firstName_;

    /** 起案者の姓. */
    private String lastName_;

    /** 担当タスクのID. */
    private long taskId_;

    /** 担当タスクのタイトル. */
    private String taskTitle_;

    /** 担当タスクの状態. */
    private int taskStatusId_;

    /** 担当タスクの種類. */
    private int taskClassId_;

    /** 担当者のID. */
    private long taskPersonId_;

    /** 担当者の名. */
    private String taskPersonFirstName_;

    /** 担当者の姓. */
    private String taskPersonLastName_;

    /** 削除フラグ. */
    private String deleteFlag_;
    
    /** 登録日. */
    private String registered_;
    
    /** 更新日. */
    private String modified_;
    
    /** アクティブなアジェンダの数. */
    private int activeAgendas_;
    
    /** 終了アジェンダの数. */
    private int doneAgendas_;

    /**
     * @return rowCount
     */
    @Column("ROW_COUNT")
    public int getRowCount() {
        // Returns the stored value as set by the DAO or a caller; nothing here computes or
        // refreshes it.
        return rowCount_;
    }

    /**
     * @param rowCount
     *            rowCount
     */
    public void setRowCount(int rowCount) {
        this.rowCount_ = rowCount;
    }

    /**
     * @return libraryCount
     */
    @Column("LIBRARY_COUNT")
    public int getLibraryCount() {
        return libraryCount_;
    }

    /**
     * @param libraryCount
     *            libraryCount
     */
    public void setLibraryCount(int libraryCount) {
        this.libraryCount_ = libraryCount;
    }

    /**
     * @return archivesCount
     */
    @Column("ARCHIVES_COUNT")
    public int getArchivesCount() {
        return archivesCount_;
    }

    /**
     * @param archivesCount
     *            archivesCount
     */
    public void setArchivesCount(int archivesCount) {
        this.archivesCount_ = archivesCount;
    }

    /**
     * @return id
     */
    @Column("ID")
    public long getId() {
        // A primitive long, so an entity whose ID was never set reports 0 rather than null.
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
     * @return activityId
     */
    @Column("ACTIVITY_ID")
    public long getActivityId() {
        // The organization ID is a long compared with == in equals, while its display name and
        // colour below are Strings compared by content.
        return activityId_;
    }

    /**
     * @param activityId
     *            組織のID
     */
    public void setActivityId(long activityId) {
        this.activityId_ = activityId;
    }

    /**
     * @return 組織名
     */
    @Column("ACTIVITY_NAME")
    public String getActivityName() {
        return activityName_;
    }

    /**
     * @param activityName
     *            組織名
     */
    public void setActivityName(String activityName) {
        this.activityName_ = activityName;
    }

    /**
     * @return 色
     */
    @Column("COLOR")
    public String getColor() {
        return color_;
    }

    /**
     * @param color
     *            色
     */
    public void setColor(String color) {
        this.color_ = color;
    }

    /**
     * @return 状態
     */
    @Column("STATUS_ID")
    public int getStatusId() {
        // Returns the stored int unchecked; the STATUS_NEW, STATUS_OPEN and STATUS_CLOSE constants
        // give the values 1, 2 and 3 to compare it with.
        return statusId_;
    }

    /**
     * @param statusId
     *            状態
     */
    public void setStatusId(int statusId) {
        // No range check: a value outside 1 to 3 is stored as is and still takes part in equals
        // and hashCode.
        this.statusId_ = statusId;
    }

    /**
     * @return タイトル
     */
    @Column("TITLE")
    public String getTitle() {
        return title_;
    }

    /**
     * @param title
     *            タイトル
     */
    public void setTitle(String title) {
        this.title_ = title;
    }

    /**
     * @return 開始日
     */
    @Column("START_DATE")
    public String getStartDate() {
        // The start date is whatever text the column holds; ordering or comparing dates must parse
        // it outside this class.
        return startDate_;
    }

    /**
     * @param startDate
     *            開始日
     */
    public void setStartDate(String startDate) {
        this.startDate_ = startDate;
    }

    /**
     * @return 起案者のID
     */
    @Column("POSTED_USER_ID")
    public long getPostedUserId() {
        // Poster's user ID; the poster's first and last names are held separately in firstName_
        // and lastName_ rather than looked up from this ID.
        return postedUserId_;
    }

    /**
     * @param postedUserId
     *            起案者のID
     */
    public void setPostedUserId(long postedUserId) {
        this.postedUserId_ = postedUserId;
    }

    /**
     * @return ミーティングの説明
     */
    @Column("BODY")
    public String getBody() {
        return body_;
    }

    /**
     * @param body
     *            body
     */
    public void setBody(String body) {
        this.body_ = body;
    }

    /**
     * @return 起案者の名
     */
    @Column("FIRST_NAME")
    public String getFirstName() {
        return firstName_;
    }

    /**
     * @param firstName
     *            firstName
     */
    public void setFirstName(String firstName) {
        this.firstName_ = firstName;
    }

    /**
     * @return 起案者の姓
     */
    @Column("LAST_NAME")
    public String getLastName() {
        return lastName_;
    }

    /**
     * @param lastName
     *            lastName
     */
    public void setLastName(String lastName) {
        this.lastName_ = lastName;
    }

    /**
     * @return 担当タスクのID
     */
    @Column("TASK_ID")
    public long getTaskId() {
        // The task, its status, class and assigned person are flattened into this one object, so a
        // meeting with several tasks would need several instances.
        return taskId_;
    }

    /**
     * @param taskId
     *            taskId
     */
    public void setTaskId(long taskId) {
        this.taskId_ = taskId;
    }

    /**
     * @return 担当タスクのタイトル
     */
    @Column("TASK_TITLE")
    public String getTaskTitle() {
        return taskTitle_;
    }

    /**
     * @param taskTitle
     *            taskTitle
     */
    public void setTaskTitle(String taskTitle) {
        this.taskTitle_ = taskTitle;
    }

    /**
     * @return 担当タスクの状態
     */
    @Column("TASK_STATUS_ID")
    public int getTaskStatusId() {
        return taskStatusId_;
    }

    /**
     * @param taskStatusId
     *            taskStatusId
     */
    public void setTaskStatusId(int taskStatusId) {
        this.taskStatusId_ = taskStatusId;
    }

    /**
     * @return 担当タスクの種類
     */
    @Column("TASK_CLASS_ID")
    public int getTaskClassId() {
        return taskClassId_;
    }

    /**
     * @param taskClassId
     *            taskClassId
     */
    public void setTaskClassId(int taskClassId) {
        this.taskClassId_ = taskClassId;
    }

    /**
     * @return 担当者のID
     */
    @Column("TASK_PERSON_ID")
    public long getTaskPersonId() {
        return taskPersonId_;
    }

    /**
     * @param taskPersonId
     *            taskPersonId
     */
    public void setTaskPersonId(long taskPersonId) {
        this.taskPersonId_ = taskPersonId;
    }

    /**
     * 担当者の名
     * 
     * @return taskPersonFirstName
     */
    @Column("TASK_PERSON_FNAME")
    public String getTaskPersonFirstName() {
        return taskPersonFirstName_;
    }

    /**
     * 担当者の名
     * 
     * @param taskPersonFirstName
     *            taskPersonFirstName
     */
    public void setTaskPersonFirstName(String taskPersonFirstName) {
        this.taskPersonFirstName_ = taskPersonFirstName;
    }

    /**
     * 担当者の姓
     * 
     * @return taskPersonLastName
     */
    @Column("TASK_PERSON_LNAME")
    public String getTaskPersonLastName() {
        return taskPersonLastName_;
    }

    /**
     * 担当者の姓
     * 
     * @param taskPersonLastName
     *            taskPersonLastName
     */
    public void setTaskPersonLastName(String taskPersonLastName) {
        this.taskPersonLastName_ = taskPersonLastName;
    }

    /**
     * @return 削除フラグ
     */
    @Column("DEL_FLAG")
    public String getDeleteFlag() {
        // The delete flag is a String, so equals compares it as text, case and all.
        return deleteFlag_;
    }

    /**
     * @param deleteFlag
     *            deleteFlag
     */
    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag_ = deleteFlag;
    }

    /**
     * @return registered
     */
    @Column("REGISTERED")
    public String getRegistered() {
        // Registration and modification timestamps are Strings, compared by exact text in equals.
        return registered_;
    }

    /**
     * @param registered
     *            登録日
     */
    public void setRegistered(String registered) {
        this.registered_ = registered;
    }

    /**
     * @return 更新日
     */
    @Column("MODIFIED")
    public String getModified() {
        return modified_;
    }

    /**
     * @param modified
     *            modified
     */
    public void setModified(String modified) {
        this.modified_ = modified;
    }

    /**
     * アクティブなアジェンダの数
     * 
     * @return activeAgendas
     */
    @Column("ACTIVE_AGENDAS")
    public int getActiveAgendas() {
        // Count of active agendas read from ACTIVE_AGENDAS. Nothing here keeps it in step with
        // doneAgendas_ or with any agenda list.
        return activeAgendas_;
    }

    /**
     * アクティブなアジェンダの数
     * 
     * @param activeAgendas
     *            activeAgendas
     */
    public void setActiveAgendas(int activeAgendas) {
        this.activeAgendas_ = activeAgendas;
    }

    /**
     * 終了アジェンダの数.
     * 
     * @return 終了アジェンダの数
     */
    @Column("DONE_AGENDAS")
    public int getDoneAgendas() {
        return doneAgendas_;
    }

    /**
     * 終了アジェンダの数.
     * 
     * @param doneAgendas 終了アジェンダの数
     */
    public void setDoneAgendas(int doneAgendas) {
        this.doneAgendas_ = doneAgendas;
    }
    
    /**
     * ToString.
     * 
     * @return メンバの値を出力する。
     */
    @Override
    public String toString() {
        // ReflectionToStringBuilder reads every non-static field by reflection and prints each on
        // its own line under the class name. The serialVersionUID and STATUS constants are
        // therefore left out, and any field added later appears without editing this method.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Folds all 26 instance fields in alphabetical order with the 31 multiplier, the same
        // fields equals compares, so equal objects always hash alike. Int overflow simply wraps.
        // Because every field feeds the hash, changing any property changes the hash code, so an
        // instance must not be modified while it is a HashMap key or HashSet element.
        final int prime = 31;
        int result = 1;
        // Starting from 1, an activeAgendas_ of 2 makes result 31 * 1 + 2 = 33 before the next
        // field is mixed in.
        result = prime * result + activeAgendas_;
        // Long fields are folded to int by XOR-ing their high and low 32 bits, the same formula
        // Long.hashCode uses: activityId_ 5 gives 5, and 1L << 32 gives 1.
        result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
        // A null String contributes 0 instead of throwing; every String field below follows this
        // pattern.
        result = prime * result + ((activityName_ == null) ? 0 : activityName_.hashCode());
        result = prime * result + archivesCount_;
        result = prime * result + ((body_ == null) ? 0 : body_.hashCode());
        result = prime * result + ((color_ == null) ? 0 : color_.hashCode());
        result = prime * result + ((deleteFlag_ == null) ? 0 : deleteFlag_.hashCode());
        result = prime * result + doneAgendas_;
        result = prime * result + ((firstName_ == null) ? 0 : firstName_.hashCode());
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + ((lastName_ == null) ? 0 : lastName_.hashCode());
        result = prime * result + libraryCount_;
        result = prime * result + ((modified_ == null) ? 0 : modified_.hashCode());
        result = prime * result + (int) (postedUserId_ ^ (postedUserId_ >>> 32));
        result = prime * result + ((registered_ == null) ? 0 : registered_.hashCode());
        result = prime * result + rowCount_;
        result = prime * result + ((startDate_ == null) ? 0 : startDate_.hashCode());
        result = prime * result + statusId_;
        result = prime * result + taskClassId_;
        result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
        result = prime * result
                + ((taskPersonFirstName_ == null) ? 0 : taskPersonFirstName_.hashCode());
        result = prime * result + (int) (taskPersonId_ ^ (taskPersonId_ >>> 32));
        result = prime * result
                + ((taskPersonLastName_ == null) ? 0 : taskPersonLastName_.hashCode());
        result = prime * result + taskStatusId_;
        result = prime * result + ((taskTitle_ == null) ? 0 : taskTitle_.hashCode());
        result = prime * result + ((title_ == null) ? 0 : title_.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        // Identity short-cut before the field-by-field comparison.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a MeetingBasic
        // and equals stays symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MeetingBasic other = (MeetingBasic) obj;
        // Fields are checked in the same order as in hashCode, and the first difference returns
        // false. Primitive fields use ==.
        if (activeAgendas_ != other.activeAgendas_) {
            return false;
        }
        if (activityId_ != other.activityId_) {
            return false;
        }
        // Null-safe String comparison: two nulls match, null against non-null does not, and
        // otherwise String.equals decides.
        if (activityName_ == null) {
            if (other.activityName_ != null) {
                return false;
            }
        } else if (!activityName_.equals(other.activityName_)) {
            return false;
        }
        if (archivesCount_ != other.archivesCount_) {
            return false;
        }
        if (body_ == null) {
            if (other.body_ != null) {
                return false;
            }
        } else if (!body_.equals(other.body_)) {
            return false;
        }
        if (color_ == null) {
            if (other.color_ != null) {
                return false;
            }
        } else if (!color_.equals(other.color_)) {
            return false;
        }
        if (deleteFlag_ == null) {
            if (other.deleteFlag_ != null) {
                return false;
            }
        } else if (!deleteFlag_.equals(other.deleteFlag_)) {
            return false;
        }
        if (doneAgendas_ != other.doneAgendas_) {
            return false;
        }
        if (firstName_ == null) {
            if (other.firstName_ != null) {
                return false;
            }
        } else if (!firstName_.equals(other.firstName_)) {
            return false;
        }
        // The ID is only one of the 26 fields compared, so two rows with the same ID but different
        // counts or names are not equal.
        if (id_ != other.id_) {
            return false;
        }
        if (lastName_ == null) {
            if (other.lastName_ != null) {
                return false;
            }
        } else if (!lastName_.equals(other.lastName_)) {
            return false;
        }
        if (libraryCount_ != other.libraryCount_) {
            return false;
        }
        if (modified_ == null) {
            if (other.modified_ != null) {
                return false;
            }
        } else if (!modified_.equals(other.modified_)) {
            return false;
        }
        if (postedUserId_ != other.postedUserId_) {
            return false;
        }
        if (registered_ == null) {
            if (other.registered_ != null) {
                return false;
            }
        } else if (!registered_.equals(other.registered_)) {
            return false;
        }
        if (rowCount_ != other.rowCount_) {
            return false;
        }
        if (startDate_ == null) {
            if (other.startDate_ != null) {
                return false;
            }
        } else if (!startDate_.equals(other.startDate_)) {
            return false;
        }
        if (statusId_ != other.statusId_) {
            return false;
        }
        if (taskClassId_ != other.taskClassId_) {
            return false;
        }
        if (taskId_ != other.taskId_) {
            return false;
        }
        if (taskPersonFirstName_ == null) {
            if (other.taskPersonFirstName_ != null) {
                return false;
            }
        } else if (!taskPersonFirstName_.equals(other.taskPersonFirstName_)) {
            return false;
        }
        if (taskPersonId_ != other.taskPersonId_) {
            return false;
        }
        if (taskPersonLastName_ == null) {
            if (other.taskPersonLastName_ != null) {
                return false;
            }
        } else if (!taskPersonLastName_.equals(other.taskPersonLastName_)) {
            return false;
        }
        if (taskStatusId_ != other.taskStatusId_) {
            return false;
        }
        if (taskTitle_ == null) {
            if (other.taskTitle_ != null) {
                return false;
            }
        } else if (!taskTitle_.equals(other.taskTitle_)) {
            return false;
        }
        if (title_ == null) {
            if (other.title_ != null) {
                return false;
            }
        } else if (!title_.equals(other.title_)) {
            return false;
        }
        // Reached only when all 26 fields match.
        return true;
    }
    
}
