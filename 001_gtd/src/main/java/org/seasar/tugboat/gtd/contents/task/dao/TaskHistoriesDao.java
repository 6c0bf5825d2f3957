/*
 * Adds and reads task history entries. There are no update or delete methods, so this interface
 * only ever adds history rows.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskHistory;

@S2Dao(bean=TaskHistory.class)
public interface TaskHistoriesDao {

    @org.seasar.dao.annotation.tiger.Arguments({"history"})
    public int insert(TaskHistory history);

    /**
     * Returns an array holding the history of a single task.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskId"})
    public TaskHistory[] findByTaskId(long taskId);
}
