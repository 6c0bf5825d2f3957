/*
 * Declares the meeting service contract: finding and counting meetings from a condition DTO,
 * creating and updating meetings and their status, managing agendas and their discussions, and
 * linking meetings to tasks. Discussion writes take task, task-relation and meeting-to-task DTOs
 * together, so a discussion and its task link travel in one call.
 */
package org.seasar.tugboat.gtd.contents.meeting.service;

import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDiscussionDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;

/**
 * ミーティングに関するサービスです。
 *
 */
public interface MeetingService {
    /**
     * Search conditions are passed in a MeetingBasicDto, and the matches come back as an array.
     */
    public MeetingBasicDto[] getMeetingBasicList(MeetingBasicDto conditions);

    /**
     * The count comes back inside a MeetingBasicDto, not as a bare number.
     */
    public MeetingBasicDto getDefaultCountByFolder(MeetingBasicDto conditions);

    public MeetingBasicDto getMeetingCountByQueryParams(
            MeetingBasicDto conditions);

    /**
     * Both the meeting id and the user id are needed to fetch a meeting with its tasks.
     */
    public MeetingBasicDto getMeetingBasicWithTask(long meetingBasicId,
            long userId);

    public MeetingBasicDto addMeeting(MeetingBasicDto meetingBasic);

    public MeetingBasicDto getMeetingBasic(MeetingBasicDto meetingBasicDto);

    public MeetingAgendaDto[] getAgendaList(long meetingBasicId);

    /**
     * 指定されたアジェンダと関連づけられたディスカッションの情報を取得します。
     *
     * @param meetingBasicId
     * @param agendaId
     * @return
     */
    public MeetingAgendaDto[] getAgendasWithDiscussionByIdAndAgendaId(
            long meetingBasicId, long agendaId);

    public MeetingAgendaDto[] getAgendasWithDiscuss(long meetingBasicId);

    public MeetingBasicDto updateMeeting(MeetingBasicDto meetingBasic);

    /**
     * The meeting id and the user id are long, while the status id is an int, so these arguments
     * cannot simply be reordered.
     */
    public MeetingBasicDto updateStatus(long meetingBasicId,
            int statusId, long userId);

    /**
     * The owning meeting id is passed separately from the agenda DTO.
     */
    public MeetingAgendaDto addAgenda(MeetingAgendaDto agenda,
            long meetingBasicId);

    public MeetingAgendaDto updateAgenda(MeetingAgendaDto agenda);

    public void deleteAgenda(MeetingAgendaDto agenda);

    /**
     * Argument order here is discussion, task, relation, link; updateAgendaDiscussion puts the
     * link second.
     */
    public MeetingAgendaDiscussionDto addAgendaDiscussion(
            MeetingAgendaDiscussionDto meetingAgendaDiscussion,
            TaskDto taskDto, TaskRelationDto taskRelation,
            MeetingToTaskDto meetingToTask);

    /**
     * Argument order differs from addAgendaDiscussion, so callers must not copy its argument list.
     */
    public MeetingAgendaDiscussionDto updateAgendaDiscussion(
            MeetingAgendaDiscussionDto meetingAgendaDiscussion,
            MeetingToTaskDto meetingToTask, TaskDto taskDto,
            TaskRelationDto taskRelation);

    public int updateAgendaDiscussionType(long agendaId, long discussionId,
            String discussionType, long userId);

    public void deleteAgendaDiscussion(
            MeetingAgendaDiscussionDto meetingAgendaDiscussion);

    /**
     * ミーティングベースのキーを元に、そのミーティングに関連するタスクをすべて取得します。
     *
     * @param condition
     * @return
     */
    public MeetingToTaskDto[] getTasksByBasicId(MeetingToTaskDto condition);

    /**
     * Like getDefaultCountByFolder, the count is wrapped in a DTO.
     */
    public MeetingToTaskDto getTaskCountByBasicId(MeetingToTaskDto condition);

    /**
     * This looks up links from the task side, the reverse of getTasksByBasicId.
     */
    public MeetingToTaskDto[] getMeetingToTasksByTaskId(long taskId);

    public boolean checkBelongActivityMeeting(long meetingBasicId, long userId);

}
