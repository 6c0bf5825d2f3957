/*
 * Declares Activity queries and updates that S2Dao implements at runtime. Each @Arguments name is
 * the name under which the method's parameter is bound in its SQL, and insert and update return
 * the number of rows affected.
 */
package org.seasar.tugboat.gtd.contents.activity.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.activity.entity.Activity;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityPageCondition;

@S2Dao(bean = Activity.class)
public interface ActivitiesDao {

	@Arguments("condition")
	public Activity[] selectActivitiesLimit(ActivityPageCondition condition);
	
	@Arguments("keyword")
	public Activity[] selectActivitiesSearch(String keyword);
	
	/**
	 * Takes no arguments; the new id comes back inside the returned Activity.
	 */
	public Activity selectNewId();
	
	/** idからActivityを取得 */
	@Arguments("id")
	public Activity selectActivityById(long id);
	
	@Arguments("userId")
	public Activity[] selectOwnActivities(long userId);
	
	@Arguments("activity")
	public int insert(Activity activity);
	
	@Arguments("activity")
	public int update(Activity activity);
	
	/**
	 * Returns the number of rows whose flag was changed, so 0 means no Activity had that id.
	 */
	@Arguments("id")
	public int updateDeleteFlagById(long id);
}
