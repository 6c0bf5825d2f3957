/*
 * Checks the timeline XML of timelineAjax against rows inserted over JDBC. The setup runs before
 * each test: it signs in a new user and gives each kind of entry a row dated now. Several kinds
 * also get a second row dated 61 days back, one day past the window. events() parses getXmlData()
 * with DOM and returns the event elements in document order, so the asserts check both which
 * entries appear and in what order.
 */
package org.seasar.tugboat.gtd.contents.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.contents.timeline.page.TimelineAction;
import org.seasar.tugboat.gtd.contents.timeline.page.impl.TimelineAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The timeline XML lists what the user wrote in the last 60 days. The rows are written as
 * the task and meeting services write them.
 */
public class TimelineTest extends GtdTestSupport {

    private UserDto user;

    @Before
    public void userWithTasksCommentsAndAMeeting() throws Exception {
        user = signIn(addUser("timeline"));
        long activityId = ownActivity(user);
        long me = user.getUserId();
        // Both stamps use the fourteen-digit yyyyMMddHHmmss form, and old is the date 61 days back
        // with 120000 appended as the time of day.
        String now = CalendarUtil.now("yyyyMMddHHmmss");
        String old = CalendarUtil.addAmount(-61, "yyyyMMdd") + "120000";

        // insert returns the generated key, which links the body, relation, history and comment
        // rows to this task.
        long task = insert("INSERT INTO tasks (TITLE, POSTED_USER_ID, REGISTERED) VALUES (?, ?, ?)", "報告書 report", me, now);
        insert("INSERT INTO task_relations (TASK_ID, ACTIVITY_ID, STATUS_ID, POSTED_USER_ID) VALUES (?, ?, 1, ?)", task, activityId, me);
        insert("INSERT INTO task_bodies (TASK_ID, BODY) VALUES (?, ?)", task, "<書く>");
        insert("INSERT INTO task_histories (TASK_ID, USER_ID, STATUS_ID, REGISTERED) VALUES (?, ?, 1, ?)", task, me, now);
        // A second history row dated 61 days back, which must not add an event.
        insert("INSERT INTO task_histories (TASK_ID, USER_ID, STATUS_ID, REGISTERED) VALUES (?, ?, 3, ?)", task, me, old);
        long comment = insert("INSERT INTO task_comments (TASK_ID, USER_ID, REGISTERED) VALUES (?, ?, ?)", task, me, now);
        insert("INSERT INTO task_comment_bodies (TASK_ID, COMMENT_ID, BODY) VALUES (?, ?, ?)", task, comment, "コメント comment");
        // The old comment falls outside the window and is not expected among the events.
        long oldComment = insert("INSERT INTO task_comments (TASK_ID, USER_ID, REGISTERED) VALUES (?, ?, ?)", task, me, old);
        insert("INSERT INTO task_comment_bodies (TASK_ID, COMMENT_ID, BODY) VALUES (?, ?, ?)", task, oldComment, "古い old comment");

        long meeting = insert("INSERT INTO meeting_basics (ACTIVITY_ID, TITLE, POSTED_USER_ID, REGISTERED) VALUES (?, ?, ?, ?)", activityId, "定例会議 weekly", me, now);
        insert("INSERT INTO meeting_basic_bodies (BASIC_ID, BODY) VALUES (?, ?)", meeting, "議題 agenda");
        insert("INSERT INTO meeting_basics (ACTIVITY_ID, TITLE, POSTED_USER_ID, REGISTERED) VALUES (?, ?, ?, ?)", activityId, "古い old", me, old);
        // The agenda is tied to the meeting through meeting_relations and carries one discussion.
        long agenda = insert("INSERT INTO meeting_agendas (POSTED_USER_ID, REGISTERED) VALUES (?, ?)", me, now);
        insert("INSERT INTO meeting_relations (BASIC_ID, AGENDA_ID) VALUES (?, ?)", meeting, agenda);
        insert("INSERT INTO meeting_agenda_bodies (AGENDA_ID, BODY) VALUES (?, ?)", agenda, "予算 budget");
        long discussion = insert("INSERT INTO meeting_agenda_discussions (AGENDA_ID, TYPE, POSTED_USER_ID, REGISTERED) VALUES (?, '1', ?, ?)", agenda, me, now);
        insert("INSERT INTO meeting_agenda_discussion_bodies (AGENDA_ID, DISCUSSION_ID, BODY) VALUES (?, ?, ?)", agenda, discussion, "賛成 agreed");
    }

    @Test
    public void listsTheLast60DaysOfEveryKind() throws Exception {
        header("Referer", "http://localhost/index.html");
        TimelineAction page = component("timelineAction");
        assertEquals(null, page.initialize());
        assertEquals("timeline,Test", page.getUserName());
        List<Element> events = events(null);
        // Five events are expected: the task, the recent comment, the recent meeting, its agenda
        // and the discussion. The three rows dated 61 days back are left out.
        assertEquals(5, events.size());
        assertEquals("報告書 report", events.get(0).getAttribute("title"));
        assertEquals("images/timeline/task_todo.gif", events.get(0).getAttribute("icon"));
        // The event text starts with an activity image tag.
        assertTrue(events.get(0).getTextContent().startsWith("<img src=\"images/activity/"));
        assertEquals("コメント comment", events.get(1).getAttribute("title"));
        assertEquals("定例会議 weekly", events.get(2).getAttribute("title"));
        assertEquals("予算 budget", events.get(3).getAttribute("title"));
        assertEquals("images/timeline/meeting_comment.gif", events.get(4).getAttribute("icon"));
    }

    @Test
    public void listsOnlyTheChosenKinds() throws Exception {
        // 0 selects every kind, giving the same five events as no selection.
        assertEquals(5, events("0").size());
        // Ids 11 and 13 keep only the meeting and the discussion.
        List<Element> events = events("11,13");
        assertEquals(2, events.size());
        assertEquals("定例会議 weekly", events.get(0).getAttribute("title"));
        assertEquals("賛成 agreed", events.get(1).getAttribute("title"));
    }

    private static List<Element> events(String selectFunctions) throws Exception {
        request();
        TimelineAjaxImpl timeline = component("timelineAjax");
        timeline.setSelectFunctions(selectFunctions);
        // getXmlData() must return well-formed XML for this parse to succeed.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(timeline.getXmlData()))).getElementsByTagName("event");
        List<Element> events = new ArrayList<Element>();
        for (int i = 0; i < nodes.getLength(); i++) {
            events.add((Element) nodes.item(i));
        }
        return events;
    }

    private static long insert(String sql, Object... values) throws Exception {
        // A connection is taken from the dataSource component on each call and closed with the
        // statement by try-with-resources.
        try (Connection c = ((DataSource) component("dataSource")).getConnection();
                PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters are numbered from 1.
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
            // The first generated key is returned, and callers that only add linking rows ignore
            // it.
            ResultSet keys = ps.getGeneratedKeys();
            keys.next();
            return keys.getLong(1);
        }
    }
}
