/*
 * Persistent user record for S2Dao: @Bean binds the class to the users table, and each getter's
 * @Column names the column its property maps to. It passes to and from UserDto through BeanUtils
 * copies, which match properties by name, so property names must stay aligned with the DTO's.
 * equals and hashCode both cover all twelve fields, which keeps them consistent. Two instances are
 * equal only when every field matches, not merely the id. toString dumps all fields by reflection.
 */
package org.seasar.tugboat.gtd.contents.user.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table = "users")
public class User implements Serializable {
    private static final long serialVersionUID = 1166005311852230265L;

    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    private long userId_;

    private String loginId_;

    private String email_;

    private String firstName_;

    private String lastName_;

    private String password_;

    private String photoImageUrl_;

    private long modifiedUserId_;

    private int roleId_;

    private String roleName_;

    /**
     * Registration and modification times are held as plain strings; no parsing or format is
     * applied here.
     */
    private String registered_;

    private String modified_;

    /**
     * Maps property userId to column ID; because the names differ, a rename on either side must
     * keep this annotation in step.
     */
    @Column("ID")
    public long getUserId() {
        return userId_;
    }

    public void setUserId(long userId) {
        this.userId_ = userId;
    }

    @Column("LOGIN_ID")
    public String getLoginId() {
        return loginId_;
    }

    public void setLoginId(String loginId) {
        loginId_ = loginId;
    }

    @Column("EMAIL")
    public String getEmail() {
        return email_;
    }

    public void setEmail(String email) {
        email_ = email;
    }

    @Column("FIRST_NAME")
    public String getFirstName() {
        return firstName_;
    }

    public void setFirstName(String firstName) {
        firstName_ = firstName;
    }

    @Column("LAST_NAME")
    public String getLastName() {
        return lastName_;
    }

    public void setLastName(String lastName) {
        lastName_ = lastName;
    }

    @Column("PASSWORD")
    public String getPassword() {
        return password_;
    }

    public void setPassword(String password) {
        password_ = password;
    }

    /**
     * The column name is abbreviated (PHOTO_IMG_URL) and does not follow the property name.
     */
    @Column("PHOTO_IMG_URL")
    public String getPhotoImageUrl() {
        return photoImageUrl_;
    }

    public void setPhotoImageUrl(String photoImageUrl) {
        photoImageUrl_ = photoImageUrl;
    }

    @Column("MODIFIED_USER_ID")
    public long getModifiedUserId() {
        return modifiedUserId_;
    }

    public void setModifiedUserId(long modifiedUserId) {
        modifiedUserId_ = modifiedUserId;
    }

    @Column("ROLE_ID")
    public int getRoleId() {
        return roleId_;
    }

    public void setRoleId(int roleId) {
        roleId_ = roleId;
    }

    @Column("ROLE_NAME")
    public String getRoleName() {
        return roleName_;
    }

    public void setRoleName(String roleName) {
        roleName_ = roleName;
    }

    @Column("REGISTERED")
    public String getRegistered() {
        return registered_;
    }

    public void setRegistered(String registered) {
        registered_ = registered;
    }

    @Column("MODIFIED")
    public String getModified() {
        return modified_;
    }

    public void setModified(String modified) {
        modified_ = modified;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Reflection picks up every field, one per line, so added fields appear without changes
        // here.
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds one field's hash, with null
        // strings adding 0; int overflow simply wraps. The fields used must stay the same set that
        // equals compares.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((email_ == null) ? 0 : email_.hashCode());
        result = prime * result
                + ((firstName_ == null) ? 0 : firstName_.hashCode());
        result = prime * result
                + ((lastName_ == null) ? 0 : lastName_.hashCode());
        result = prime * result
                + ((loginId_ == null) ? 0 : loginId_.hashCode());
        // A long is folded to an int by XOR-ing its high and low 32 bits, e.g. 4294967297 (2^32+1)
        // gives (2^32+1) ^ 1 = 2^32, whose int cast is 0.
        result = prime * result
                + (int) (modifiedUserId_ ^ (modifiedUserId_ >>> 32));
        result = prime * result
                + ((modified_ == null) ? 0 : modified_.hashCode());
        result = prime * result
                + ((password_ == null) ? 0 : password_.hashCode());
        result = prime * result
                + ((photoImageUrl_ == null) ? 0 : photoImageUrl_.hashCode());
        result = prime * result
                + ((registered_ == null) ? 0 : registered_.hashCode());
        // An int field is its own hash and is added directly.
        result = prime * result + roleId_;
        result = prime * result
                + ((roleName_ == null) ? 0 : roleName_.hashCode());
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without comparing any fields.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison rather than instanceof, so a subclass instance never equals a
        // User and symmetry holds.
        if (getClass() != obj.getClass()) {
            return false;
        }
        User other = (User) obj;
        // Null-safe pattern repeated for each string field: both null counts as equal, one null as
        // unequal, and otherwise String.equals decides.
        if (email_ == null) {
            if (other.email_ != null) {
                return false;
            }
        } else if (!email_.equals(other.email_)) {
            return false;
        }
        if (firstName_ == null) {
            if (other.firstName_ != null) {
                return false;
            }
        } else if (!firstName_.equals(other.firstName_)) {
            return false;
        }
        if (lastName_ == null) {
            if (other.lastName_ != null) {
                return false;
            }
        } else if (!lastName_.equals(other.lastName_)) {
            return false;
        }
        if (loginId_ == null) {
            if (other.loginId_ != null) {
                return false;
            }
        } else if (!loginId_.equals(other.loginId_)) {
            return false;
        }
        // Primitive fields are compared with ==.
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
        if (password_ == null) {
            if (other.password_ != null) {
                return false;
            }
        } else if (!password_.equals(other.password_)) {
            return false;
        }
        if (photoImageUrl_ == null) {
            if (other.photoImageUrl_ != null) {
                return false;
            }
        } else if (!photoImageUrl_.equals(other.photoImageUrl_)) {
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
        // The id is checked last, so two Users with the same id but any other differing field are
        // unequal.
        if (userId_ != other.userId_) {
            return false;
        }
        return true;
    }
}
