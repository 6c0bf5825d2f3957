/*
 * Looks up a single TaskCommentRelation by comment id. The interface has no write methods.
 */
package org.seasar.tugboat.gtd.contents.task.dao;

import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCommentRelation;

@S2Dao(bean = TaskCommentRelation.class)
public interface TaskCommentRelatiosDao {

	@org.seasar.dao.annotation.tiger.Arguments( { "commentId" })
	public TaskCommentRelation findByCommentId(long commentId);
}
