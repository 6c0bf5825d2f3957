/*
 * Declares the conversions the task screens use to turn task, tag, comment, activity, meeting-link
 * and task-group data into response strings. In TaskHelperImpl each method is a stateless
 * formatter, so calls may come in any order. Most results are JSON or JavaScript object literals,
 * some wrapped in parentheses, and one is an HTML list.
 */
package org.seasar.tugboat.gtd.contents.task.helper;

import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskToTaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskViewStateRelationDto;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupRelation;

public interface TaskHelper {

    String createActivitiesJsonForTask(ActivityDto[] activities);

    /**
     * totalRecords, currentPage and recordPerPage only feed the paging block; userId marks the
     * tasks whose person in charge is the caller.
     */
    String createTasksJSON(TaskRelationDto[] tasks, int totalRecords,
	    int currentPage, int recordPerPage, long userId);

    String createDefaultFolderTasksJSON(TaskRelationDto folderTasks);

    String createTaskDetailJSON(TaskRelationDto taskDto, TaskTagDto[] tagDto);

    String createTaskCommentsJSON(long userId, TaskCommentDto[] comments);

    String createBalloonDetailJSON(TaskRelationDto taskDto);

    String createTaskToTasksJSON(TaskToTaskDto[] taskToTaskDtos,
	    MeetingToTaskDto[] meetingToTaskDtos);

    /**
     * When the browser panel is hidden, the user id becomes the only people filter.
     */
    String createBeforeViewStatusesJSON(TaskViewStateRelationDto viewStatuses,
	    long userId);

    /**
     * Returns markup for an auto-completer list rather than JSON.
     */
    String createTagsHTML(TagDto[] tagDto);

    String createTaskTagsJSON(TaskTagDto[] taskTags);

    String createOwnTagsJSON(TaskTagDto[] ownTags);

    String createCalendarDeadlinesJSON(TaskRelationDto[] taskRelations);

    String createTaskGroupsJSON(TaskGroupRelation[] activeGroups,
	    TaskGroupRelation[] archiveGroups);

    String createTaskGroupJSON(TaskGroupRelation taskGroupRelation);

    String createNewTaskIdsJSON(long[] taskIds);
}
