/*
 * Keeps the person ids a user has chosen for task browsing. There is one insert per person, with
 * removal and reading done per user id.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowsePerson;

@S2Dao(bean = TaskBrowsePerson.class)
public interface TaskBrowserPersonsDao {

	/**
	 * The person id is an int and the user id is a long. The SQL binds them as personId and
	 * userId.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "personId",
			"userId" })
	public int insert(int personId, long userId);

	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public int delete(long userId);

	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public TaskBrowsePerson[] findByUserId(long userId);
}
