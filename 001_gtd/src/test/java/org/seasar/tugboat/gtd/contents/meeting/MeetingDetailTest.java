package org.seasar.tugboat.gtd.contents.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.meeting.page.impl.MeetingDetailActionImpl;
import org.seasar.tugboat.gtd.contents.meeting.page.impl.MeetingDetailAjaxImpl;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/** A meeting's page, its agendas and discussions, the ToDo tasks made from them. */
public class MeetingDetailTest extends GtdTestSupport {

    private UserDto user;

    private long activityId;

    private int meetingId;

    @Before
    public void addMeeting() {
        user = signIn(addUser("detail"));
        // Index 0 of activities() is the personal activity.
        activityId = MeetingListTest.activities().getJSONObject(0).getLong("id");
        // The id is narrowed to int because the detail component's setBasicId takes an int.
        meetingId = (int) MeetingListTest.addMeeting(activityId, "weekly");
    }

    /** meetingDetailAjax in a new request, set to the meeting. */
    private MeetingDetailAjaxImpl detail() {
        request();
        MeetingDetailAjaxImpl ajax = component("meetingDetailAjax");
        ajax.setBasicId(meetingId);
        ajax.setActivityId(activityId);
        // The signed-in user is recorded as the poster of agendas and discussions.
        ajax.setPostedUserId((int) user.getUserId());
        return ajax;
    }

    private int addAgenda(String body) {
        MeetingDetailAjaxImpl ajax = detail();
        ajax.setBody(body);
        return JSONObject.fromObject(ajax.addAgenda()).getInt("id");
    }

    private JSONObject discuss(int agendaId, String type, String body) {
        MeetingDetailAjaxImpl ajax = detail();
        ajax.setAgendaId(agendaId);
        ajax.setPostedType(type);
        ajax.setBody(body);
        // The body doubles as the task title; the task fields only matter for types that create a
        // task, such as "5".
        ajax.setTaskTitle(body);
        ajax.setTaskDescription("");
        // The deadline goes in as yyyyMMdd and is returned as "2026-12-31".
        ajax.setTaskDeadLine("20261231");
        ajax.setTaskPersonId((int) user.getUserId());
        return JSONObject.fromObject(ajax.addAgendaDiscussion()).getJSONObject("meetingDiscussionJson");
    }

    private JSONObject sidebarTasks(int offset, int limit) {
        MeetingDetailAjaxImpl ajax = detail();
        ajax.setOffset(offset);
        ajax.setLimit(limit);
        // The page number is derived from offset and limit: offset 0 with limit 10 is page 1, and
        // offset 1 with limit 1 is page 2.
        ajax.setCurrentPageNumber(offset / limit + 1);
        return js(ajax.getSidebarTasksContents());
    }

    private JSONObject meeting() {
        return JSONObject.fromObject(detail().getAgendaListOnLoad()).getJSONObject("meetingBasicJson");
    }

