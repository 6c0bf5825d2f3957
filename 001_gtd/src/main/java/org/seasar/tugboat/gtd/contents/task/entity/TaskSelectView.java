/*
 * Holds one user's saved selection state from the task_select_views table: row id, mode,
 * classification, browser visibility flag, selected tab and user id. S2Dao fills it through the
 * setters and reads it through the @Column getters, while the two-argument constructor seeds only
 * classification and user. Every field takes part in equals and hashCode, so a different tab or
 * mode makes two views unequal.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;

@Bean( table = "task_select_views" )
public class TaskSelectView implements Serializable {

    private static final long serialVersionUID = -3561344282321272119L;

    private long              id_;
    
    private int               modeId_;

	public TaskSelectView() {

	}

	/**
	 * Sets classification and user only, leaving id, mode, visibility and tab at 0. The int user
	 * id widens to the long field.
	 */
	public TaskSelectView(int classId, int userId) {

		classId_ = classId;
		userId_ = userId;
	}

	@Column("ID")
	public long getId() {

		return id_;
	}

	public void setId(long id) {

		id_ = id;
	}

	@Column("MODE_ID")
	public int getModeId() {

		return modeId_;
	}

	public void setModeId(int modeId) {

		modeId_ = modeId;
	}

	/**
	 * Field initializers run before either constructor body, so a no-argument view starts in
	 * Classification.INBOX and the two-argument constructor then overwrites it.
	 */
	private int classId_ = Classification.INBOX;

	/**
	 * Stored as an int flag rather than a boolean, and equality compares the exact number.
	 */
	private int isVisibleBrowser_;

	private int selectedTabId_;

	private long userId_;

	@Column("CLASS_ID")
	public int getClassId() {

		return classId_;
	}

	public void setClassId(int classId) {

		classId_ = classId;
	}

	@Column("IS_ViSIBLE_BROWSER")
	public int getIsVisibleBrowser() {

		return isVisibleBrowser_;
	}

	public void setIsVisibleBrowser(int isVisibleBrowser) {

		isVisibleBrowser_ = isVisibleBrowser;
	}
	
	@Column("SELECTED_TAB_ID")
	public int getSelectedTabId() {

		return selectedTabId_;
	}

	public void setSelectedTabId(int selectedTabId) {

		selectedTabId_ = selectedTabId;
	}

	@Column("USER_ID")
	public long getUserId() {

		return userId_;
	}

	public void setUserId(long userId) {

		userId_ = userId;
	}
	
    @Override
    public String toString() {

        return ReflectionToStringBuilder.toString( this,
                ToStringStyle.MULTI_LINE_STYLE );
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + classId_;
        result = prime * result + (int) ( id_ ^ ( id_ >>> 32 ) );
        result = prime * result + isVisibleBrowser_;
        result = prime * result + modeId_;
        result = prime * result + selectedTabId_;
        // Because every field feeds the hash, changing one through a setter while the view sits in
        // a hash-based collection leaves it filed under a stale hash.
        result = prime * result + (int) ( userId_ ^ ( userId_ >>> 32 ) );
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if ( this == obj ) return true;
        if ( obj == null ) return false;
        if ( getClass() != obj.getClass() ) return false;
        final TaskSelectView other = (TaskSelectView) obj;
        if ( classId_ != other.classId_ ) return false;
        if ( id_ != other.id_ ) return false;
        if ( isVisibleBrowser_ != other.isVisibleBrowser_ ) return false;
        if ( modeId_ != other.modeId_ ) return false;
        if ( selectedTabId_ != other.selectedTabId_ ) return false;
        if ( userId_ != other.userId_ ) return false;
        return true;
    }

}
