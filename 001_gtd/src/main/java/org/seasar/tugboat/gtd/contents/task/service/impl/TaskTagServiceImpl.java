/*
 * Manages tags on tasks for each user: reading a user's tag links, replacing a task's tags, adding
 * one tag to many tasks, paging and counting tagged tasks, and searching tags by substring.
 * Replacing a task's tags creates any tag value that does not exist yet and copies the new links
 * to the other members of the task's activity. The DAOs are set through setters, and every result
 * passes through the TaskDxo. Posting times are strings in yyyyMMddHHmmss form.
 */
package org.seasar.tugboat.gtd.contents.task.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityMembersDao;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.task.dao.TagsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskTagsDao;
import org.seasar.tugboat.gtd.contents.task.dto.TagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;
import org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo;
import org.seasar.tugboat.gtd.contents.task.entity.Tag;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowsePageCondition;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskTag;
import org.seasar.tugboat.gtd.contents.task.service.TaskTagService;

public class TaskTagServiceImpl implements TaskTagService {

    TaskTagsDao taskTagDao_;

    TagsDao tagsDao_;

    TaskRelationsDao taskRelationsDao_;

    ActivityMembersDao activityMembersDao_;

    TaskDxo taskDxo_;

    public void setTaskTagsDao(TaskTagsDao taskTagDao) {
        taskTagDao_ = taskTagDao;
    }

    public void setTagsDao(TagsDao tagsDao) {
        tagsDao_ = tagsDao;
    }

    public void setTaskRelationsDao(TaskRelationsDao taskRelationsDao) {
        taskRelationsDao_ = taskRelationsDao;
    }

    public void setActivityMembersDao(ActivityMembersDao activityMembersDao) {
        activityMembersDao_ = activityMembersDao;
    }

    public void setTaskDxo(TaskDxo taskDxo) {
        taskDxo_ = taskDxo;
    }

    public TaskTagDto[] findByTaskId(long taskId, long userId) {
        TaskTag[] tags = taskTagDao_.findByTaskIdAndUserId(taskId, userId);
        return taskDxo_.convertTaskTagDtos(tags);
    }

    public TaskTagDto[] findByUserId(long userId) {
        TaskTag[] tags = taskTagDao_.findByUserId(userId);
        return taskDxo_.convertTaskTagDtos(tags);
    }

    /**
     * The delete by task id runs first, even when tags is null or empty. In that case the method
     * returns null rather than an empty array.
     */
    public TaskTagDto[] update(long taskId, String[] tags, long userId) {
        taskTagDao_.delete(taskId);
        if (tags == null || tags.length == 0) {
            return null;
        }

        List<Long> tagIds = new ArrayList<Long>();
        for (int i = 0 ; i < tags.length; i++) {
            // A missing tag value is inserted and then read back, so the link uses the id stored
            // for it. A value repeated in tags is linked twice.
            Tag tag = tagsDao_.findByValue(tags[i]);
            if (tag == null) {
                tagsDao_.insert(tags[i]);
                tag = tagsDao_.findByValue(tags[i]);
            }

            TaskTag taskTag = new TaskTag();
            taskTag.setTaskId(taskId);
            taskTag.setUserId(userId);
            taskTag.setTagId(tag.getId());
            taskTag.setPostedAt(CalendarUtil.now("yyyyMMddHHmmss"));
            // tagIds keeps the ids in input order, so the same set can be copied to the other
            // members below.
            tagIds.add(tag.getId());
            taskTagDao_.insert(taskTag);
        }

        // Copy the same tags to the other members of the task's activity
        TaskRelation task = taskRelationsDao_.findByTaskId(taskId, userId);
        ActivityMember[] members = activityMembersDao_.selectByActivityId(
                task.getActivityId());

        for (ActivityMember m : members) {
            // The caller is skipped because their links were inserted above. For example, members
            // A, B and C with caller A and two tags give two rows for A, then two each for B and
            // C, six in all.
            if (m.getUserId() != userId) {
                for (Long id : tagIds) {
                    TaskTag taskTag = new TaskTag();
                    taskTag.setTaskId(taskId);
                    taskTag.setUserId(m.getUserId());
                    taskTag.setTagId(id);
                    taskTag.setPostedAt(CalendarUtil.now("yyyyMMddHHmmss"));
                    taskTagDao_.insert(taskTag);
                }
            }
        }

        // Only the caller's links are returned, not the copies made for other members.
        TaskTag[] taskTags = taskTagDao_.findByTaskIdAndUserId(taskId, userId);
        return taskDxo_.convertTaskTagDtos(taskTags);
    }

