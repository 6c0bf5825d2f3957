/*
 * Stores the activity record of a task group. It can insert, update, and fetch one record by task
 * group id; there is no delete here.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupActivity;

@S2Dao(bean=TaskGroupActivity.class)
public interface TaskGroupActivitiesDao {

    /**
     * Takes the whole TaskGroupActivity bean and returns the number of rows written.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskGroupActivity"})
    public int insert(TaskGroupActivity taskGroupActivity);

    @org.seasar.dao.annotation.tiger.Arguments( { "taskGroupActivity" })
    public int update(TaskGroupActivity taskGroupActivity);
 
    /**
     * Returns a single bean, not an array, for a task group id.
     */
    @org.seasar.dao.annotation.tiger.Arguments( { "taskGroupId" })
    public TaskGroupActivity findByTaskGroupId(long taskGroupId);	
}
