/*
 * Stores one selected-view row per lookup for a user. It can insert, update, and fetch by user id.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskSelectView;

@S2Dao(bean = TaskSelectView.class)
public interface TaskSelectViewsDao {

	@org.seasar.dao.annotation.tiger.Arguments( { "entity" })
	public int insert(TaskSelectView entity);

	@org.seasar.dao.annotation.tiger.Arguments( { "entity" })
	public int update(TaskSelectView entity);

	/**
	 * Returns a single bean for the user, so a caller picks between insert and update based on
	 * this lookup.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public TaskSelectView findByUserId(long userId);

}
