/*
 * Links tasks to other tasks. Each link is inserted or deleted as a whole TaskToTask bean, and the
 * links of a task are read by its id.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskToTask;

@S2Dao(bean=TaskToTask.class)
public interface TaskToTasksDao {

    @org.seasar.dao.annotation.tiger.Arguments({"taskToTask"})
    public int insert(TaskToTask taskToTask);
 
    /**
     * Takes the whole bean, so the caller builds it with the same values used for insert.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskToTask"})
    public int delete(TaskToTask taskToTask);

    /**
     * Returns an array, since one task can have several links.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskId"})
    public TaskToTask[] findTaskToTasksByTaskId(long taskId);
}
