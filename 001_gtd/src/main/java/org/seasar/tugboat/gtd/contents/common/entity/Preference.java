/*
 * Maps one row of calendar_preference_relations to a bean: each getter's @Column names the column
 * S2Dao maps it to, and each setter stores the value unchanged with no checks. The row holds a
 * time zone string, date and time format strings and a first day of week, keyed by an int id and
 * linked by a long user id. equals and hashCode compare the same six fields, so equal instances
 * always hash equally, and toString prints the fields by reflection.
 */
package org.seasar.tugboat.gtd.contents.common.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

@Bean(table = "calendar_preference_relations")
public class Preference implements Serializable {

    private static final long serialVersionUID = 3974731922482149063L;

    private int id_;

    private String timeZone_;

    private String dateFormat_;

    private String timeFormat_;

    private long userId_;

    @Column("ID")
    public int getId() {
        return id_;
    }

    public void setId(int id) {
        this.id_ = id;
    }

    @Column("TIMEZONE")
    public String getTimeZone() {
        return timeZone_;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone_ = timeZone;
    }

    @Column("DATE_FORMAT")
    public String getDateFormat() {
        return dateFormat_;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat_ = dateFormat;
    }

    @Column("TIME_FORMAT")
    public String getTimeFormat() {
        return timeFormat_;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat_ = timeFormat;
    }

    @Column("USER_ID")
    public long getUserId() {
        return userId_;
    }

    public void setUserId(long userId) {
        this.userId_ = userId;
    }

    /**
     * A new instance starts at 1 rather than Java's default 0; the setter accepts any int without
     * range checks.
     */
    private int firstDayOfWeek_ = 1;

    @Column("FIRST_DAY_OF_WEEK")
    public int getFirstDayOfWeek() {
        return firstDayOfWeek_;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek_ = firstDayOfWeek;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * With every field at its initial value (nulls, zeros, first day 1) the steps give 31, 962,
     * 29822, 924482, 28658942 and finally 888427202.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((dateFormat_ == null) ? 0 : dateFormat_.hashCode());
        result = prime * result + firstDayOfWeek_;
        result = prime * result + id_;
        result = prime * result
                + ((timeFormat_ == null) ? 0 : timeFormat_.hashCode());
        result = prime * result
                + ((timeZone_ == null) ? 0 : timeZone_.hashCode());
        // Folds the long into an int by XOR of its two halves; userId 4294967301 (high word 1, low
        // word 5) contributes 4.
        result = prime * result + (int) (userId_ ^ (userId_ >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a PreferenceDto is never equal to a Preference even with identical
        // fields, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        final Preference other = (Preference) obj;
        if (dateFormat_ == null) {
            if (other.dateFormat_ != null)
                return false;
        } else if (!dateFormat_.equals(other.dateFormat_))
            return false;
        if (firstDayOfWeek_ != other.firstDayOfWeek_)
            return false;
        if (id_ != other.id_)
            return false;
        if (timeFormat_ == null) {
            if (other.timeFormat_ != null)
                return false;
        } else if (!timeFormat_.equals(other.timeFormat_))
            return false;
        if (timeZone_ == null) {
            if (other.timeZone_ != null)
                return false;
        } else if (!timeZone_.equals(other.timeZone_))
            return false;
        if (userId_ != other.userId_)
            return false;
        return true;
    }

}
