/*
 * Holds one comment on a task together with who wrote it and how to show them: author id and
 * names, a registration string, a photo URL and a color id and value. It is an S2Dao bean for
 * task_comments, and each getter's @Column names the result column it is filled from, so the
 * comment text travels through the BODY column. toString, hashCode and equals all work over every
 * instance field, the display fields included.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table="task_comments")
public class TaskComment implements Serializable {
    private static final long serialVersionUID = -5615822157596801876L;

    private long id_;
    private long taskId_;
    /**
     * The property is named comment but the annotation on getComment binds it to the BODY column;
     * the column name, not the property name, must match the query result.
     */
    private String comment_;
    /**
     * A long here, while the browse beans keep user ids as int.
     */
    private long userId_;
    private String userFirstName_;
    private String userLastName_;
    private String registered_;
    private String photoUrl_;
    /**
     * The color id and colorValue_ are separate fields and nothing here keeps them consistent;
     * each is set independently by its setter.
     */
    private int colorId_;
    private String colorValue_;
    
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

    @Column("BODY")
    public String getComment() {
        return comment_;
    }

    public void setComment(String comment) {
        comment_ = comment;
    }

    @Column("USER_ID")
    public long getUserId() {
        return userId_;
    }

    public void setUserId(long userId) {
        userId_ = userId;
    }

    @Column("FIRST_NAME")
    public String getUserFirstName() {
        return userFirstName_;
    }

    public void setUserFirstName(String userFirstName) {
        userFirstName_ = userFirstName;
    }

    @Column("LAST_NAME")
    public String getUserLastName() {
        return userLastName_;
    }

    public void setUserLastName(String userLastName) {
        userLastName_ = userLastName;
    }

    @Column("REGISTERED")
    public String getRegistered() {
        return registered_;
    }

    public void setRegistered(String registered) {
        registered_ = registered;
    }
    
    @Column("PHOTO_IMG_URL")
    public String getPhotoUrl() {
        return photoUrl_;
    }

    public void setPhotoUrl(String photoUrl) {
        photoUrl_ = photoUrl;
    }

    @Column("COLOR_ID")
    public int getColorId() {
        return colorId_;
    }

    public void setColorId(int colorId) {
        colorId_ = colorId;
    }

    @Column("COLOR_VALUE")
    public String getColorValue() {
        return colorValue_;
    }

    public void setColorValue(String colorValue) {
        colorValue_ = colorValue;
    }

    @Override
    public String toString() {
        // Lists all ten instance fields on separate lines; serialVersionUID is static and left out
        // by ReflectionToStringBuilder's default.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Ten fields feed the hash in alphabetical order by name; longs are folded by XORing their
        // 32-bit halves and null strings add 0.
        result = prime * result + colorId_;
        result = prime * result + ((colorValue_ == null) ? 0 : colorValue_.hashCode());
        result = prime * result + ((comment_ == null) ? 0 : comment_.hashCode());
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + ((photoUrl_ == null) ? 0 : photoUrl_.hashCode());
        result = prime * result + ((registered_ == null) ? 0 : registered_.hashCode());
        result = prime * result + (int) (taskId_ ^ (taskId_ >>> 32));
        result = prime * result + ((userFirstName_ == null) ? 0 : userFirstName_.hashCode());
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
        result = prime * result + ((userLastName_ == null) ? 0 : userLastName_.hashCode());
        return result;
    }

    /**
     * Because the display fields take part, two objects for the same comment id differ if, say,
     * the author's photo URL or color value differs between loads.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final TaskComment other = (TaskComment) obj;
        // Primitives are checked with != and strings with the null-aware pattern; the first
        // mismatch returns false without looking at later fields.
        if (colorId_ != other.colorId_)
            return false;
        if (colorValue_ == null) {
            if (other.colorValue_ != null)
                return false;
        } else if (!colorValue_.equals(other.colorValue_))
            return false;
        if (comment_ == null) {
            if (other.comment_ != null)
                return false;
        } else if (!comment_.equals(other.comment_))
            return false;
        if (id_ != other.id_)
            return false;
        if (photoUrl_ == null) {
            if (other.photoUrl_ != null)
                return false;
        } else if (!photoUrl_.equals(other.photoUrl_))
            return false;
        if (registered_ == null) {
            if (other.registered_ != null)
                return false;
        } else if (!registered_.equals(other.registered_))
            return false;
        if (taskId_ != other.taskId_)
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
        return true;
    }
}
