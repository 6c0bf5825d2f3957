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

    /**
     * The query sees this argument as toTask, whatever the Java parameter is called.
     */
    @Arguments( { "toTask" })
    public int insert(MeetingToTask basic);

    @Arguments( { "taskId" })
    public MeetingToTask[] findByTaskId(long taskId);

}
