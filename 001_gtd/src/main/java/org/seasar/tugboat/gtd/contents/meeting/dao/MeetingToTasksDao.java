/*
 * Declares S2Dao queries linking meetings to tasks: one insert of a MeetingToTask and lookups by
 * basic id, agenda id or task id. findTasksByBasicId takes a whole MeetingToTaskDto as its
 * condition.
 */
package org.seasar.tugboat.gtd.contents.meeting.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingToTask;

@S2Dao(bean = MeetingToTask.class)
public interface MeetingToTasksDao {

    @Arguments( { "condition" })
    public MeetingToTask[] findTasksByBasicId(MeetingToTaskDto condition);

    @Arguments( { "agendaId" })
    public MeetingToTask[] findTasksByAgendaId(long agendaId);

    @Arguments( { "basicId" })
    public MeetingToTask findTaskCountByBasicId(long basicId);

    @Arguments( { "toTask" })
    public int insert(MeetingToTask toTask);

    @Arguments( { "taskId" })
    public MeetingToTask[] findByTaskId(long taskId);

}
