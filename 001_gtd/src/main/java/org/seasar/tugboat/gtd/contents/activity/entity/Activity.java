/*
 * Mutable row bean for the activities table, which the S2Dao @Bean annotation names. Each @Column
 * annotation on a getter gives the column name for that property; index and statusLabel have no
 * annotation. ActivityDxoImpl copies these properties to and from DTOs by property name through
 * BeanUtils, so renaming a getter or setter breaks that copy without any compile error. Several
 * String fields start as "" and isSendMail starts as "0", while registered, modified, className,
 * colorValue, colorName and feedToken start as null. equals and hashCode use all 19 fields,
 * including the two without annotations.
 */
package org.seasar.tugboat.gtd.contents.activity.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * ＤＢ・テーブル「activities」にアクセスするためのクラスです。
 *
 */
@Bean(table = "activities")
public class Activity implements Serializable {

    /**
     * The fixed value keeps serialized instances readable after unrelated edits. Changing it makes
     * previously serialized Activity objects fail to deserialize.
     */
    private static final long serialVersionUID = 606566087038211570L;

    /**
     * ＤＢ・テーブル「activities」のレコード(ID)にアクセスするためのフィールドです。
     */
    private long id_;

    /**
     * The primitive long is 0 on a new instance. The DXO compares this value with == against
     * ActivityMember.getActivityId when it attaches members.
     */
    @Column("ID")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    /**
     * 連番（インデックス）を保持するフィールドです。
     */
    private String index_ = "";

    public String getIndex() {
        return index_;
    }

