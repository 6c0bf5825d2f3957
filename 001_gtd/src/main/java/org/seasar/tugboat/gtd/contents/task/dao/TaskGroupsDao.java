/*
 * Maintains task group rows. It can insert, update, update a delete flag, and read groups by user
 * or by id; getId supplies a long id with no input.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroup;

@S2Dao(bean=TaskGroup.class)
public interface TaskGroupsDao {

    @org.seasar.dao.annotation.tiger.Arguments({"taskGroup"})
    public int insert(TaskGroup taskGroup);

    @org.seasar.dao.annotation.tiger.Arguments({"taskGroup"})
    public int update(TaskGroup taskGroup);
    
    /**
     * Takes the whole TaskGroup, but only the delete flag change is what the method name sets
     * apart from update.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskGroup"})
    public int updateDelFlag(TaskGroup taskGroup);

    /**
     * Returns every group row the SQL selects for the user, as an array.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"userId"})
    public TaskGroup[] findByUserId(long userId);
    
    @org.seasar.dao.annotation.tiger.Arguments({"id"})
    public TaskGroup findById(long id);
	
	/**
	 * Takes no arguments, so the id it returns does not depend on any caller input.
	 */
	public long getId();
}