    /**
     * Adds tagId to each task for userId only where that user does not already have it, so
     * repeating the call inserts nothing. Other tags are kept, and the result lists all of the
     * user's links on those tasks.
     */
    public TaskTagDto[] update(long[] taskIds, long tagId, long userId) {
        for (long id : taskIds) {
            TaskTag[] tags = taskTagDao_.findByTaskIdAndUserId(id, userId);
            boolean isExists = false;
            for (TaskTag tag : tags) {
                if (tagId == tag.getTagId()) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                TaskTag entity = new TaskTag();
                entity.setTaskId(id);
                entity.setTagId(tagId);
                entity.setUserId(userId);
                entity.setPostedAt(CalendarUtil.now("yyyyMMddHHmmss"));
                taskTagDao_.insert(entity);
            }
        }
        TaskTag[] taskTags = taskTagDao_.findByTaskIdsAndUserId(taskIds, userId);
        return taskDxo_.convertTaskTagDtos(taskTags);
    }

    /**
     * A null tagIds selects every tagged task of the user.
     */
    public TaskRelationDto[] findTasksByHasTags(long userId, int offset, int limit) {
        return findTasksByHasTags(null, userId, offset, limit);
    }

    public TaskRelationDto[] findTasksByHasTags(Long[] tagIds, long userId,
            int offset, int limit) {
        // taskIds is used here only to return null early. The paged query below filters by the tag
        // ids, not by these task ids.
        Long[] taskIds = getTaskIdsByUserId(tagIds, userId);
        if (taskIds == null || taskIds.length == 0) {
            return null;
        }

        TaskBrowsePageCondition cond = new TaskBrowsePageCondition();
        cond.setTagIds(tagIds);
        cond.setUserId(userId);
        cond.setOffset(offset);
        cond.setLimit(limit);

        // The first query returns one page of task ids by offset and limit, and the second loads
        // the full rows for that page.
        TaskRelation[] targetTasks = taskRelationsDao_.findTaskIdsByHasTags(cond);
        List<Long> taskIdList = new ArrayList<Long>();
        if(targetTasks != null && targetTasks.length > 0) {
            for (TaskRelation r : targetTasks) {
                taskIdList.add(r.getTaskId());
            }
        }
        Long[] ids = taskIdList.toArray(new Long[taskIdList.size()]);

        TaskRelation[] tasks = null;

        // An empty page leaves tasks null, and that null is what gets converted.
        if (ids != null && ids.length != 0) {
            tasks = taskRelationsDao_.findByHasTags(ids, userId);
        }

        return taskDxo_.convertTaskDtosIncludeTags(tasks);
    }

    /**
     * Yields one id per TaskTag row, so a task with several tags can appear more than once. It
     * returns null rather than an empty array when there are no rows.
     */
    Long[] getTaskIdsByUserId(Long[] tagIds, long userId) {
        TaskTag[] taskTags = tagIds == null ?
                taskTagDao_.getTaskIdsByUserId(userId) :
                    taskTagDao_.getTaskIdsByTagIdsAndUserId(tagIds, userId);
        if (taskTags == null || taskTags.length == 0) {
            return null;
        }

        List<Long> list = new ArrayList<Long>();
        for (TaskTag t : taskTags) {
            list.add(t.getTaskId());
        }
        return list.toArray(new Long[list.size()]);
    }

    public int getRowsByHasTags(long userId) {
        return getRowsByHasTags(null, userId);
    }

    /**
     * Unlike findTasksByHasTags, the count filters by the collected task ids, which are null when
     * the user has no matching links.
     */
    public int getRowsByHasTags(Long[] tagIds, long userId) {
        Long[] taskIds = getTaskIdsByUserId(tagIds, userId);
        TaskBrowsePageCondition cond = new TaskBrowsePageCondition();
        cond.setTaskIds(taskIds);
        cond.setUserId(userId);
        return taskRelationsDao_.getRowsByHasTags(cond);
    }

    public TagDto[] findTagsByKeyword(String keyword) {
        // The keyword is wrapped in % on both sides, the LIKE wildcard, so a contains pattern is
        // passed. A null keyword becomes the text "%null%".
        Tag[] tags = tagsDao_.findByKeyword("%" + keyword + "%");
        return taskDxo_.convertTagDtos(tags);
    }

}
