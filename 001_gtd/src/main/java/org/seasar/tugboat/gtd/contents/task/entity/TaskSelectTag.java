/*
 * Maps one row of the task_select_tags table, pairing a tag id with a user id under its own row
 * id, as an S2Dao bean whose annotated getters name the columns. Equality and hashing both use all
 * three ids, so two rows match only when id, tag and user all agree.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean( table = "task_select_tags" )
public class TaskSelectTag implements Serializable {

    private static final long serialVersionUID = 2975855832702542519L;
    
    /**
     * Fields are package-private rather than private, so other classes in this package can read
     * and write them without the setters.
     */
    long                      id_;

    long                      tagId_;

    int                       userId_;

    @Column( "ID" )
    public long getId() {

        return id_;
    }

    public void setId(long id) {

        id_ = id;
    }

    @Column( "TAG_ID" )
    public long getTagId() {

        return tagId_;
    }

    public void setTagId(long tagId) {

        tagId_ = tagId;
    }

    @Column( "USER_ID" )
    public int getUserId() {

        return userId_;
    }

    public void setUserId(int userId) {

        userId_ = userId;
    }
    
    @Override
    public String toString() {

        return ReflectionToStringBuilder.toString( this,
                ToStringStyle.MULTI_LINE_STYLE );
    }

    @Override
    public int hashCode() {

        // Worked example: id 1, tagId 2, userId 3 gives 31*1+1=32, then 31*32+2=994, then
        // 31*994+3=30817.
        final int prime = 31;
        int result = 1;
        // Long ids are folded to int by XOR of their high and low 32 bits, so an id below 2^32
        // contributes its own value.
        result = prime * result + (int) ( id_ ^ ( id_ >>> 32 ) );
        result = prime * result + (int) ( tagId_ ^ ( tagId_ >>> 32 ) );
        result = prime * result + userId_;
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if ( this == obj ) return true;
        if ( obj == null ) return false;
        if ( getClass() != obj.getClass() ) return false;
        final TaskSelectTag other = (TaskSelectTag) obj;
        if ( id_ != other.id_ ) return false;
        if ( tagId_ != other.tagId_ ) return false;
        if ( userId_ != other.userId_ ) return false;
        return true;
    }

    
}
