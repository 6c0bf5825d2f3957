/*
 * Declares string-building operations for the meeting screens: each method takes meeting, agenda,
 * activity, task, member or user DTOs as arguments and returns a String. The interface keeps no
 * state and requires no call order, so each method can be called on its own.
 */
package org.seasar.tugboat.gtd.contents.meeting.helper;

import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDiscussionDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

public interface MeetingHelper {

    public String createActivitiesJsonForTask(ActivityDto[] activityDto);

    /**
     * The paging values travel beside the array, so the total record count is supplied separately
     * rather than taken from the array length.
     */
    public String createMeetingList(MeetingBasicDto[] liveMeetingBasicDtoList,
            int totalRecords, int currentPageNumber, int recordPerPage);

    /**
     * The user and the hasDiscussionList flag are extra inputs; how they change the result is up
     * to the implementing class.
     */
    public String createAgendasJson(MeetingBasicDto meetingBasicDto,
            MeetingAgendaDto[] liveMeetingAgendaDto, UserDto user,
            boolean hasDiscussionList);

    public String createBasicJson(MeetingBasicDto basicDto);

    public String createAgendaJson(MeetingAgendaDto agendaDto);

    /**
     * Merges four separate DTOs into a single returned String.
     */
    public String createAgendaDiscussionJsonWithMeetingBasic(
            MeetingBasicDto basicDto, MeetingAgendaDiscussionDto discussionDto,
            TaskDto taskDto, TaskRelationDto relationsDto);

    public String createSidebarMembers(ActivityMemberDto[] activityMembersDto);
    
    /**
     * Takes the same three paging figures as createMeetingList, in the same order.
     */
    public String createSidebarTasks(
            MeetingToTaskDto[] liveMeetingToTaskDtoList, int totalRecords,
            int currentPageNumber, int recordPerPage);
    
    public String createBrowserRegisterJson(
            ActivityMemberDto[] activityMembersDtoList);
    
    public String createMeetingBallonJson(MeetingBasicDto meetingBasicDto);
    
    public String createFolderMeetingCountJson(MeetingBasicDto basicDto);

}
