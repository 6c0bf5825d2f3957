/*
 * Holds one version record: an id, four integer version parts and a registered string, each getter
 * tagged with the S2Dao column it maps to. Setters store values as given without checks. equals
 * and hashCode cover all six fields, so equal instances hash equally, and VersionDto inherits both
 * unchanged; toString prints the fields by reflection.
 */
package org.seasar.tugboat.gtd.contents.common.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Column;

public class Version implements Serializable {

    private static final long serialVersionUID = -1693727123618646458L;

    /**
     * A long, unlike Preference's int id, so hashCode folds it the same way Preference folds its
     * user id.
     */
    private long id_;

    private int majourNum_;

    private int minorNum_;

    private int maintenanceNum_;

    private int maintenanceSub_;

    /**
     * Kept as a String; nothing here parses or validates its format.
     */
    private String registered_;

    @Column("id")
    public long getId() {
        return id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    @Column("majour_num")
    public int getMajourNum() {
        return majourNum_;
    }

    public void setMajourNum(int majourNum) {
        this.majourNum_ = majourNum;
    }

    @Column("minor_num")
    public int getMinorNum() {
        return minorNum_;
    }

    public void setMinorNum(int minorNum) {
        this.minorNum_ = minorNum;
    }

    @Column("maintenance_num")
    public int getMaintenanceNum() {
        return maintenanceNum_;
    }

    public void setMaintenanceNum(int maintenanceNum) {
        this.maintenanceNum_ = maintenanceNum;
    }

    @Column("maintenance_sub")
    public int getMaintenanceSub() {
        return maintenanceSub_;
    }

    public void setMaintenanceSub(int maintenanceSub) {
        this.maintenanceSub_ = maintenanceSub;
    }

    @Column("registered")
    public String getRegistered() {
        return registered_;
    }

    public void setRegistered(String registered) {
        this.registered_ = registered;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * With all numbers zero and registered null each of the six steps only multiplies by 31,
     * giving 887503681; an id of 7 with the rest unchanged gives 38 × 31^5 = 1087907738.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (id_ ^ (id_ >>> 32));
        result = prime * result + maintenanceNum_;
        result = prime * result + maintenanceSub_;
        result = prime * result + majourNum_;
        result = prime * result + minorNum_;
        result = prime * result
                + ((registered_ == null) ? 0 : registered_.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a VersionDto never equals a Version with the same fields.
        if (getClass() != obj.getClass())
            return false;
        final Version other = (Version) obj;
        if (id_ != other.id_)
            return false;
        if (maintenanceNum_ != other.maintenanceNum_)
            return false;
        if (maintenanceSub_ != other.maintenanceSub_)
            return false;
        if (majourNum_ != other.majourNum_)
            return false;
        if (minorNum_ != other.minorNum_)
            return false;
        // Two null registered strings count as equal; a null and a non-null never do.
        if (registered_ == null) {
            if (other.registered_ != null)
                return false;
        } else if (!registered_.equals(other.registered_))
            return false;
        return true;
    }

}
