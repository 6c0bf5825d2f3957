/*
 * Keeps the classification ids a user has chosen for task browsing, stored per user in the same
 * way as the chosen activities.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowseClassification;

@S2Dao(bean = TaskBrowseClassification.class)
public interface TaskBrowserClassificationsDao {

	/**
	 * The class id is an int while the user id is a long. Each call adds a single class for the
	 * user.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "classId",
			"userId" })
	public int insert(int classId, long userId);

	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public int delete(long userId);

	/**
	 * Returns the rows written by insert for this user.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public TaskBrowseClassification[] findByUserId(long userId);
}
