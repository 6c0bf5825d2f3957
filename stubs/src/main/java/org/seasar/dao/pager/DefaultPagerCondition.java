// Stand-in for Seasar2's S2Dao pager condition (org.seasar.dao.pager.DefaultPagerCondition):
// offset and limit select a page of rows (limit -1 means all rows); count receives the total number of rows.
package org.seasar.dao.pager;

import java.io.Serializable;

public class DefaultPagerCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NONE_LIMIT = -1;

    private int offset;

    private int limit = NONE_LIMIT;

    private int count;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
