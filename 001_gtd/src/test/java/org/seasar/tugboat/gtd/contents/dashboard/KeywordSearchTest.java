/*
 * Setup builds search index entries for a fresh user by calling the SearchService generate*Index
 * methods directly. It indexes eleven tasks, one task comment, one meeting, one agenda and one
 * discussion, all in the user's own activity. The tests then query through searcherAjax, each
 * search in a new request. They check paging of task hits, Japanese and English words, title
 * shortening, keyword highlighting, HTML escaping and line trimming in meeting bodies. They also
 * check that an empty keyword finds nothing and that another user finds nothing.
 */
package org.seasar.tugboat.gtd.contents.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.container.service.SearchService;
import org.seasar.tugboat.gtd.contents.dashboard.page.impl.SearcherAjaxImpl;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCommentRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * What the task, comment, meeting, agenda and discussion services index
 * (SearchService.generate*Index, as they call it after writing) is found by keyword.
 */
public class KeywordSearchTest extends GtdTestSupport {

    private UserDto user;

    @Before
    public void userWritesTasksCommentsAndAMeeting() {
        user = signIn(addUser("search"));
        long activity = ownActivity(user);
        SearchService search = component("searchService");
        // nanoTime serves as the base id, so the task, comment, meeting, agenda and discussion ids
        // differ from rows indexed in earlier runs.
        long id = System.nanoTime();
        // Eleven tasks, so "report" needs two pages at ten hits per page.
        for (int i = 0; i < 11; i++) {
            TaskRelation task = new TaskRelation();
            task.setTaskId(id + i);
            task.setTitle("週報 weekly report " + i);
            task.setDescription("今週の作業 work of the week " + i);
            task.setUserId(user.getUserId());
            task.setActivityId(activity);
            // generateTaskIndex reports 1 for each task it indexes.
            assertEquals(1, search.generateTaskIndex(task));
        }
        TaskCommentRelation comment = new TaskCommentRelation();
        comment.setId(id);
        comment.setTaskId(id);
        comment.setComment("レビューお願いします please review");
        // The comment entity takes the activity id as an int, unlike the others.
        comment.setActivityId((int) activity);
        search.generateTaskCommentIndex(comment);
        MeetingBasic meeting = new MeetingBasic();
        meeting.setId(id);
        meeting.setTitle("定例会議 regular meeting of the product team about the release");
        meeting.setBody("議事録 minutes");
        meeting.setActivityId(activity);
        search.generateMeetingIndex(meeting);
        MeetingAgenda agenda = new MeetingAgenda();
        agenda.setId(id);
        agenda.setMeetingBasicId(id);
        agenda.setBody("来期の予算 budget");
        agenda.setActivityId(activity);
        search.generateMeetingAgendaIndex(agenda);
        MeetingAgendaDiscussion discussion = new MeetingAgendaDiscussion();
        discussion.setId(id);
        discussion.setAgendaId(id);
        discussion.setMeetingBasicId(id);
        // The body has a leading line, a newline and angle brackets, so the excerpt trimming and
        // escaping show in the results.
        discussion.setBody("初めに\n予算に賛成 agreed on the <budget>");
        discussion.setActivityId(activity);
        search.generateMeetingAgendaDiscussionIndex(discussion);
    }

    @Test
    public void findsByJapaneseAndEnglishWordsPageByPage() {
        JSONObject page1 = search("report", 1);
        // Eleven hits at ten per page: ceil(11 / 10) = 2 pages, with ten on page 1 and one on page
        // 2.
        assertEquals(11, page1.getInt("search_count"));
        assertEquals(2, page1.getInt("total_page"));
        assertTrue(page1.getBoolean("next_page"));
        assertEquals(10, page1.getJSONArray("task").size());
        JSONObject page2 = search("report", 2);
        assertEquals(1, page2.getJSONArray("task").size());
        assertTrue(page2.getBoolean("previous_page"));
        assertFalse(page2.getBoolean("next_page"));

        // The comment hit is returned in the task array.
        assertEquals(1, search("review", 1).getJSONArray("task").size());
        // The long meeting title is cut after "product team" and ends with "...".
        assertEquals("定例会議 regular meeting of the product team...",
                search("議事録", 1).getJSONArray("meeting").getJSONObject(0).getString("title"));
        JSONArray budget = search("予算", 1).getJSONArray("meeting");
        assertEquals(2, budget.size());
        // The agenda hit comes before the discussion hit, and the keyword is wrapped in strong
        // tags.
        assertEquals("来期の<strong>予算</strong> budget", budget.getJSONObject(0).getString("body"));
        // The discussion excerpt starts at the newline before the matching line, dropping the
        // first line, and "<budget>" comes back escaped as &lt;budget&gt;.
        assertEquals("\n<strong>予算</strong>に賛成 agreed on the &lt;budget&gt;", budget.getJSONObject(1).getString("body"));
    }

    @Test
    public void emptyKeywordAndOtherUsersFindNothing() {
        // An empty keyword finds nothing rather than everything.
        JSONObject empty = search("", 1);
        assertEquals(0, empty.getInt("search_count"));
        assertEquals(0, empty.getJSONArray("task").size());

        // The entries belong to the first user, so a newly signed-in second user gets no hits for
        // the same word.
        signIn(addUser("other"));
        assertEquals(0, search("report", 1).getInt("search_count"));
    }

    /**
     * offset is passed as a page number here: 1 for the first page, 2 for the second.
     */
    private static JSONObject search(String keyword, int offset) {
        request();
        SearcherAjaxImpl searcher = component("searcherAjax");
        searcher.setKeyword(keyword);
        searcher.setOffset(offset);
        return JSONObject.fromObject(searcher.keywordSearch());
    }
}