    @Test
    public void agendasDiscussionsAndUpdates() {
        // The page action sees a Referer from the meeting list page before initialize.
        header("Referer", "http://localhost/view/gtdMeeting.html");
        request();
        MeetingDetailActionImpl page = component("meetingDetailAction");
        page.setId(String.valueOf(meetingId));
        assertEquals(null, page.initialize());
        assertEquals(meetingId, page.getMeetingBasicDto().getId());

        int first = addAgenda("budget");
        int second = addAgenda("schedule");
        int comment = discuss(first, "1", "too high").getInt("id");
        // Type "5" creates a task; the reply carries the deadline already formatted.
        JSONObject todo = discuss(first, "5", "ask for quotes");
        assertEquals("2026-12-31", todo.getString("taskDeadLine"));
        JSONObject tasks = sidebarTasks(0, 10);
        assertEquals("ask for quotes", tasks.getJSONArray("tasks").getJSONObject(0).getString("title"));
        long taskId = tasks.getJSONArray("tasks").getJSONObject(0).getLong("taskId");
        // The created task is also found through TaskService for the assignee.
        assertEquals("ask for quotes", ((TaskService) component("taskService")).getTaskById(taskId, user.getUserId()).getTitle());

        MeetingDetailAjaxImpl ajax = detail();
        ajax.setAgendaId(first);
        ajax.setDiscussionId(comment);
        ajax.setPostedType("2");
        // The reply is a literal object, not JSON. Turning the comment into type "2" concludes the
        // first agenda (agendaStatus 3), while the second agenda keeps the meeting at 2.
        assertEquals("({'meetingStatus':2,'agendaStatus':3})", ajax.changeType());
        ajax = detail();
        ajax.setAgendaId(first);
        JSONArray discussions = JSONObject.fromObject(ajax.getAgendaDiscussion())
                .getJSONArray("sectionAgendaListJson").getJSONObject(0).getJSONArray("discussionList");
        assertEquals("2", discussions.getJSONObject(0).getString("type"));
        assertEquals("2026-12-31", discussions.getJSONObject(1).getString("taskDeadLine"));

        ajax = detail();
        ajax.setAgendaId(second);
        ajax.setBody("next month");
        assertEquals("next month", JSONObject.fromObject(ajax.updateAgenda()).getString("bodyTextile"));
        discuss(second, "2", "agreed");
        // With both agendas concluded, the meeting status reads "3".
        assertEquals("3", meeting().getString("statusId"));

        ajax = detail();
        ajax.setTitle("weekly (moved)");
        // updateMeeting is sent status 2; updateStatus then sets 1 on its own.
        ajax.setStatusId(2);
        assertEquals("weekly (moved)", JSONObject.fromObject(ajax.updateMeeting()).getString("title"));
        ajax = detail();
        ajax.setStatusId(1);
        assertEquals("1", JSONObject.fromObject(ajax.updateStatus()).getString("statusId"));
        JSONObject stored = meeting();
        // The description from addMeeting survives because neither update form set one.
        assertEquals("about weekly", stored.getString("descriptionTextile"));
        // No agenda is still active, since both were concluded.
        assertEquals(0, stored.getInt("activeAgendas"));
        // The members sidebar includes the signed-in user, whose name contains "detail".
        assertTrue(JSONArray.fromObject(detail().getSidebarMembersContents()).toString().contains("detail"));
    }

    @Test
    public void deletingAnAgendaSendsItsTasksToTheTrash() {
        int agenda = addAgenda("hiring");
        discuss(agenda, "5", "post the job");
        discuss(agenda, "5", "ask around");
        // Offset 1 with limit 1 reads page 2; results still counts both tasks.
        JSONObject page = sidebarTasks(1, 1);
        assertEquals(2, page.getJSONObject("page").getInt("results"));
        long taskId = page.getJSONArray("tasks").getJSONObject(0).getLong("taskId");

        MeetingDetailAjaxImpl ajax = detail();
        ajax.setAgendaId(agenda);
        ajax.deleteAgenda();
        // Deleting the agenda moves each of its tasks to the TRASH classification rather than
        // deleting them.
        assertEquals(Classification.TRASH,
                ((TaskService) component("taskService")).getTaskById(taskId, user.getUserId()).getClassificationId());
        // Trashed tasks leave the sidebar, and the deleted agenda leaves the list.
        assertEquals(0, sidebarTasks(0, 10).getJSONObject("page").getInt("results"));
        assertEquals(0, JSONObject.fromObject(detail().getAgendaListOnLoad()).getJSONArray("sectionAgendaListJson").size());
    }

    @Test
    public void typeChangesOpenAndCloseTheAgendaAndTheMeeting() {
        int agenda = addAgenda("room");
        int conclusion = discuss(agenda, "2", "room 3").getInt("id");
        // A single agenda with a conclusion is enough to take the meeting to status 3.
        assertEquals("3", meeting().getString("statusId"));

        MeetingDetailAjaxImpl ajax = detail();
        ajax.setAgendaId(agenda);
        ajax.setDiscussionId(conclusion);
        ajax.setPostedType("1");
        // Changing the conclusion back to type "1" reopens the agenda (0) and the meeting (2).
        assertEquals("({'meetingStatus':2,'agendaStatus':0})", ajax.changeType());

        ajax = detail();
        ajax.setAgendaId(agenda);
        ajax.setDiscussionId(conclusion);
        ajax.setPostedType("1");
        ajax.setBody("room 4?");
        assertEquals("room 4?", JSONObject.fromObject(ajax.updateAgendaDiscussion())
                .getJSONObject("meetingDiscussionJson").getString("bodyTextile"));
        ajax = detail();
        ajax.setAgendaId(agenda);
        ajax.setDiscussionId(conclusion);
        ajax.setPostedType("1");
        // After deletion the agenda's commentCount reads 0.
        ajax.deleteAgendaDiscussion();
        assertEquals(0, JSONObject.fromObject(detail().getAgendaListOnLoad()).getJSONArray("sectionAgendaListJson")
                .getJSONObject(0).getInt("commentCount"));
    }
}
