/*
 * Manages task groups: creating, flagging as deleted and updating a group together with its link
 * to one activity, reading group–task relations for a user, reassigning tasks to a group, and
 * splitting one task into a new group of fresh tasks. Every method works only through the injected
 * DAOs and converts between DTOs and entities with the TaskDxo. divideTaskAndCreateTaskGroup is
 * the composite path: it calls add to create the group, retires or archives the source task, and
 * creates one task per title with its body, history, relation and group link. It then moves the
 * source task's meeting discussions onto the new tasks. All timestamps are strings from
 * CalendarUtil in yyyyMMddHHmmss form.
 */
package org.seasar.tugboat.gtd.contents.task.service.impl;

import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingAgendaDiscussionsDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingToTasksDao;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingToTask;
import org.seasar.tugboat.gtd.contents.task.dao.TaskBodiesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskCommentsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskGroupActivitiesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskGroupRelationsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskGroupsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskHistoriesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskToTasksDao;
import org.seasar.tugboat.gtd.contents.task.dao.TasksDao;
import org.seasar.tugboat.gtd.contents.task.dto.TaskGroupDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskGroupRelationDto;
import org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo;
import org.seasar.tugboat.gtd.contents.task.entity.Task;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBody;
import org.seasar.tugboat.gtd.contents.task.entity.TaskComment;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroup;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupActivity;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskHistory;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskToTask;
import org.seasar.tugboat.gtd.contents.task.service.TaskGroupService;

public class TaskGroupServiceImpl implements TaskGroupService {

	private TaskGroupsDao taskGroupsDao_;

	private TaskGroupRelationsDao taskGroupRelationDao_;

	private TaskGroupActivitiesDao taskGroupActivitiesDao_;

	private TasksDao tasksDao_;

	private TaskBodiesDao taskBodiesDao_;

	private TaskHistoriesDao taskHistoriesDao_;

	private TaskRelationsDao taskRelationsDao_;

	private TaskCommentsDao taskCommentsDao_;

	private TaskToTasksDao taskToTasksDao_;

	private MeetingAgendaDiscussionsDao meetingAgendaDiscussionsDao_;

	private MeetingToTasksDao meetingToTasksDao_;

	private TaskDxo taskDxo_;

	/**
	 * Each setter must run before the methods that use its DAO, since none of the methods checks
	 * its fields for null.
	 */
	public void setTaskGroupsDao(TaskGroupsDao taskGroupsDao) {
		taskGroupsDao_ = taskGroupsDao;
	}

	public void setTaskGroupRelationsDao(
			TaskGroupRelationsDao taskGroupRelationsDao) {
		taskGroupRelationDao_ = taskGroupRelationsDao;
	}

	public void setTaskGroupActivitiesDao(
			TaskGroupActivitiesDao taskGroupActivitiesDao) {
		taskGroupActivitiesDao_ = taskGroupActivitiesDao;
	}

	public void setTasksDao(TasksDao tasksDao) {
		tasksDao_ = tasksDao;
	}

	public void setTaskBodiesDao(TaskBodiesDao taskBodiesDao) {
		taskBodiesDao_ = taskBodiesDao;
	}

	public void setTaskHistoriesDao(TaskHistoriesDao taskHistoriesDao) {
		taskHistoriesDao_ = taskHistoriesDao;
	}

	public void setTaskRelationsDao(TaskRelationsDao taskRelationsDao) {
		taskRelationsDao_ = taskRelationsDao;
	}

	public void setTaskCommentsDao(TaskCommentsDao taskCommentsDao) {
		taskCommentsDao_ = taskCommentsDao;
	}

	public void setTaskToTasksDao(TaskToTasksDao taskToTasksDao) {
		taskToTasksDao_ = taskToTasksDao;
	}

	public void setMeetingAgendaDiscussionsDao(
			MeetingAgendaDiscussionsDao meetingAgendaDiscussionsDao) {
		meetingAgendaDiscussionsDao_ = meetingAgendaDiscussionsDao;
	}

