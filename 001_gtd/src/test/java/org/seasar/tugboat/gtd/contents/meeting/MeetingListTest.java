/*
 * Exercises the meeting list through meetingAjax: adding meetings, filtering by status, activity
 * and registrant ids given as strings, and paging. It also checks the folder count, the registrant
 * list, the balloon and the page action. The static helpers addMeeting, activities and list are
 * shared with MeetingDetailTest; each one starts a new request and fetches a fresh component. A
 * second test checks that a user outside an activity neither lists its meetings nor gets its
 * balloon.
 */
package org.seasar.tugboat.gtd.contents.meeting;

import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.activity.page.impl.ActivityAjaxImpl;
import org.seasar.tugboat.gtd.contents.meeting.page.impl.MeetingActionImpl;
import org.seasar.tugboat.gtd.contents.meeting.page.impl.MeetingAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/** The meeting list, its filters, folders, balloon and the add form. */
public class MeetingListTest extends GtdTestSupport {

    /** Adds a meeting through meetingAjax (in a new request) and returns its id. */
    static long addMeeting(long activityId, String title) {
        request();
        MeetingAjaxImpl ajax = component("meetingAjax");
        ajax.setActivityId(activityId);
        ajax.setTitle(title);
        ajax.setDescriptionTextile("about " + title);
        // add returns the new meeting's id; the description "about <title>" is checked later by
        // the balloon and detail tests.
        return ajax.add();
    }

    /** The signed-in user's activities (personal first) through getActivitiesJson. */
    static JSONArray activities() {
        request();
        return JSONArray.fromObject(((MeetingAjaxImpl) component("meetingAjax")).getActivitiesJson());
    }

    /**
     * Empty strings and nulls both leave a filter off; the tests use both and get every visible
     * meeting.
     */
    static JSONObject list(String statusIds, String activityIds, String registerIds, int offset, int limit) {
        request();
        MeetingAjaxImpl ajax = component("meetingAjax");
        ajax.setQueryStatusId(statusIds);
        ajax.setQueryActivityId(activityIds);
        ajax.setQueryRegisterId(registerIds);
        ajax.setOffset(offset);
        ajax.setLimit(limit);
        // The current page is derived from offset and limit: offset 1 with limit 1 gives page 2.
        ajax.setCurrentPageNumber(offset / limit + 1);
        return js(ajax.getMeetingListByQueryParams());
    }

    @Test
    public void addListFilterAndPage() {
        UserDto user = signIn(addUser("meetings"));
        ActivityAjaxImpl activity = component("activityAjax");
        // A second activity next to the personal one, so the activity filter has something to
        // exclude.
        activity.setActivityName("project");
        activity.setColorId(2);
        activity.add();
        JSONArray activities = activities();
        assertEquals(2, activities.size());
        long personal = activities.getJSONObject(0).getLong("id");
        long project = activities.getJSONObject(1).getLong("id");
        long first = addMeeting(personal, "kick-off");
        long second = addMeeting(project, "review");

        JSONObject all = list("", "", "", 0, 10);
        assertEquals(2, all.getJSONObject("page").getInt("results"));
        // The newest meeting is listed first, together with its activity's name.
        assertEquals(second, all.getJSONArray("meetings").getJSONObject(0).getLong("id"));
        assertEquals("project", all.getJSONArray("meetings").getJSONObject(0).getString("activityName"));
        // The activity and registrant filters combine, leaving only the project meeting.
        JSONObject inProject = list(null, String.valueOf(project), String.valueOf(user.getUserId()), 0, 10);
        assertEquals(1, inProject.getJSONArray("meetings").size());
        // Status "3" matches neither new meeting.
        assertEquals(0, list("3", null, null, 0, 10).getJSONArray("meetings").size());
        JSONObject page2 = list(null, null, null, 1, 1);
        // With one meeting per page, page 2 holds the older meeting and there are 2 pages.
        assertEquals(first, page2.getJSONArray("meetings").getJSONObject(0).getLong("id"));
        assertEquals(2, page2.getJSONObject("page").getInt("totalPages"));

        request();
        MeetingAjaxImpl ajax = component("meetingAjax");
        // Both meetings count toward libraryCount.
        assertEquals(2, JSONObject.fromObject(ajax.getFolderMeetingCountJson()).getInt("libraryCount"));
        // The only registrant is the signed-in user.
        assertEquals(user.getUserId(), JSONArray.fromObject(ajax.getRegisterJson()).getJSONObject(0).getLong("id"));
        ajax.setId(first);
        JSONObject balloon = JSONObject.fromObject(ajax.getMeetingBalloonJson());
        assertEquals("about kick-off", balloon.getString("description"));
        // The balloon shows the meeting's description and an empty links array.
        assertEquals(0, balloon.getJSONArray("links").size());

        request();
        MeetingActionImpl action = component("meetingAction");
        assertEquals(null, action.initialize());
        // The display name is the addUser prefix followed by ",Test".
        assertEquals("meetings,Test", action.getUserName());
        // forwardMeetingsView names the view "gtd_meetings".
        assertEquals("gtd_meetings", action.forwardMeetingsView());
    }

    @Test
    public void othersSeeOnlyMeetingsOfTheirActivities() {
        signIn(addUser("owner"));
        long meeting = addMeeting(activities().getJSONObject(0).getLong("id"), "private");
        signIn(addUser("stranger"));
        // The stranger sees no meetings from the owner's personal activity.
        assertEquals(0, list(null, null, null, 0, 10).getJSONObject("page").getInt("results"));
        request();
        MeetingAjaxImpl ajax = component("meetingAjax");
        ajax.setId(meeting);
        // The balloon for a meeting outside the user's activities is an empty string.
        assertEquals("", ajax.getMeetingBalloonJson());
    }
}
