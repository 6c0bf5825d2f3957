/*
 * Writes task rows and supports bulk flagging. getId supplies a long id with no input, insert and
 * update take a Task, and the delete flag can be set for one task or for all of a user's tasks.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.Task;

@S2Dao(bean=Task.class)
public interface TasksDao {

	/**
	 * Takes no arguments and returns a long id.
	 */
	public long getId();
	
    @org.seasar.dao.annotation.tiger.Arguments({"task"})
    public int insert(Task task);

    @org.seasar.dao.annotation.tiger.Arguments({"task"})
    public int update(Task task);
	
    /**
     * Takes the whole Task, but this method is separate from update and targets the delete flag.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"task"})
    public int updateDeleteFlag(Task task);
	
    /**
     * Takes only a user id and returns how many of that user's rows changed.
     */
    @org.seasar.dao.annotation.tiger.Arguments( { "userId" })
    public int updateDeleteFlagByUserId(long userId);
	
    /**
     * The date is a String bound as date, so the caller formats it.
     */
    @org.seasar.dao.annotation.tiger.Arguments( { "date" })
    public Task[] getUpdateTargetByDate(String date);
}