	public void setMeetingToTasksDao(MeetingToTasksDao meetingToTasksDao) {
		meetingToTasksDao_ = meetingToTasksDao;
	}

    public void setTaskDxo(TaskDxo taskDxo) {
        taskDxo_ = taskDxo;
    }

    /**
     * Draws a fresh id from taskGroupsDao_ and writes it into the caller's DTO before conversion,
     * so both the DTO and the inserted entity carry it. Registered and modified both get the
     * current time, replacing any values already in the DTO. A TaskGroupActivity row then links
     * the new group to activityId, and the id is returned.
     */
    public long add(long activityId, TaskGroupDto taskGroupDto) {
		long id = taskGroupsDao_.getId();
		taskGroupDto.setId(id);
		TaskGroup taskGroup = taskDxo_.convertTaskGroup(taskGroupDto);
		String nowString = CalendarUtil.now("yyyyMMddHHmmss");
		taskGroup.setRegistered(nowString);
		taskGroup.setModified(nowString);
		taskGroupsDao_.insert(taskGroup);

		TaskGroupActivity taskGroupActivity = new TaskGroupActivity();
		taskGroupActivity.setActivityId(activityId);
		taskGroupActivity.setTaskGroupId(id);
		taskGroupActivitiesDao_.insert(taskGroupActivity);

		return id;
	}

	/**
	 * The converted entity goes to updateDelFlag, then the group's task relations are deleted by
	 * its id. The TaskGroupActivity link is not touched here.
	 */
	public void delete(TaskGroupDto taskGroupDto) {
		TaskGroup taskGroup = taskDxo_.convertTaskGroup(taskGroupDto);
		taskGroupsDao_.updateDelFlag(taskGroup);
		taskGroupRelationDao_.delete(taskGroupDto.getId());
	}

	public TaskGroupRelationDto findById(long taskGroupId, long userId) {
		TaskGroupRelation taskGroupRelation = taskGroupRelationDao_
				.findByTaskGroupId(taskGroupId, userId);
		return taskDxo_.convertTaskGroupRelationDto(taskGroupRelation);
	}

	/**
	 * Assumes the group already has an activity link; a null result from findByTaskGroupId would
	 * throw at getActivityId.
	 */
	public void update(long activityId, TaskGroupDto taskGroupDto) {
		long taskGroupId = taskGroupDto.getId();
		TaskGroupActivity taskGroupActivity = taskGroupActivitiesDao_
				.findByTaskGroupId(taskGroupId);
		// Moving a group to another activity first deletes all of its task relations, so it
		// arrives empty. For example, a group linked to activity 3 and updated with 7 loses its
		// relations, and its link becomes (7, group).
		if (taskGroupActivity.getActivityId() != activityId) {
			taskGroupRelationDao_.delete(taskGroupId);
			taskGroupActivitiesDao_.update(new TaskGroupActivity(activityId,
					taskGroupId));
		}

		TaskGroup taskGroup = taskDxo_.convertTaskGroup(taskGroupDto);
		// Only modified is refreshed here; registered comes from the DTO as converted.
		taskGroup.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
		taskGroupsDao_.update(taskGroup);
	}

	/**
	 * This and the following finders pass their ids to a TaskGroupRelationsDao query and hand the
	 * result to the TaskDxo for conversion.
	 */
	public TaskGroupRelationDto[] findByActivityId(long activityId, long userId) {
		TaskGroupRelation[] taskGroupRelations = taskGroupRelationDao_
				.findByActivityId(activityId, userId);
		return taskDxo_.convertTaskGroupRelationDtos(taskGroupRelations);
	}

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskGroupService#findActiveGroupsByUserId(long)
     */
    public TaskGroupRelationDto[] findActiveGroupsByUserId(long userId) {
        TaskGroupRelation[] taskGroupRelations = taskGroupRelationDao_.findActiveGroupsByUserId(userId);
        return taskDxo_.convertTaskGroupRelationDtos(taskGroupRelations);
    }

