/*
 * Writes and reads dated task record rows. It has two insert variants, a lookup by a full date
 * string, and a delete bounded by an end date; every date here travels as a String.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCollectionOfRecord;

@S2Dao(bean = TaskCollectionOfRecord.class)
public interface TaskCollectionOfRecordsDao {

	@org.seasar.dao.annotation.tiger.Arguments( { "entity" })
	public int insertTodayTodo(TaskCollectionOfRecord entity);

	/**
	 * Besides the entity, the SQL receives a second value under the name yesterday. That value is
	 * a String, so the caller supplies it already formatted.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "entity", "yesterday" })
	public int insertDoneTodo(TaskCollectionOfRecord entity, String yesterday);

	@org.seasar.dao.annotation.tiger.Arguments( { "fullDate" })
	public TaskCollectionOfRecord[] findByFullDate(String fullDate);
	
	/**
	 * Returns the number of rows removed up to the given endDate.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "endDate" })
	public int deleteByTerm(String endDate);
}
