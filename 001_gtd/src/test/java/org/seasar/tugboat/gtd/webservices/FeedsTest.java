/*
 * Checks the RSS and iCalendar task feeds served by feed token, calling the servlets directly
 * through ServletCall with a path info. The first test creates a task over the REST service, then
 * reads the activity's feeds by the activity's own token, and the user-wide RSS feed by a token
 * from FeedTokenService after putting the task into today's list. The second test expects status
 * 406 for a missing, malformed or foreign token and for a path without one.
 */
package org.seasar.tugboat.gtd.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.seasar.tugboat.gtd.webservices.WebServicesTest.rest;
import static org.seasar.tugboat.gtd.webservices.WebServicesTest.wsse;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.container.servlet.TugboatICalendarPubServlet;
import org.seasar.tugboat.gtd.container.servlet.TugboatRSSServlet;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.task.dao.TaskCollectionOfRecordsDao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCollectionOfRecord;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.webservices.service.FeedTokenService;

/** RSS 2.0 (/rss/*) and iCalendar (/ical/*) feeds of tasks by feed token. */
public class FeedsTest extends GtdTestSupport {

    @Test
    public void feedsOfAnActivityAndOfAUserListTheirTasks() throws Exception {
        UserDto user = addUser("feed");
        // A new user's first own activity is the one the task goes into and whose feed token is
        // used.
        ActivityDto activity = ((ActivityService) component("activityService")).getOwnActivities(user.getUserId())[0];
        String wsse = wsse(user, "pw");
        // rest returns the new task's id as the body text.
        String id = rest("POST", "/task", wsse, "activity", String.valueOf(activity.getId()),
                "title", "feed task", "description", "d", "due", "20301231");

        // The activity feed path is /activities/{id}/tasks/{token}, with the token read from the
        // activity itself.
        String byActivity = "/activities/" + activity.getId() + "/tasks/" + activity.getFeedToken();
        ServletCall rss = ServletCall.call(new TugboatRSSServlet(), "GET", byActivity);
        // The body is also the assertion message, so a failure shows the whole feed; the item
        // title carries an [Inbox] prefix and links to the task permalink.
        assertTrue(rss.body, rss.body.contains("<rss") && rss.body.contains("<language>ja</language>")
                && rss.body.contains("[Inbox]feed task") && rss.body.contains("/browse/tasks/" + id));
        // The iCalendar feed takes the same path plus /tasks.ics, and the due date 20301231 comes
        // out as an all-day DUE value.
        ServletCall ical = ServletCall.call(new TugboatICalendarPubServlet(), "GET", byActivity + "/tasks.ics");
        assertTrue(ical.body, ical.body.contains("BEGIN:VTODO") && ical.body.contains("SUMMARY:feed task")
                && ical.body.contains("DUE;VALUE=DATE:20301231"));

        TaskCollectionOfRecord record = new TaskCollectionOfRecord();
        record.setCollectType(TaskCollectionOfRecord.COLLECT_TYPE_TODAY_TODO);
        // Today's date in yyyyMMdd form ties the record to the day the feed is read.
        record.setFullDate(CalendarUtil.now("yyyyMMdd"));
        record.setTaskId(Long.parseLong(id));
        record.setActivityId(activity.getId());
        record.setStatusId(1);
        record.setClassificationId(9);
        ((TaskCollectionOfRecordsDao) component("taskCollectionOfRecordsDao")).insertTodayTodo(record);
        // Called after the DAO insert and before the feed token is created.
        request();
        // A user-level token, unlike the activity token, feeds the RSS servlet's /tasks/{token}
        // path.
        String userToken = ((FeedTokenService) component("feedTokenService")).create(user.getUserId());
        String byUser = ServletCall.call(new TugboatRSSServlet(), "GET", "/tasks/" + userToken).body;
        assertTrue(byUser, byUser.contains("[Inbox]feed task") && byUser.contains("Today Tasks"));
    }

    @Test
    public void aBadPathOrTokenIsNotAcceptable() throws Exception {
        UserDto user = addUser("feedbad");
        ActivityDto activity = ((ActivityService) component("activityService")).getOwnActivities(user.getUserId())[0];
        String otherToken = ((ActivityService) component("activityService"))
                .getOwnActivities(addUser("feedother").getUserId())[0].getFeedToken();
        // The list of status-406 cases: no token, a malformed token, another user's activity
        // token, an activity path with no token, and the same foreign token in the iCalendar path.
        assertEquals(406, ServletCall.call(new TugboatRSSServlet(), "GET", "/tasks").status);
        assertEquals(406, ServletCall.call(new TugboatRSSServlet(), "GET", "/tasks/not-a-token").status);
        // The token is valid but belongs to another user's activity, so it must still be refused
        // for this activity id.
        assertEquals(406, ServletCall.call(new TugboatRSSServlet(), "GET",
                "/activities/" + activity.getId() + "/tasks/" + otherToken).status);
        assertEquals(406, ServletCall.call(new TugboatRSSServlet(), "GET", "/activities/" + activity.getId() + "/tasks").status);
        assertEquals(406, ServletCall.call(new TugboatICalendarPubServlet(), "GET",
                "/activities/" + activity.getId() + "/tasks/" + otherToken + "/tasks.ics").status);
    }
}
