/*
 * Keeps the activity ids a user has chosen for task browsing. delete and findByUserId take only a
 * user id, so they act on that user's rows as a group.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowseActivity;

@S2Dao(bean = TaskBrowseActivity.class)
public interface TaskBrowserActivitiesDao {

	/**
	 * Both ids go into one row, so each chosen activity needs its own call.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "activityId",
			"userId" })
	public int insert(long activityId, long userId);

	/**
	 * Returns how many rows were removed for the user.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public int delete(long userId);
	
	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public TaskBrowseActivity[] findByUserId(long userId);
}
