/*
 * Keeps comment body rows. Insert, update and delete take a TaskCommentBody and return row counts,
 * while the lookup takes a task id.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCommentBody;

@S2Dao(bean=TaskCommentBody.class)
public interface TaskCommentBodiesDao {

    @org.seasar.dao.annotation.tiger.Arguments({"commentBody"})
    public int insert(TaskCommentBody commentBody);
    
    @org.seasar.dao.annotation.tiger.Arguments({"commentBody"})
    public int update(TaskCommentBody commentBody);

    @org.seasar.dao.annotation.tiger.Arguments({"commentBody"})
    public int delete(TaskCommentBody commentBody);
	
    /**
     * Returns an array, so one task id can yield several comment bodies.
     */
    @org.seasar.dao.annotation.tiger.Arguments( { "taskId" })
    public TaskCommentBody[] findByTaskId(long taskId);
}
