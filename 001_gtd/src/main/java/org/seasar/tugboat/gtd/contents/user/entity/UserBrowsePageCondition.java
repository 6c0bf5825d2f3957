/*
 * Pager condition for browsing users that adds no state to S2Dao's DefaultPagerCondition; it only
 * overrides toString to print inherited fields by reflection, one per line.
 */
package org.seasar.tugboat.gtd.contents.user.entity;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.pager.DefaultPagerCondition;

public class UserBrowsePageCondition extends DefaultPagerCondition {
    private static final long serialVersionUID = -1452917552492627401L;

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
