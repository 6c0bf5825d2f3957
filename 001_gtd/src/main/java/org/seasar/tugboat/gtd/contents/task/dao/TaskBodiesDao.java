/*
 * Keeps the body record of a task. The three writes take a whole TaskBody, and findByTaskId loads
 * a single body for a task id.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBody;

@S2Dao(bean=TaskBody.class)
public interface TaskBodiesDao {

    /**
     * Returns the count of rows written. The other int-returning writes here report their row
     * counts the same way.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskBody"})
    public int insert(TaskBody taskBody);
    
    @org.seasar.dao.annotation.tiger.Arguments({"taskBody"})
    public int update(TaskBody taskBody);

    @org.seasar.dao.annotation.tiger.Arguments({"taskBody"})
    public int delete(TaskBody taskBody);
	
    /**
     * The task id is bound to the SQL under the name taskId.
     */
    @org.seasar.dao.annotation.tiger.Arguments( { "taskId" })
    public TaskBody findByTaskId(long taskId);
}