    public void setIndex(String index) {
        index_ = index;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(NAME)にアクセスするためのフィールドです。
     */
    private String name_ = "";

    /**
     * Starts as "", so getName returns non-null until null is set explicitly.
     */
    @Column("NAME")
    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(ABBREVIATION)にアクセスするためのフィールドです。
     */
    private String abbreviation_ = "";

    @Column("ABBREVIATION")
    public String getAbbreviation() {
        return abbreviation_;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation_ = abbreviation;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(START_DATE)にアクセスするためのフィールドです。
     */
    private String startDate_ = "";

    /**
     * Dates are kept as Strings. Their format is not checked here, and they are compared as text
     * in equals.
     */
    @Column("START_DATE")
    public String getStartDate() {
        return startDate_;
    }

    public void setStartDate(String startDate) {
        startDate_ = startDate;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(END_DATE)にアクセスするためのフィールドです。
     */
    private String endDate_ = "";

    @Column("END_DATE")
    public String getEndDate() {
        return endDate_;
    }

    public void setEndDate(String endDate) {
        endDate_ = endDate;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(STATUS)にアクセスするためのフィールドです。
     */
    private int statusId_;

    /**
     * The property is called statusId while the column is STATUS. BeanUtils matches on the
     * property name, and the annotation supplies the column name.
     */
    @Column("STATUS")
    public int getStatusId() {
        return statusId_;
    }

    public void setStatusId(int statusId) {
        statusId_ = statusId;
    }

    /**
     * Activityのステータス名を保持するフィールドです。
     */
    private String statusLabel_ = "";

    /**
     * A label held beside statusId with no column annotation. Nothing here keeps it in step with
     * statusId.
     */
    public String getStatusLabel() {
        return statusLabel_;
    }

    public void setStatusLabel(String statusLabel) {
        statusLabel_ = statusLabel;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(DESCRIPTION)にアクセスするためのフィールドです。
     */
    private String description_ = "";

    @Column("DESCRIPTION")
    public String getDescription() {
        return description_;
    }

    public void setDescription(String description) {
        description_ = description;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(REGISTERED)にアクセスするためのフィールドです。
     */
    private String registered_;

    /**
     * The DXO turns this raw value into a yyyy-MM-dd display date only when it has at least 14
     * characters in yyyyMMddHHmmss form; otherwise the display date is null.
     */
    @Column("REGISTERED")
    public String getRegistered() {
        return registered_;
    }

    public void setRegistered(String registered) {
        registered_ = registered;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(MODIFIED)にアクセスするためのフィールドです。
     */
    private String modified_;

    @Column("MODIFIED")
    public String getModified() {
        return modified_;
    }

    public void setModified(String modified) {
        modified_ = modified;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(MODIFIED_USER_ID)にアクセスするためのフィールドです。
     */
    private long modifiedUserId_;

    /**
     * The primitive long defaults to 0 and is folded to an int in hashCode.
     */
    @Column("MODIFIED_USER_ID")
    public long getModifiedUserId() {
        return modifiedUserId_;
    }

    public void setModifiedUserId(long modifiedUserId) {
        modifiedUserId_ = modifiedUserId;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(CLASS_ID)にアクセスするためのフィールドです。
     */
    private int classId_;

    @Column("CLASS_ID")
    public int getClassId() {
        return classId_;
    }

    public void setClassId(int classId) {
        classId_ = classId;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(CLASS_NAME)にアクセスするためのフィールドです。
     */
    private String className_;

    @Column("CLASS_NAME")
    public String getClassName() {
        return className_;
    }

    public void setClassName(String className) {
        className_ = className;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(COLOR_ID)にアクセスするためのフィールドです。
     */
    private int colorId_;

    @Column("COLOR_ID")
    public int getColorId() {
        return colorId_;
    }

    public void setColorId(int colorId) {
        colorId_ = colorId;
    }
    /**
     * ＤＢ・テーブル「activities」のレコード(COLOR_VALUE)にアクセスするためのフィールドです。
     */
    private String colorValue_;

    @Column("COLOR_VALUE")
    public String getColorValue() {
        return colorValue_;
    }

    public void setColorValue(String colorValue) {
        colorValue_ = colorValue;
    }

    /**
     * ＤＢ・テーブル「activities」のレコード(COLOR_NAME)にアクセスするためのフィールドです。
     */
    private String colorName_;

    @Column("COLOR_NAME")
    public String getColorName() {
        return colorName_;
    }

    public void setColorName(String colorName) {
        colorName_ = colorName;
    }

    /**
     * メールにより通知するかを定義する。
     */
    private String isSendMail_ = "0";

    /**
     * The flag is a String, defaulting to "0", and not a boolean. equals compares it as text, so
     * "0" and "false" differ.
     */
    @Column("IS_SEND_MAIL")
    public String getIsSendMail() {
        return isSendMail_;
    }

    public void setIsSendMail(String isSendMail) {
        isSendMail_ = isSendMail;
    }

    /**
     * フィードに使用するトークン。
     */
    private String feedToken_;

    /**
     * Like the other String fields it is listed by toString, since ReflectionToStringBuilder
     * prints every instance field.
     */
    @Column("FEED_TOKEN")
    public String getFeedToken() {
        return feedToken_;
    }

    public void setFeedToken(String feedToken) {
        feedToken_ = feedToken;
    }

    /**
     * Prints every field, one per line, using reflection, so new fields appear without editing
     * this method.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Starts at 1 and, for each field in turn, multiplies by 31 and adds the field's hash; a null
     * String adds 0. Keep the field list identical to the one in equals, or equal objects could
     * hash differently.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((abbreviation_ == null) ? 0 : abbreviation_.hashCode());
        result = prime * result + classId_;
        result = prime * result
                + ((className_ == null) ? 0 : className_.hashCode());
        result = prime * result + colorId_;
        result = prime * result
                + ((colorName_ == null) ? 0 : colorName_.hashCode());
        result = prime * result
                + ((colorValue_ == null) ? 0 : colorValue_.hashCode());
        result = prime * result
                + ((description_ == null) ? 0 : description_.hashCode());
        result = prime * result + ((endDate_ == null) ? 0 : endDate_.hashCode());
        result = prime * result
                + ((feedToken_ == null) ? 0 : feedToken_.hashCode());
        // A long is folded to an int by XORing its two halves. For id 4294967301 (2^32 + 5), the
        // high half is 1, so 4294967301 ^ 1 = 4294967300, which casts to 4.
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + ((index_ == null) ? 0 : index_.hashCode());
        result = prime * result
                + ((isSendMail_ == null) ? 0 : isSendMail_.hashCode());
        result = prime * result + (int) (modifiedUserId_ ^ (modifiedUserId_ >>> 32));
        result = prime * result + ((modified_ == null) ? 0 : modified_.hashCode());
        result = prime * result + ((name_ == null) ? 0 : name_.hashCode());
        result = prime * result
                + ((registered_ == null) ? 0 : registered_.hashCode());
        result = prime * result
                + ((startDate_ == null) ? 0 : startDate_.hashCode());
        result = prime * result + statusId_;
        result = prime * result
                + ((statusLabel_ == null) ? 0 : statusLabel_.hashCode());
        return result;
    }

    /**
     * Returns true for the same reference and false for null. The exact getClass test means an
     * instance of a subclass never equals an Activity. Every field value feeds in, so changing a
     * field on an object that is a HashMap key or HashSet element can lose it from that
     * collection.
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
        Activity other = (Activity) obj;
        // Null-safe comparison: two nulls are equal, and null never equals a non-null value. The
        // same pattern repeats for each String field below.
        if (abbreviation_ == null) {
            if (other.abbreviation_ != null) {
                return false;
            }
        } else if (!abbreviation_.equals(other.abbreviation_)) {
            return false;
        }
        if (classId_ != other.classId_) {
            return false;
        }
        if (className_ == null) {
            if (other.className_ != null) {
                return false;
            }
        } else if (!className_.equals(other.className_)) {
            return false;
        }
        if (colorId_ != other.colorId_) {
            return false;
        }
        if (colorName_ == null) {
            if (other.colorName_ != null) {
                return false;
            }
        } else if (!colorName_.equals(other.colorName_)) {
            return false;
        }
        if (colorValue_ == null) {
            if (other.colorValue_ != null) {
                return false;
            }
        } else if (!colorValue_.equals(other.colorValue_)) {
            return false;
        }
        if (description_ == null) {
            if (other.description_ != null) {
                return false;
            }
        } else if (!description_.equals(other.description_)) {
            return false;
        }
        if (endDate_ == null) {
            if (other.endDate_ != null) {
                return false;
            }
        } else if (!endDate_.equals(other.endDate_)) {
            return false;
        }
        if (feedToken_ == null) {
            if (other.feedToken_ != null) {
                return false;
            }
        } else if (!feedToken_.equals(other.feedToken_)) {
            return false;
        }
        // Primitive fields are compared directly with !=.
        if (id_ != other.id_) {
            return false;
        }
        if (index_ == null) {
            if (other.index_ != null) {
                return false;
            }
        } else if (!index_.equals(other.index_)) {
            return false;
        }
        if (isSendMail_ == null) {
            if (other.isSendMail_ != null) {
                return false;
            }
        } else if (!isSendMail_.equals(other.isSendMail_)) {
            return false;
        }
        if (modifiedUserId_ != other.modifiedUserId_) {
            return false;
        }
        if (modified_ == null) {
            if (other.modified_ != null) {
                return false;
            }
        } else if (!modified_.equals(other.modified_)) {
            return false;
        }
        if (name_ == null) {
            if (other.name_ != null) {
                return false;
            }
        } else if (!name_.equals(other.name_)) {
            return false;
        }
        if (registered_ == null) {
            if (other.registered_ != null) {
                return false;
            }
        } else if (!registered_.equals(other.registered_)) {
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
        if (statusLabel_ == null) {
            if (other.statusLabel_ != null) {
                return false;
            }
        } else if (!statusLabel_.equals(other.statusLabel_)) {
            return false;
        }
        return true;
    }
}
