/*
 * Links tags to tasks. It inserts one TaskTag at a time, deletes by task, and reads links by user,
 * by task and user, by several tasks, or by several tag ids.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskTag;

@S2Dao(bean = TaskTag.class)
public interface TaskTagsDao {

	@org.seasar.dao.annotation.tiger.Arguments( { "entity" })
	public int insert(TaskTag entity);

	/**
	 * Takes only a task id, so it acts on all of that task's tag links at once.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "taskId" })
	public int delete(long taskId);
	
	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public TaskTag[] findByUserId(long userId);

	/**
	 * Returns TaskTag beans even though the method name suggests task ids only.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public TaskTag[] getTaskIdsByUserId(long userId);

	/**
	 * Tag ids arrive as boxed Long[] together with the user id.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "tagIds", "userId" })
	public TaskTag[] getTaskIdsByTagIdsAndUserId(Long[] tagIds, long userId);
	
	@org.seasar.dao.annotation.tiger.Arguments( { "taskId", "userId" } )
	public TaskTag[] findByTaskIdAndUserId(long taskId, long userId);
	
    /**
     * Task ids here are a primitive long[], unlike the Long[] tag ids above.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskIds", "userId"})
    public TaskTag[] findByTaskIdsAndUserId(long[] taskIds, long userId);
}
