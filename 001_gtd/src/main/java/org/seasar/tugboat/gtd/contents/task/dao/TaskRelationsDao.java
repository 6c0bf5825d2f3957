/*
 * Handles the main task queries as seen by a user. Most reads take a user id and return
 * TaskRelation beans, and the writes insert, update or reclassify tasks. Browse paging uses two
 * kinds of call. The condition-based queries take a TaskBrowsePageCondition and yield TaskRelation
 * rows, and the loaders take a Long[] of task ids plus a user id, so ids collected from the first
 * can feed the second. Bulk reclassification likewise takes Long[] ids, such as those gathered
 * from getUpdateTargetByDateForMoveToArchive.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowsePageCondition;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;

@S2Dao(bean = TaskRelation.class)
public interface TaskRelationsDao {

	/**
	 * The first parameter is bound as id, not taskId, despite the method name.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "id",
			"userId" })
	public TaskRelation findByTaskId(long id, long userId);

	/**
	 * The boolean is bound under the name isIncludeDone, so one method covers both settings.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "userId",
			"isIncludeDone" })
	public TaskRelation[] findByUserId(long userId, boolean isIncludeDone);

	/**
	 * Both bounds are Strings, so the caller formats the dates.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "userId", "startDate",
			"endDate" })
	public TaskRelation[] getRelationsWithHistoriesByUserId(long userId,
			String startDate, String endDate);

	@org.seasar.dao.annotation.tiger.Arguments( { "condition" })
	public TaskRelation[] findTaskIdsByQueryParams(TaskBrowsePageCondition condition);

	/**
	 * Narrows the given task ids by folder and user. The folder id is an int, while the ids arrive
	 * as boxed Long values.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "taskIds",
			"selectedFolderId", "userId" })
	public TaskRelation[] findByQueryParams(Long[] taskIds,
			int selectedFolderId, long userId);

	/**
	 * Takes the same id list as findByQueryParams but no folder id.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "taskIds",
			"userId" })
	public TaskRelation[] findByQueryParamsWithTaskDescription(Long[] taskIds,
			long userId);

	/**
	 * Returns one TaskRelation rather than an int, so a row total has to be read from that bean.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "condition" })
	public TaskRelation getRowsByQueryParams(TaskBrowsePageCondition condition);
	
	/**
	 * activities is a primitive long[], unlike the Long[] id arrays used elsewhere in this
	 * interface.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "userId", "activities" })
	public TaskRelation getDefaultFolderTasks(long userId, long[] activities);

	/**
	 * Activity ids arrive as Integer[], while the single-activity methods below take a long.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "activityIds" })
	public TaskRelation[] getPersonInChargeByActivityIds(Integer[] activityIds);

	@org.seasar.dao.annotation.tiger.Arguments( { "userId" })
	public TaskRelation[] getPersonInChargeByOwnActivities(long userId);

	/**
	 * Returns the count directly as an int.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "activityId" })
	public int getCountByActivityId(long activityId);

	/**
	 * Counts only rows matching both the activity and the person.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "activityId", "personId" })
	public int getCountByActivityIdAndPersonId(long activityId, long personId);

	@org.seasar.dao.annotation.tiger.Arguments( { "taskRelations" })
	public int insert(TaskRelation taskRelations);

	@org.seasar.dao.annotation.tiger.Arguments( { "taskRelations" })
	public int update(TaskRelation taskRelations);

	/**
	 * Sets class and status for one task in a single call. The task id is a long, while class and
	 * status are ints.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "taskId", "classId",
			"statusId" })
	public int updateClassification(long taskId, int classId, int statusId);

	/**
	 * Applies to every task id in the array at once and returns the total rows changed.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "taskIds" })
	public int updateClassificationsForTransferTasks(Long[] taskIds);

	/**
	 * The date is a String bound as date.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "date" })
	public TaskRelation[] getUpdateTargetByDateForMoveToArchive(String date);

	/**
	 * Returns the total number of rows moved for all given ids.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "taskIds" })
	public int updateClassificationsMoveToArchive(Long[] taskIds);
	
	@org.seasar.dao.annotation.tiger.Arguments({"discussionId"})
	public TaskRelation findTaskByDiscussionId(long discussionId);
	
	/**
	 * Uses the same condition type as findTaskIdsByQueryParams, but for the tag-based browse.
	 */
	@org.seasar.dao.annotation.tiger.Arguments({"condition"})
	public TaskRelation[] findTaskIdsByHasTags(TaskBrowsePageCondition condition);

	@org.seasar.dao.annotation.tiger.Arguments({"taskIds", "userId"})
	public TaskRelation[] findByHasTags(Long[] taskIds, long userId);

	/**
	 * Unlike getRowsByQueryParams, this count comes back directly as an int.
	 */
	@org.seasar.dao.annotation.tiger.Arguments({"condition"})
	public int getRowsByHasTags(TaskBrowsePageCondition condition);

	
	/**
	 * The class id is an int, as in updateClassification.
	 */
	@org.seasar.dao.annotation.tiger.Arguments({"classId", "userId"})
	public TaskRelation[] findByClassId(int classId, long userId);
	
	
	@org.seasar.dao.annotation.tiger.Arguments({"userId"})
    public TaskRelation[] getDueListByUserId(long userId);

	/**
	 * deadline and today are both Strings, bound as named, so the caller supplies both dates
	 * formatted.
	 */
	@org.seasar.dao.annotation.tiger.Arguments({"deadline", "today", "userId"})
    public TaskRelation[] findByDeadline(String deadline, String today, long userId);
	
	@org.seasar.dao.annotation.tiger.Arguments({"taskGroupId", "userId"})
	public TaskRelation[] findByTaskGroupId(long taskGroupId, long userId);
	
	@org.seasar.dao.annotation.tiger.Arguments({"collectType", "startDate", "endDate", "userId"})
	public TaskRelation[] findTaskCollectionOfRecordsByTerm(String type, 
			String start, String end, long userId);
	
}
