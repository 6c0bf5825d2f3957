/*
 * S2Dao interface for TaskMail rows: insert stores one mail and returns a row count, and the
 * lookup takes a task id bound as taskId.
 */
package org.seasar.tugboat.gtd.mailservices.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.mailservices.entity.TaskMail;

@S2Dao(bean = TaskMail.class)
public interface TaskMailsDao {

    @Arguments( { "mail" })
    public int insert(TaskMail mail);

    @Arguments( { "taskId" })
    public TaskMail findLatestByTaskId(long taskId);

}
