/*
 * Turns meeting, agenda, discussion, task, activity and member DTOs into JSON text with json-lib,
 * one string per public method. Each method copies DTO getters into HashMaps, collects them in
 * lists, and serializes them with JSONArray or JSONObject. The two paged methods add a page object
 * and wrap both parts in a parenthesized literal with unquoted keys, so their output is a
 * JavaScript expression rather than strict JSON. The private createBasicMap supplies the shared
 * meeting summary used by createAgendasJson, createBasicJson and
 * createAgendaDiscussionJsonWithMeetingBasic. The class keeps no fields, so its methods have no
 * call order and share no state.
 */
package org.seasar.tugboat.gtd.contents.meeting.helper.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDiscussionDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingRelatedTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.helper.MeetingHelper;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

public class MeetingHelperImpl implements MeetingHelper {

    /**
     * Returns null, not an empty array, when activities is null or empty. Otherwise each activity
     * becomes {id, value, color}, with the numeric id turned into a string.
     */
    public String createActivitiesJsonForTask(ActivityDto[] activities) {
        if (activities == null || activities.length == 0) {
            return null;
        }
        List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();
        for (ActivityDto activity : activities) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(activity.getId()));
            map.put("value", activity.getName());
            map.put("color", activity.getColorValue());
            listJson.add(map);
        }
        // The list is copied into a Map array before serialization, so the output is a JSON array
        // of objects in input order.
        JSONArray jsonArray = JSONArray.fromObject(listJson
                .toArray(new Map[listJson.size()]));
        return jsonArray.toString();
    }

    /**
     * The whole body sits in a try block. A null array, a registered value shorter than eight
     * characters, or a recordPerPage of zero with records present all throw inside it and reach
     * the caller as SystemUnexpectedRuntimeException.
     */
    public String createMeetingList(MeetingBasicDto[] liveMeetingBasicDtoList,
            int totalRecords, int currentPageNumber, int recordPerPage) {
        List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();
        try {

            for (MeetingBasicDto basicDto : liveMeetingBasicDtoList) {
                Map<String, String> mapBasic = new HashMap<String, String>();
                mapBasic.put("id", String.valueOf(basicDto.getId()));
                mapBasic.put("title", basicDto.getTitle());
                mapBasic.put("activityId", String.valueOf(basicDto
                        .getActivityId()));
                mapBasic.put("activityName", basicDto.getActivityName());
                mapBasic.put("activityColor", basicDto.getColor());
                mapBasic.put("postedByLastName", basicDto.getLastName());
                mapBasic.put("postedByFirstName", basicDto.getFirstName());
                // Assumes registered starts with eight digits and splits them 4-2-2 with hyphens,
                // so "12345678…" becomes "1234-56-78". Anything after the eighth character is
                // dropped.
                mapBasic.put("postedAt", basicDto.getRegistered().substring(0,
                        4)
                        + "-"
                        + basicDto.getRegistered().substring(4, 6)
                        + "-"
                        + basicDto.getRegistered().substring(6, 8));
                mapBasic.put("statusId", String
                        .valueOf(basicDto.getStatusId()));
                mapBasic.put("startDate", basicDto.getStartDate());
                listJson.add(mapBasic);
            }

            JSONArray jsonArray = JSONArray.fromObject(listJson
                    .toArray(new Map[listJson.size()]));

            // ページ情報の情報を作成
            HashMap<String, Object> page = new HashMap<String, Object>();

            // 全レコード数
            page.put("results", new Integer(totalRecords));
            // 全ページ数
            Integer totalPages = totalRecords == 0 ? new Integer(1)
                    : new Integer(totalRecords / recordPerPage
                            + (totalRecords % recordPerPage == 0 ? 0 : 1));
            // The page count is a ceiling division. For example, 25 records at 10 per page gives 2
            // + 1 = 3 pages, while 20 records gives exactly 2. Zero records yields 1 page without
            // dividing, and the current page is then forced to 1 as well.
            page.put("totalPages", totalPages);

            // 現在のページ番号
            page.put("currentPageNumber", totalRecords == 0 ? new Integer(1)
                    : new Integer(currentPageNumber));

            // JSONに変換
            JSONObject json = JSONObject.fromObject(page);

            // The keys meetings and page are unquoted and the object is wrapped in parentheses, so
            // a client must evaluate the text as a script rather than parse it as strict JSON.
            return "({meetings:" + jsonArray.toString() + ", page:"
                    + json.toString() + "})";
        } catch (Exception e) {
            // Wraps every checked and unchecked exception from the block, including
            // NullPointerException and ArithmeticException.
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * Returns an empty string, not "{}", for a null meeting, so callers get either nothing or a
     * full object.
     */
    public String createMeetingBallonJson(MeetingBasicDto basicDto) {
        if (basicDto == null) {
            return "";
        }
        Map<String, Object> mapBasic = new HashMap<String, Object>();
        mapBasic.put("id", String.valueOf(basicDto.getId()));
        mapBasic.put("title", basicDto.getTitle());
        mapBasic.put("activityId", String.valueOf(basicDto.getActivityId()));
        mapBasic.put("activityColor", basicDto.getColor());
        mapBasic.put("activityName", basicDto.getActivityName());
        // Joins the names as "last,first" by string concatenation, so a missing name shows up as
        // the text "null".
        mapBasic.put("postedBy", basicDto.getLastName() + ","
                + basicDto.getFirstName());
        // postedAt here comes from the modified value, whereas createMeetingList derives postedAt
        // from registered.
        mapBasic.put("postedAt", basicDto.getModified());
        mapBasic.put("statusId", String.valueOf(basicDto.getStatusId()));
        // String.valueOf turns a null start date into the text "null" rather than a JSON null.
        mapBasic.put("startDate", String.valueOf(basicDto.getStartDate()));
        mapBasic.put("description", basicDto.getBodyConvertedTextile());

        // Add Links (related tasks)
        List<Map<?, ?>> listJson2 = new ArrayList<Map<?, ?>>();

        // The links array is iterated without a null check, so a meeting with no links must supply
        // an empty array. It then serializes as "links": [].
        MeetingRelatedTaskDto[] links = basicDto.getMeetingLinks();
        for (MeetingRelatedTaskDto link : links) {
            Map<String, String> relatedTask = new HashMap<String, String>();

            relatedTask.put("id", String.valueOf(link.getId()));
            // Every related link gets the fixed markers class "T" and type "2", whatever the
            // task's own class id.
            relatedTask.put("class", "T");
            relatedTask.put("type", "2");
            relatedTask.put("title", link.getTitle());
            relatedTask.put("taskStatusId", String.valueOf(link.getStatusId()));
            relatedTask.put("taskClassId", String
                    .valueOf(link.getClassId()));
            relatedTask.put("taskActivityId", String.valueOf(link
                    .getActivityId()));
            relatedTask.put("taskActivityColor", link.getActivityColor());
            relatedTask
                    .put("taskPersonId", String.valueOf(link.getPersonId()));
            relatedTask.put("taskPersonFirstName", link.getPersonFirstName());
            relatedTask.put("taskPersonLastName", link.getPersonLastName());

            listJson2.add(relatedTask);
        }
        // The nested list is serialized by JSONObject as a JSON array inside the balloon object.
        mapBasic.put("links", listJson2);

        return JSONObject.fromObject(mapBasic).toString();
    }

    /**
     * Builds the page-load payload with three keys: the meeting summary, the login user and the
     * agenda list. A null or empty agenda array gives an empty sectionAgendaListJson, but user
     * must not be null.
     */
    public String createAgendasJson(MeetingBasicDto meetingBasicDto,
            MeetingAgendaDto[] liveMeetingAgendaDto, UserDto user,
            boolean hasDiscussion) {
        List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();

        if ((liveMeetingAgendaDto != null)
                && (liveMeetingAgendaDto.length > 0)) {

            for (MeetingAgendaDto agenda : liveMeetingAgendaDto) {

                HashMap<String, Object> mapAgenda = new HashMap<String, Object>();

                mapAgenda.put("id", agenda.getId());
                // pid is filled with the agenda's own id here, whereas createAgendaJson takes it
                // from getPid.
                mapAgenda.put("pid", agenda.getId());
                mapAgenda.put("priority", agenda.getPriority());
                mapAgenda.put("status", agenda.getStatus());
                mapAgenda.put("postedUserId", agenda.getPostedUserId());
                mapAgenda.put("firstName", agenda.getFirstName());
                mapAgenda.put("lastName", agenda.getLastName());
                mapAgenda.put("body", agenda.getBody());
                mapAgenda.put("registered", agenda.getRegistered());
                mapAgenda.put("modified", agenda.getModified());
                // The comment and task counts come from the DTO's row counts, so they reflect
                // whatever the caller loaded.
                mapAgenda.put("commentCount", agenda.getCommentRows());
                mapAgenda.put("taskCount", agenda.getTaskRows());

                // When hasDiscussion is false, the discussionList key is absent rather than empty.
                if (hasDiscussion) {

                    List<Map<?, ?>> listJson2 = new ArrayList<Map<?, ?>>();
                    MeetingAgendaDiscussionDto[] discussionsDtos = agenda
                            .getDiscussionList();

                    // The discussion array of each agenda is iterated without a null check, so
                    // agendas must carry an empty array when they have no discussions.
                    for (MeetingAgendaDiscussionDto discussionsDto : discussionsDtos) {

                        HashMap<String, Object> mapDiscussions = new HashMap<String, Object>();
                        mapDiscussions.put("id", discussionsDto.getId());
                        mapDiscussions.put("pid", discussionsDto.getId());
                        mapDiscussions.put("type", discussionsDto.getType());
                        mapDiscussions.put("postedUserId", discussionsDto
                                .getPostedUserId());
                        mapDiscussions.put("firstName", discussionsDto
                                .getFirstName());
                        mapDiscussions.put("lastName", discussionsDto
                                .getLastName());
                        mapDiscussions
                                .put("modified", discussionsDto.getModified());

                        // 1, 2: text discussion, 5: related task
                        switch (Integer.parseInt(discussionsDto.getType())) {
                        case MeetingAgendaDiscussion.TYPE_COMMENT:
                        case MeetingAgendaDiscussion.TYPE_CONCLUSION:
                            mapDiscussions.put("body", discussionsDto
                                    .getBodyConvertedTextile());
                            mapDiscussions.put("bodyTextile", discussionsDto
                                    .getBody());

                            break;
                        case MeetingAgendaDiscussion.TYPE_TODO:

                            mapDiscussions.put("taskId", discussionsDto
                                    .getTaskId());
                            mapDiscussions.put("taskDeadLine", discussionsDto
                                    .getTaskDeadLine());
                            mapDiscussions.put("taskPersonId", discussionsDto
                                    .getTaskPersonId());
                            mapDiscussions.put("taskPersonFirstName",
                                    discussionsDto.getTaskPersonFirstName());
                            mapDiscussions.put("taskPersonLastName",
                                    discussionsDto.getTaskPersonLastName());
                            mapDiscussions.put("taskClassificationId",
                                    discussionsDto.getTaskClassificationId());
                            mapDiscussions.put("taskClassificationValue",
                                    discussionsDto.getTaskClassificationValue());
                            mapDiscussions.put("taskTitle", discussionsDto
                                    .getTaskTitle());
                            mapDiscussions.put("taskDescription", discussionsDto
                                                .getTaskDescription());
                            mapDiscussions
                                                .put(
                                                        "taskDescriptionTextile",
                                                        discussionsDto
                                                                .getTaskDescriptionTextile());

                            mapDiscussions.put("taskStatusId", discussionsDto
                                    .getTaskStatusId());
                            break;
                        }

                        // Each discussion is added whatever its type, so unknown types still
                        // appear with the common fields.
                        listJson2.add(mapDiscussions);
                    }

                    mapAgenda.put("discussionList", listJson2);

                }

                listJson.add(mapAgenda);

            }
        }

        HashMap<String, Object> mapLoginUser = new HashMap<String, Object>();
        // The user id is sent as a string, while agenda and discussion ids keep their DTO types.
        mapLoginUser.put("id", String.valueOf(user.getUserId()));
        mapLoginUser.put("firstName", user.getFirstName());
        mapLoginUser.put("lastName", user.getLastName());

        HashMap<String, Object> mapOnLoadData = new HashMap<String, Object>();
        // A null meeting leaves out the meetingBasicJson key instead of sending an empty object.
        if (meetingBasicDto != null) {
            mapOnLoadData.put("meetingBasicJson", createBasicMap(meetingBasicDto));
        }
        mapOnLoadData.put("loginUserJson", mapLoginUser);
        mapOnLoadData.put("sectionAgendaListJson", listJson
                .toArray(new Map[listJson.size()]));

        JSONObject json = JSONObject.fromObject(mapOnLoadData);

        return json.toString();
    }

    public String createBasicJson(MeetingBasicDto basicDto) {

        JSONObject jsonObject = JSONObject.fromObject(createBasicMap(basicDto));

        return jsonObject.toString();
    }

    /**
     * Supplies the shared meeting summary for three public methods and returns null for a null
     * DTO. description holds the rendered textile and descriptionTextile holds the raw source.
     */
    private Map<?, ?> createBasicMap(MeetingBasicDto basicDto) {

        if (basicDto == null) {
            return null;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", String.valueOf(basicDto.getId()));
        map.put("activityId", String.valueOf(basicDto.getActivityId()));
        map.put("activityName", basicDto.getActivityName());
        map.put("activityColor", basicDto.getColor());
        map.put("statusId", String.valueOf(basicDto.getStatusId()));
        map.put("title", basicDto.getTitle());
        map.put("description", basicDto.getBodyConvertedTextile());
        map.put("descriptionTextile", basicDto.getBody());
        // The active and done agenda values are passed through with their DTO types, unlike the
        // stringified ids above.
        map.put("activeAgendas", basicDto.getActiveAgendas());
        map.put("doneAgendas", basicDto.getDoneAgendas());
        map.put("startDate", basicDto.getStartDate());
        // registered uses the DTO's formatted getter, unlike the manual substring formatting in
        // createMeetingList.
        map.put("registered", basicDto.getRegisteredFormated());
        map.put("firstName", basicDto.getFirstName());
        map.put("lastName", basicDto.getLastName());

        return map;
    }

    /**
     * Serializes one agenda with its rendered and raw bodies. commentCount and taskCount are
     * always 0 here, whatever the DTO holds.
     */
    public String createAgendaJson(MeetingAgendaDto agendaDto) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", agendaDto.getId());
        map.put("pid", agendaDto.getPid());
        map.put("priority", agendaDto.getPriority());
        map.put("status", agendaDto.getStatus());
        map.put("postedUserId", agendaDto.getPostedUserId());
        map.put("firstName", agendaDto.getFirstName());
        map.put("lastName", agendaDto.getLastName());
        map.put("body", agendaDto.getBodyConvertedTextile());
        map.put("bodyTextile",agendaDto.getBody());
        map.put("modified", agendaDto.getModified());

        map.put("commentCount", new Integer(0));
        map.put("taskCount", new Integer(0));

        return JSONObject.fromObject(map).toString();
    }

    /**
     * Returns one discussion beside the meeting summary under meetingBasicJson and
     * meetingDiscussionJson. This lets one response refresh both.
     */
    public String createAgendaDiscussionJsonWithMeetingBasic(MeetingBasicDto basicDto,
            MeetingAgendaDiscussionDto agendaCommentDto, TaskDto taskDto,
            TaskRelationDto relationsDto) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", agendaCommentDto.getId());
        map.put("pid", agendaCommentDto.getPid());
        map.put("type", agendaCommentDto.getType());
        map.put("postedUserId", agendaCommentDto.getPostedUserId());
        map.put("firstName", agendaCommentDto.getFirstName());
        map.put("lastName", agendaCommentDto.getLastName());
        map.put("modified", agendaCommentDto.getModified());

        // 1, 2: text discussion, 5: related task
        Integer discussionType = new Integer(agendaCommentDto.getType());
        // new Integer parses the type string and the switch unboxes it. A null or non-numeric type
        // throws NumberFormatException.
        switch (discussionType) {
        case MeetingAgendaDiscussion.TYPE_COMMENT:
        case MeetingAgendaDiscussion.TYPE_CONCLUSION:
            map.put("body", agendaCommentDto
                    .getBodyConvertedTextile());
            map.put("bodyTextile", agendaCommentDto
                    .getBody());
            break;
        case MeetingAgendaDiscussion.TYPE_TODO:
            map.put("taskDeadLine", agendaCommentDto.getTaskDeadLine());
            map.put("taskPersonId", agendaCommentDto.getTaskPersonId());
            map.put("taskPersonFirstName", agendaCommentDto
                    .getTaskPersonFirstName());
            map.put("taskPersonLastName", agendaCommentDto
                    .getTaskPersonLastName());
            map.put("taskClassificationId", agendaCommentDto
                    .getTaskClassificationId());
            map.put("taskClassificationValue", agendaCommentDto
                    .getTaskClassificationValue());
            map.put("taskTitle", taskDto.getTitle());
            map.put("taskDescription", taskDto.getDescription());
            map.put("taskDescriptionTextile",taskDto.getDescriptionTextile());
            map.put("taskStatusId", taskDto.getStatusId());
            break;
        }

        HashMap<String, Object> mapResponse = new HashMap<String, Object>();
        mapResponse.put("meetingBasicJson", createBasicMap(basicDto));
        mapResponse.put("meetingDiscussionJson", map);

        return JSONObject.fromObject(mapResponse).toString();
    }


    /**
     * Maps each member to {id, lastName, firstName, photo}, with the id as a string. A null array
     * throws NullPointerException.
     */
    public String createSidebarMembers(
            ActivityMemberDto[] activityMembersDto) {
        List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();
        for (ActivityMemberDto member : activityMembersDto) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(member.getUserId()));
            map.put("lastName", member.getLastName());
            map.put("firstName", member.getFirstName());
            map.put("photo", member.getPhotoImgUrl());
            listJson.add(map);
        }
        JSONArray jsonArray = JSONArray.fromObject(listJson
                .toArray(new Map[listJson.size()]));
        return jsonArray.toString();
    }

    /**
     * Uses the same paging rules as createMeetingList but has no try block, so a recordPerPage of
     * zero with records present throws ArithmeticException directly. A null array throws
     * NullPointerException.
     */
    public String createSidebarTasks(
            MeetingToTaskDto[] liveMeetingToTaskDtoList, int totalRecords,
            int currentPageNumber, int recordPerPage) {
        List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();

        for (MeetingToTaskDto dto : liveMeetingToTaskDtoList) {
            Map<String, String> mapBasic = new HashMap<String, String>();
            mapBasic.put("statusId", String.valueOf(dto.getStatusId()));
            mapBasic.put("classificationId", String
                    .valueOf(dto.getClassificationId()));
            mapBasic.put("taskId", String.valueOf(dto.getTaskId()));
            mapBasic.put("title", dto.getTitle());
            mapBasic.put("deadLine", dto.getDeadline());
            mapBasic.put("firstName", dto.getFirstName());
            mapBasic.put("lastName", dto.getLastName());
            // createdAt is sent as the raw registered value, without the hyphen formatting applied
            // to meetings.
            mapBasic.put("createdAt", dto.getRegistered());
            listJson.add(mapBasic);
        }

        JSONArray jsonArray = JSONArray.fromObject(listJson
                .toArray(new Map[listJson.size()]));

        // ページ情報の情報を作成
        HashMap<String, Object> page = new HashMap<String, Object>();

        // 全レコード数
        page.put("results", new Integer(totalRecords));

        // 全ページ数
        Integer totalPages = totalRecords == 0 ? new Integer(1)
                : new Integer(totalRecords / recordPerPage
                        + (totalRecords % recordPerPage == 0 ? 0 : 1));
        page.put("totalPages", totalPages);

        // 現在のページ番号
        page.put("currentPageNumber", totalRecords == 0 ? new Integer(1)
                : new Integer(currentPageNumber));

        // JSONに変換
        JSONObject json = JSONObject.fromObject(page);

        // Uses the same parenthesized, unquoted-key wrapper as the meeting list, with tasks as the
        // array key.
        String result = "({tasks:" + jsonArray.toString() + ", page:"
                + json.toString() + "})";

        return result;
    }

    public String createBrowserRegisterJson(ActivityMemberDto[] activityMembersDtoList) {

        List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();
        for (ActivityMemberDto memberDto : activityMembersDtoList) {
            Map<String, Object> mapMember = new HashMap<String, Object>();
            // Here the user id keeps its DTO type instead of being stringified, and value is the
            // "last,first" display name.
            mapMember.put("id", memberDto.getUserId());
            mapMember.put("value", memberDto.getLastName() + ","
                    + memberDto.getFirstName());
            listJson.add(mapMember);
        }
        JSONArray jsonArray = JSONArray.fromObject(listJson
                .toArray(new Map[listJson.size()]));
        return jsonArray.toString();
    }


    /**
     * Both folder counts are converted to strings, so clients receive "libraryCount" and
     * "archivesCount" as JSON strings, not numbers. A null DTO throws NullPointerException.
     */
    public String createFolderMeetingCountJson(MeetingBasicDto basicDto) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("libraryCount", String.valueOf(basicDto.getLibraryCount()));
        map.put("archivesCount", String.valueOf(basicDto.getArchivesCount()));
        JSONObject jsonObject = JSONObject.fromObject(map);

        return jsonObject.toString();
    }

}
