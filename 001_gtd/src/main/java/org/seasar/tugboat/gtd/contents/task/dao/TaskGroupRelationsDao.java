/*
 * Links tasks to task groups for a user. It inserts links, removes them by group or by a batch of
 * task ids, and reads them by group, by activity, by task, or as a user's active or archived
 * groups. Most reads take a user id alongside the key.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupRelation;

@S2Dao(bean=TaskGroupRelation.class)
public interface TaskGroupRelationsDao {

    @org.seasar.dao.annotation.tiger.Arguments({"taskGroupRelation"})
    public int insert(TaskGroupRelation taskGroupRelation);

    /**
     * Takes a group id only, so it works on the links of that group regardless of user.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskGroupId"})
    public int delete(long taskGroupId);
    
    /**
     * Takes a primitive long[] of task ids and returns the total number of rows removed for the
     * whole batch.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskIds"})
    public int deleteByTaskIds(long[] taskIds);

    /**
     * Returns one relation for the group and user pair. Compare getTasksByTaskGroupId, which takes
     * the same pair and returns an array.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"taskGroupId", "userId"})
    public TaskGroupRelation findByTaskGroupId(long taskGroupId, long userId);
    
    /**
     * The active and archived variants take the same user id and differ only in the SQL each one
     * runs.
     */
    @org.seasar.dao.annotation.tiger.Arguments({"userId"})
    public TaskGroupRelation[] findActiveGroupsByUserId(long userId);
    
    @org.seasar.dao.annotation.tiger.Arguments({"userId"})
    public TaskGroupRelation[] findArchiveGroupsByUserId(long userId);
    
    @org.seasar.dao.annotation.tiger.Arguments({"activityId", "userId"})
    public TaskGroupRelation[] findByActivityId(long activityId, long userId);
    
    @org.seasar.dao.annotation.tiger.Arguments({"taskGroupId", "userId"})
    public TaskGroupRelation[] getTasksByTaskGroupId(long taskGroupId, long userId);
    
    public TaskGroupRelation findByTaskId(long taskId);
    
    
}
