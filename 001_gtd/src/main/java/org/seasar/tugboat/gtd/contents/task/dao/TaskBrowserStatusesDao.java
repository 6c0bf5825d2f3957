/*
 * Keeps the status ids a user has chosen for task browsing. Rows are added one status at a time
 * and are removed or read by user id.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowseStatus;

@S2Dao(bean = TaskBrowseStatus.class)
public interface TaskBrowserStatusesDao {

	/**
	 * Each call stores a single status id for the user.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "statusId",
			"userId" })
	public int insert(int statusId, long userId);

	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public int delete(long userId);

	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public TaskBrowseStatus[] findByUserId(long userId);
}
