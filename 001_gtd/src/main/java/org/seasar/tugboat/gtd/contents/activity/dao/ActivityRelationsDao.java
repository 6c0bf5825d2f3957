/*
 * Declares S2Dao insert, update and lookup methods for ActivityRelation rows; S2Dao supplies the
 * implementation, and both writes return affected-row counts.
 */
package org.seasar.tugboat.gtd.contents.activity.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityRelation;

@S2Dao(bean = ActivityRelation.class)
public interface ActivityRelationsDao {
	
	@Arguments("relations")
	public int insert(ActivityRelation relations);
	
	@Arguments("relations")
	public int update(ActivityRelation relations);
	
	/**
	 * Returns a single ActivityRelation for the user, or null when the query finds no row.
	 */
	@Arguments("userId")
	public ActivityRelation findNotUsedActivityColorByMemberId(long userId);
}
