/*
 * Mutable row bean for the activity_members table, with each annotated getter naming its column
 * for S2Dao. Each row links one user (userId) to one activity (activityId). ActivityDxoImpl
 * attaches rows to activities by comparing activityId with Activity.getId, and builds relation
 * objects from the DTO copies of activityId and userId. No field has an initializer, so a new
 * instance holds null Strings and zero numbers. equals and hashCode cover all 16 fields.
 */
package org.seasar.tugboat.gtd.contents.activity.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * ＤＢ・テーブル「activity_members」にアクセスするためのクラスです。
 */
@Bean(table = "activity_members")
public class ActivityMember implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after edits that keep the field layout;
     * changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -3267886282126613035L;
    /**
     * String constants with the values "1" and "0", the same type as deleteFlag_; nothing in this
     * class reads them.
     */
    public static final String DELETE = "1";
    public static final String NOT_DELETED = "0";

    /**
     * ＤＢ・テーブル「activity_members」のレコード(ID)にアクセスするためのフィールドです。
     */
    private long id_;

    @Column("ID")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(ACTIVITY_ID)にアクセスするためのフィールドです。
     */
    private long activityId_;

    /**
     * The DXO compares this value with an activity's id using == on primitive longs to decide
     * which activity a member belongs to.
     */
    @Column("ACTIVITY_ID")
    public long getActivityId() {
        return activityId_;
    }

    public void setActivityId(long activityId) {
        this.activityId_ = activityId;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(USER_ID)にアクセスするためのフィールドです。
     */
    private long userId_;

    /**
     * Together with activityId, the DTO copy of this value is all that the DXO puts into an
     * ActivityRelation.
     */
    @Column("USER_ID")
    public long getUserId() {
        return userId_;
    }

    public void setUserId(long userId) {
        this.userId_ = userId;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(ROLE_ID)にアクセスするためのフィールドです。
     */
    private int roleId_;

    /**
     * roleId and roleName are set separately; nothing here keeps them consistent.
     */
    @Column("ROLE_ID")
    public int getRoleId() {
        return roleId_;
    }

    public void setRoleId(int roleId) {
        this.roleId_ = roleId;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(ROLE_NAME)にアクセスするためのフィールドです。
     */
    private String roleName_;

    @Column("ROLE_NAME")
    public String getRoleName() {
        return roleName_;
    }

    public void setRoleName(String roleName) {
        this.roleName_ = roleName;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(START_DATE)にアクセスするためのフィールドです。
     */
    private String startDate_;

    @Column("START_DATE")
    public String getStartDate() {
        return startDate_;
    }

    public void setStartDate(String startDate) {
        this.startDate_ = startDate;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(END_DATE)にアクセスするためのフィールドです。
     */
    private String endDate_;

    @Column("END_DATE")
    public String getEndDate() {
        return endDate_;
    }

    public void setEndDate(String endDate) {
        this.endDate_ = endDate;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(DEL_FALG)にアクセスするためのフィールドです。
     */
    private String deleteFlag_;

    /**
     * The annotation string must match the table's column name exactly as written; BeanUtils
     * copies by the property name deleteFlag.
     */
    @Column("DEL_FALG")
    public String getDeleteFlag() {
        return deleteFlag_;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag_ = deleteFlag;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(REGISTERED)にアクセスするためのフィールドです。
     */
    private String registered_;

    /**
     * convertMemberDto and convertMemberDtos in the DXO turn this into a yyyy-MM-dd display date
     * only when it has at least 14 characters; otherwise the display date is null.
     */
    @Column("REGISTERED")
    public String getRegistered() {
        return registered_;
    }

    public void setRegistered(String registered) {
        this.registered_ = registered;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(MODIFIED)にアクセスするためのフィールドです。
     */
    private String modified_;

    @Column("MODIFIED")
    public String getModified() {
        return modified_;
    }

    public void setModified(String modified) {
        this.modified_ = modified;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(MODIFIED_USER_ID)にアクセスするためのフィールドです。
     */
    private long modifiedUserId_;

    @Column("MODIFIED_USER_ID")
    public long getModifiedUserId() {
        return modifiedUserId_;
    }

    public void setModifiedUserId(long modifiedUserId) {
        this.modifiedUserId_ = modifiedUserId;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(FIRST_NAME)にアクセスするためのフィールドです。
     */
    private String firstName_;

    /**
     * The name parts are stored separately, and null is allowed in each of them.
     */
    @Column("FIRST_NAME")
    public String getFirstName() {
        return firstName_;
    }

    public void setFirstName(String firstName) {
        this.firstName_ = firstName;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(LAST_NAME)にアクセスするためのフィールドです。
     */
    private String lastName_;

    @Column("LAST_NAME")
    public String getLastName() {
        return lastName_;
    }

    public void setLastName(String lastName) {
        this.lastName_ = lastName;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(MIDDLE_NAME)にアクセスするためのフィールドです。
     */
    private String middleName_;

    @Column("MIDDLE_NAME")
    public String getMiddleName() {
        return middleName_;
    }

    public void setMiddleName(String middleName) {
        this.middleName_ = middleName;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(PHOTO_IMG_URL)にアクセスするためのフィールドです。
     */
    private String photoImgUrl_;

    /**
     * Stored as plain text; nothing here checks its form.
     */
    @Column("PHOTO_IMG_URL")
    public String getPhotoImgUrl() {
        return photoImgUrl_;
    }

    public void setPhotoImgUrl(String photoImgUrl) {
        this.photoImgUrl_ = photoImgUrl;
    }

    /**
     * ＤＢ・テーブル「activity_members」のレコード(EMAIL)にアクセスするためのフィールドです。
     */
    private String email_;

    @Column("EMAIL")
    public String getEmail() {
        return email_;
    }

    public void setEmail(String email) {
        this.email_ = email;
    }

    /**
     * Uses reflection to print every field on its own line, including the personal fields such as
     * the names and email.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Starts at 1 and multiplies by 31 before adding each field's hash; a null String adds 0. The
     * field list must match equals so that equal members hash the same.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A long is folded by XOR of its two 32-bit halves. For activityId 4294967298 (2^32 + 2),
        // 4294967298 ^ 1 = 4294967299, which casts to the int 3.
        result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
        result = prime * result
                + ((deleteFlag_ == null) ? 0 : deleteFlag_.hashCode());
        result = prime * result + ((email_ == null) ? 0 : email_.hashCode());
        result = prime * result + ((endDate_ == null) ? 0 : endDate_.hashCode());
        result = prime * result
                + ((firstName_ == null) ? 0 : firstName_.hashCode());
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result
                + ((lastName_ == null) ? 0 : lastName_.hashCode());
        result = prime * result
                + ((middleName_ == null) ? 0 : middleName_.hashCode());
        result = prime * result + (int) (modifiedUserId_ ^ (modifiedUserId_ >>> 32));
        result = prime * result + ((modified_ == null) ? 0 : modified_.hashCode());
        result = prime * result
                + ((photoImgUrl_ == null) ? 0 : photoImgUrl_.hashCode());
        result = prime * result
                + ((registered_ == null) ? 0 : registered_.hashCode());
        result = prime * result + roleId_;
        result = prime * result
                + ((roleName_ == null) ? 0 : roleName_.hashCode());
        result = prime * result
                + ((startDate_ == null) ? 0 : startDate_.hashCode());
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
        return result;
    }

    /**
     * Identity returns true and null returns false. The exact class check means an instance of a
     * subclass never equals an ActivityMember. Each of the 16 fields must match, so two rows with
     * the same id but different names are not equal.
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
        ActivityMember other = (ActivityMember) obj;
        if (activityId_ != other.activityId_) {
            return false;
        }
        // Two nulls count as equal, and null never equals a non-null String; each String field
        // below uses the same pattern.
        if (deleteFlag_ == null) {
            if (other.deleteFlag_ != null) {
                return false;
            }
        } else if (!deleteFlag_.equals(other.deleteFlag_)) {
            return false;
        }
        if (email_ == null) {
            if (other.email_ != null) {
                return false;
            }
        } else if (!email_.equals(other.email_)) {
            return false;
        }
        if (endDate_ == null) {
            if (other.endDate_ != null) {
                return false;
            }
        } else if (!endDate_.equals(other.endDate_)) {
            return false;
        }
        if (firstName_ == null) {
            if (other.firstName_ != null) {
                return false;
            }
        } else if (!firstName_.equals(other.firstName_)) {
            return false;
        }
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
        if (middleName_ == null) {
            if (other.middleName_ != null) {
                return false;
            }
        } else if (!middleName_.equals(other.middleName_)) {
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
        if (photoImgUrl_ == null) {
            if (other.photoImgUrl_ != null) {
                return false;
            }
        } else if (!photoImgUrl_.equals(other.photoImgUrl_)) {
            return false;
        }
        if (registered_ == null) {
            if (other.registered_ != null) {
                return false;
            }
        } else if (!registered_.equals(other.registered_)) {
            return false;
        }
        if (roleId_ != other.roleId_) {
            return false;
        }
        if (roleName_ == null) {
            if (other.roleName_ != null) {
                return false;
            }
        } else if (!roleName_.equals(other.roleName_)) {
            return false;
        }
        if (startDate_ == null) {
            if (other.startDate_ != null) {
                return false;
            }
        } else if (!startDate_.equals(other.startDate_)) {
            return false;
        }
        // userId is compared last, and true is returned only after every field has matched.
        if (userId_ != other.userId_) {
            return false;
        }
        return true;
    }
}