	public TaskGroupRelationDto[] findArchiveGroupsByUserId(long userId) {
		TaskGroupRelation[] taskGroupRelations = taskGroupRelationDao_.
				findArchiveGroupsByUserId(userId);
		return taskDxo_.convertTaskGroupRelationDtos(taskGroupRelations);
	}

	public TaskGroupRelationDto findByTaskId(long taskId) {
		TaskGroupRelation taskGroupRelation = taskGroupRelationDao_
				.findByTaskId(taskId);
		return taskDxo_.convertTaskGroupRelationDto(taskGroupRelation);
	}

	public TaskGroupRelationDto[] getTasksByTaskGroupId(long taskGroupId,
			long userId) {
		TaskGroupRelation[] taskGroupRelations = taskGroupRelationDao_
				.getTasksByTaskGroupId(taskGroupId, userId);
		return taskDxo_.convertTaskGroupRelationDtos(taskGroupRelations);
	}

	/**
	 * Removing the existing relations of every given task first means each one ends up linked only
	 * to taskGroupId. A task id repeated in the array is inserted twice, and an empty array
	 * inserts nothing.
	 */
	public void updateByTaskGroupIdAndTaskId(long taskGroupId, long[] taskIds) {
		taskGroupRelationDao_.deleteByTaskIds(taskIds);
		for (long taskId : taskIds) {
			TaskGroupRelation taskGroupRelation = new TaskGroupRelation(
					taskGroupId, taskId);
			taskGroupRelationDao_.insert(taskGroupRelation);
		}
	}

