package org.seasar.tugboat.gtd.mailservices.service;

import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;

/**
 * Sends notification mail for tasks and meetings.
 */
public interface MailService {

    /**
     * TASKの関連するメールを送信します。
     * 
     * @param taskRelation
     * @param cmts
     * @param activityDto
     * @param userId
     */
    public void sendMail(TaskRelationDto taskRelation, TaskCommentDto[] cmts,
            ActivityDto activityDto, final long userId);

    /**
     * MEETING_AGENDAの関する TASK を処理します.
     * 
     * @param meetingBasicDto
     * @param meetingAgendaDtos
     * @param activityDto
     * @param toTaskDtos
     * @param createUserId
     */
    public void send(MeetingBasicDto meetingBasicDto,
            MeetingAgendaDto[] meetingAgendaDtos, ActivityDto activityDto,
            MeetingToTaskDto[] toTaskDtos, final long createUserId);

}
