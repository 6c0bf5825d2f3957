/*
 * Creates and reads task comments. selectNewCommentId obtains an id, insert stores a TaskComment,
 * and the lookups find comments by comment id, by task, or by user within a date range.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskComment;

@S2Dao(bean = TaskComment.class)
public interface TaskCommentsDao {

	public int selectNewCommentId();

	@org.seasar.dao.annotation.tiger.Arguments( { "comment" })
	public int insert(TaskComment comment);

	@org.seasar.dao.annotation.tiger.Arguments( { "id" })
	public TaskComment findById(long id);

	@org.seasar.dao.annotation.tiger.Arguments( { "taskId" })
	public TaskComment[] findByTaskId(long taskId);
	
	/**
	 * startDate and endDate are Strings bound as named, so callers format the range bounds
	 * themselves.
	 */
	@org.seasar.dao.annotation.tiger.Arguments( { "userId", "startDate", "endDate" })
	public TaskComment[] findByUserId(long userId, String startDate, String endDate);
}