	/**
	 * Returns the ids of the new tasks in the order of the titles in tasks. The source task must
	 * have a TaskRelation for userId, because sourceTask is dereferenced without a check.
	 */
	public long[] divideTaskAndCreateTaskGroup(long activityId, long taskId,
			String taskGroupName, String[] tasks, long userId) {
		// Comments and linked tasks are read before any write, and they decide whether the source
		// task is trashed or archived.
		TaskComment[] comments = taskCommentsDao_.findByTaskId(taskId);
		// A null result and an empty array both count as having none.
		boolean hasComments = comments != null && comments.length > 0;
		TaskToTask[] task2Tasks = taskToTasksDao_.findTaskToTasksByTaskId(taskId);
		boolean hasTask2Tasks = task2Tasks != null && task2Tasks.length > 0;

		long taskGroupId = taskGroupsDao_.getId();
		// The source task supplies the group's description, start date and deadline, and the start
		// date of every new task.
		TaskRelation sourceTask = taskRelationsDao_.findByTaskId(taskId, userId);
		TaskGroupDto group = new TaskGroupDto();
		group.setId(taskGroupId);
		group.setName(taskGroupName);
		group.setDescription(sourceTask.getDescription());
		group.setStartDate(sourceTask.getStartDate());
		group.setDeadline(sourceTask.getDeadline());
		// One timestamp is shared by the group, the new tasks, their histories and the replacement
		// discussions, so all rows from one split carry the same time.
		String nowString = CalendarUtil.now("yyyyMMddHHmmss");
		group.setRegistered(nowString);
		group.setModified(nowString);
		group.setUserId(userId);
		// add draws another id and overwrites the one set above, so taskGroupId is reassigned from
		// its return value, and every later group link uses that returned id.
		taskGroupId = add(activityId, group);

		// A task without comments or linked tasks is trashed; otherwise it is archived into the new group
		if (!hasComments && !hasTask2Tasks) {
			Task task = new Task();
			task.setId(taskId);
			task.setDeleteFlag("1");
			tasksDao_.updateDeleteFlag(task);
			taskRelationsDao_.updateClassification(taskId, Classification.TRASH, TaskRelation.STATUS_TODO);
		} else {
			taskRelationsDao_.updateClassification(taskId, Classification.ARCHIVES, TaskRelation.STATUS_DONE);
			// Deleting before inserting leaves the archived source task in the new group only.
			taskGroupRelationDao_.deleteByTaskIds(new long[] { taskId });
			taskGroupRelationDao_.insert(new TaskGroupRelation(taskGroupId,
					taskId));
		}

		// taskIds is indexed in step with tasks. An empty tasks array gives an empty result, but
		// the meeting discussions below are still replaced.
		long[] taskIds = new long[tasks.length];
		for (int i = 0; i < tasks.length; i++) {
			String title = tasks[i];
			Task task = new Task();
			long _taskId = tasksDao_.getId();
			taskIds[i] = _taskId;
			task.setId(_taskId);
			task.setTitle(title);
			String startDate = sourceTask.getStartDate();
			task.setStartDate(startDate);
			// Year, month and day are cut from characters 0–3, 4–5 and 6–7 of the start date. It
			// therefore needs at least eight leading digits, or substring or parseInt throws.
			task.setStartYear(Integer.parseInt(startDate.substring(0, 4)));
			task.setStartMonth(Integer.parseInt(startDate.substring(4, 6)));
			task.setStartDayOfMonth(Integer.parseInt(startDate
					.substring(6, 8)));
			task.setRegistered(nowString);
			tasksDao_.insert(task);

			// Each new task gets a body row with empty text.
			taskBodiesDao_.insert(new TaskBody(_taskId, ""));

			TaskHistory history = new TaskHistory();
			history.setTaskId(_taskId);
			history.setStatusId(TaskRelation.STATUS_TODO);
			history.setRegistered(nowString);
			history.setUserId(userId);
			taskHistoriesDao_.insert(history);

			// New tasks land in the INBOX of the same activity, with userId as both owner and
			// person in charge.
			TaskRelation taskRelation = new TaskRelation();
			taskRelation.setTaskId(_taskId);
			taskRelation.setStatusId(TaskRelation.STATUS_TODO);
            taskRelation.setActivityId(activityId);
			taskRelation.setClassificationId(Classification.INBOX);
			taskRelation.setPersonInChargeId(userId);
			taskRelation.setUserId(userId);
			taskRelationsDao_.insert(taskRelation);

			taskGroupRelationDao_.insert(new TaskGroupRelation(taskGroupId,
					_taskId));
		}

		// Replace each meeting discussion linked to the source task with a new one linked to the new tasks
		MeetingToTask[] meetingToTasks = meetingToTasksDao_.findByTaskId(taskId);
		// meetingToTasks is iterated without a null check. For example, two meeting links and
		// three new tasks yield two replacement discussions and six MeetingToTask rows.
		for (MeetingToTask m : meetingToTasks) {
			MeetingAgendaDiscussion discussion =
				new MeetingAgendaDiscussion();
			discussion.setId(m.getDiscussionId());
			discussion.setModifiedUserId(userId);
			discussion.setModified(nowString);
			meetingAgendaDiscussionsDao_.updateDelFlag(discussion);

			// The new discussion id is drawn after the old discussion is flagged. It keeps the old
			// agenda, and each new task is linked to it with the original basic and agenda ids.
			long discussionId = meetingAgendaDiscussionsDao_.findNewId().getId();
			discussion = new MeetingAgendaDiscussion();
			discussion.setId(discussionId);
			discussion.setAgendaId(m.getAgendaId());
			discussion.setType(String.valueOf(5));
			discussion.setPostedUserId(userId);
			discussion.setRegistered(nowString);
			discussion.setModified(nowString);
			discussion.setModifiedUserId(userId);
			meetingAgendaDiscussionsDao_.insert(discussion);

			for (long t : taskIds) {
				MeetingToTask meetingToTask = new MeetingToTask();
				meetingToTask.setBasicId(m.getBasicId());
				meetingToTask.setAgendaId(m.getAgendaId());
				meetingToTask.setDiscussionId(discussionId);
				meetingToTask.setTaskId(t);
				meetingToTasksDao_.insert(meetingToTask);
			}
		}

		return taskIds;
	}
}
