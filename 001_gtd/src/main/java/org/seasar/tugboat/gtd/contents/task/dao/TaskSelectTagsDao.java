/*
 * Data access for TaskSelectTag rows, covering insert, delete and lookup of the rows for one user.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskSelectTag;

/**
 * task_select_tags table DAO 
 */
@S2Dao(bean=TaskSelectTag.class)
public interface TaskSelectTagsDao {
	
	@Arguments("entity")
	public int insert(TaskSelectTag entity);
	
	@Arguments("entity")
	public int delete(TaskSelectTag entity);
	
	/**
	 * Binds the argument as "userId" and returns the matching rows as an array.
	 */
	@Arguments("userId")
	public TaskSelectTag[] findByUserId(int userId);
}
