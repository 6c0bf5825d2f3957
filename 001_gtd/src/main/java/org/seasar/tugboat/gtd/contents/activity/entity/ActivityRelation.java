/*
 * Row of the activity_relations table, mapped by the Seasar DAO @Bean and @Column annotations,
 * that ties an activity and a user to a color id and color value. Equality and hashing cover all
 * four fields, so two instances loaded separately compare equal when every column matches.
 * toString dumps each field reflectively on multiple lines.
 */
package org.seasar.tugboat.gtd.contents.activity.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * DB映像クラス
 *
 */
@Bean(table="activity_relations")
public class ActivityRelation implements Serializable {

//--Field--------------------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = 508169012401644133L;

	private long activityId_;
	private int colorId_;
	private String colorValue_;
	private long userId_;


//--Getter, Setter-----------------------------------------------------------------------------------------------------
	@Column("ACTIVITY_ID")
	public long getActivityId() {
		return activityId_;
	}

	public void setActivityId(long activityId) {
		activityId_ = activityId;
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

	@Column("USER_ID")
	public long getUserId() {
		return userId_;
	}

	public void setUserId(long userId) {
		userId_ = userId;
	}


//--Public-------------------------------------------------------------------------------------------------------------
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int by XOR of its high and low 32 bits, the same fold
		// Long.hashCode uses; e.g. 1L gives 1, and 1L<<32 also gives 1.
		result = prime * result + (int) (activityId_ ^ (activityId_ >>> 32));
		result = prime * result + colorId_;
		// A null colorValue_ contributes 0, which agrees with equals treating two null values as
		// equal.
		result = prime * result
				+ ((colorValue_ == null) ? 0 : colorValue_.hashCode());
		result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison rather than instanceof, so a subclass instance never equals an
		// ActivityRelation even with identical fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ActivityRelation other = (ActivityRelation) obj;
		if (activityId_ != other.activityId_) {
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
		if (userId_ != other.userId_) {
			return false;
		}
		return true;
	}

//--Protected----------------------------------------------------------------------------------------------------------

//--Private------------------------------------------------------------------------------------------------------------
}
