/*
 * Covers the task list of the taskAjax component: adding tasks, filtering and paging the list,
 * moving tasks between folders and statuses, emptying the trash, the RSS feed and the view state
 * saved for the user. Filters are comma-separated id strings taken in the order statuses, folders,
 * activities, people, and 0 matches any value. The static helpers are shared with the other task
 * tests. Each helper starts a new request through ajax(), so a filter set on one form never
 * reaches the next. add() learns the new task's id by listing its activity newest first with limit
 * 1.
 */
package org.seasar.tugboat.gtd.contents.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.container.servlet.TugboatRSSServlet;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskActionImpl;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.webservices.ServletCall;

/** The task list, its filters, folders, trash and saved view state. */
public class TaskListTest extends GtdTestSupport {

    @Test
    public void addListMoveEmptyTheTrashAndReadTheViewStateBack() throws Exception {
        UserDto other = addUser("taskowner");
        UserDto user = signIn(addUser("tasks"));
        long own = ownActivity(user);
        long shared = join(user, other);
        assertEquals(2, JSONArray.fromObject(ajax().getActivitiesJSON()).size());
        long tagged = add(own, "tagged", "a, b", "20991231");
        long plain = add(own, "plain", null, null);
        long elsewhere = add(shared, "elsewhere", null, null);
        JSONArray activities = JSONArray.fromObject(ajax().getActivitiesJSON());
        // The order of the activities is not assumed, so the feed token is taken from the entry
        // whose id equals own.
        String feed = activities.getJSONObject(activities.getJSONObject(0).getLong("id") == own ? 0 : 1).getString("token");
        // The token begins with /rss, and only the rest is handed to the servlet call.
        ServletCall rss = ServletCall.call(new TugboatRSSServlet(), "GET", feed.substring("/rss".length()));
        // The response body doubles as the failure message. The plain task must appear in the feed
        // with the [Inbox] prefix.
        assertTrue(rss.body, rss.status == 200 && rss.body.contains("[Inbox]plain"));

        // With every filter at 0, the tasks of both activities are listed, three in all.
        JSONObject list = list("0", "0", "0", "0", 0, 10);
        assertEquals(3, list.getJSONObject("page").getInt("results"));
        // Index 2 is the first task added, since the list runs newest first. Its tags string a, b
        // gives two tags, and its deadline comes back with dashes.
        JSONObject first = list.getJSONArray("tasks").getJSONObject(2);
        assertEquals("tagged", first.getString("title"));
        assertEquals(2, first.getJSONArray("tags").size());
        assertEquals("2099-12-31", first.getString("due"));
        assertTrue(first.getString("postedAt").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(elsewhere, list("0", "0", String.valueOf(shared), "0", 0, 10).getJSONArray("tasks")
                .getJSONObject(0).getLong("id"));
        // Offset 2 with limit 2 over three results leaves one task on the page, and three results
        // at two per page make two pages.
        JSONObject page = list("0", "0", "0", "0", 2, 2);
        assertEquals(1, page.getJSONArray("tasks").size());
        assertEquals(2, page.getJSONObject("page").getInt("totalPages"));

        // Both own tasks go to folder 1 with status 2 and the shared task goes to the trash. The
        // folder counts then read 2, 2 and 1, with an empty inbox.
        move(1, 2, tagged, plain);
        move(Classification.TRASH, 0, elsewhere);
        JSONObject counts = JSONObject.fromObject(ajax().getDefaultFolderTasks());
        assertEquals(2, counts.getInt("todayTasks"));
        assertEquals(2, counts.getInt("todayDoingTasks"));
        assertEquals(1, counts.getInt("trashBoxTasks"));
        assertEquals(0, counts.getInt("inboxTasks"));
        // emptyTrashBox answers with the number of deleted tasks, as text.
        assertEquals("1", ajax().emptyTrashBox());
        assertEquals(0, JSONObject.fromObject(ajax().getDefaultFolderTasks()).getInt("trashBoxTasks"));
        // Folder filter 1 still lists the two moved tasks after the trash is emptied.
        assertEquals(2, list("0", "1", "0", "0", 0, 10).getJSONArray("tasks").size());

        TaskAjaxImpl view = ajax();
        view.setIsVisibleBrowser(1);
        view.updateIsVisibleBrowser();
        // The result is ignored because this call is made for the filters it saves.
        // getBeforeViewStatusesJSON returns those filters as one-element arrays, next to the
        // browser flag set just before.
        list("2", "1", String.valueOf(own), String.valueOf(user.getUserId()), 0, 10);
        JSONObject state = JSONObject.fromObject(ajax().getBeforeViewStatusesJSON());
        assertEquals("[2]", state.getString("statuses"));
        assertEquals("[1]", state.getString("classes"));
        assertEquals("[" + own + "]", state.getString("activities"));
        assertEquals(1, state.getInt("is_visible_browser"));
        assertEquals("tagged", JSONObject.fromObject(balloon(tagged)).getJSONObject("task").getString("title"));
    }

    @Test
    public void weekOfTheTaskPage() {
        signIn(addUser("week"));
        header("Referer", "http://localhost/view/gtdTask.html");
        TaskActionImpl page = component("taskAction");
        assertEquals(null, page.initialize());
        // yyyy-MM-dd strings sort in the same order as the dates they hold, so the string compare
        // checks that the week starts before it ends.
        assertTrue(page.getWeekStartDate().compareTo(page.getWeekEndDate()) < 0);
        assertTrue(page.getWeekEndDate().matches("\\d{4}-\\d\\d-\\d\\d"));
        assertEquals("gtd_tasks", page.forwardTasksView());
    }

    @Test
    public void zeroMeansAnyAndMinusOneMeansNobodyInCharge() {
        UserDto user = signIn(addUser("person"));
        long own = ownActivity(user);
        long mine = add(own, "mine", null, null);
        long nobodys = add(own, "nobody's", null, null);
        // This relation update carries only the task id. Afterwards this task is the one matched
        // by the people filter -1.
        TaskRelation relation = new TaskRelation();
        relation.setTaskId(nobodys);
        ((TaskRelationsDao) component("taskRelationsDao")).update(relation);

        String me = String.valueOf(user.getUserId());
        // A repeated 0 in the status filter still matches both tasks.
        assertEquals(2, list("0,0", "0", "0", "0", 0, 10).getJSONArray("tasks").size());
        assertEquals(mine, list("0", "0", "0", me, 0, 10).getJSONArray("tasks").getJSONObject(0).getLong("id"));
        assertEquals(nobodys, list("0", "0", "0", "-1", 0, 10).getJSONArray("tasks").getJSONObject(0).getLong("id"));
        // -1 and the user's id together match both the task with no one in charge and the user's
        // own task.
        assertEquals(2, list("0", "0", "0", "-1," + me, 0, 10).getJSONArray("tasks").size());
        // Folder filter 4 yields an empty string rather than a JSON listing.
        assertEquals("", ajax("0", "4", "0", "0", 0, 10).getTaskListByQueryParams());
    }

    @Test
    public void emptyingTheTrashLeavesOtherFoldersAndOtherUsersAlone() {
        // A second user's trashed task, which the later emptying must leave in place.
        UserDto stranger = signIn(addUser("stranger"));
        long strangers = add(ownActivity(stranger), "stranger's", null, null);
        move(Classification.TRASH, 0, strangers);

        UserDto user = signIn(addUser("trash"));
        long own = ownActivity(user);
        long kept = add(own, "kept", null, null);
        long thrown = add(own, "thrown", null, null);
        move(Classification.TRASH, 0, thrown);
        assertEquals("1", ajax().emptyTrashBox());
        // A second emptying finds nothing and answers 0.
        assertEquals("0", ajax().emptyTrashBox());
        assertEquals(kept, list("0", "0", "0", "0", 0, 10).getJSONArray("tasks").getJSONObject(0).getLong("id"));
        assertEquals(null, balloon(thrown));

        signIn(stranger);
        // Back as the stranger, the trash count is still one.
        assertEquals(1, JSONObject.fromObject(ajax().getDefaultFolderTasks()).getInt("trashBoxTasks"));
    }

    @Test
    public void viewStateKeepsWhatACallDoesNotChange() {
        signIn(addUser("view"));
        TaskAjaxImpl view = ajax();
        // Each setting goes through its own request, and the state read at the end must hold all
        // four, so no call may overwrite the fields the others set.
        view.setSelectMode(1);
        view.selectModeBlockOrList();
        view = ajax();
        view.setSelectedTabId(2);
        view.updateSelectedTab();
        view = ajax();
        view.setIsVisibleBrowser(0);
        view.updateIsVisibleBrowser();
        view = ajax("0", "0", "0", "0", 0, 10);
        // select_class is taken from the folder id passed with the list call.
        view.setSelectFolderId(3);
        view.getTaskListByQueryParams();

        JSONObject state = JSONObject.fromObject(ajax().getBeforeViewStatusesJSON());
        assertEquals(1, state.getInt("select_mode"));
        assertEquals(2, state.getInt("select_tab"));
        assertEquals(3, state.getInt("select_class"));
        assertEquals(0, state.getInt("is_visible_browser"));
    }

    /** Adds a task through taskAjax and returns its id. */
    public static long add(long activityId, String title, String tags, String deadline) {
        TaskAjaxImpl form = ajax();
        form.setActivityId((int) activityId);
        form.setTitle(title);
        // The description is derived from the title, and tags and deadline may be null.
        form.setDescription("about " + title);
        form.setTags(tags);
        form.setDeadline(deadline);
        assertEquals("", form.add());
        // Limit 1 over this activity returns its newest task, and the title check fails the test
        // if another task came first.
        JSONObject latest = list("0", "0", String.valueOf(activityId), "0", 0, 1).getJSONArray("tasks").getJSONObject(0);
        assertEquals(title, latest.getString("title"));
        return latest.getLong("id");
    }

    public static void move(int folderId, int statusId, long... taskIds) {
        StringBuilder ids = new StringBuilder();
        for (long id : taskIds) {
            // A comma goes before every entry but the first, so ids 5 and 6 give
            // {"id":"5"},{"id":"6"}.
            ids.append(ids.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\"}");
        }
        TaskAjaxImpl form = ajax("0", "0", "0", "0", 0, 10);
        // The folder and status go in as JSON numbers, while the task ids stay strings inside
        // params.
        form.setParams("{\"folderId\":" + folderId + ",\"statusId\":" + statusId + ",\"params\":[" + ids + "]}");
        form.updateClassification();
    }

    static String balloon(long taskId) {
        TaskAjaxImpl form = ajax();
        form.setId((int) taskId);
        // Answers null for a task that has been emptied from the trash or split away, as the other
        // tests expect.
        return form.getTaskForBalloonJSON();
    }

    static JSONObject list(String statuses, String folders, String activities, String people, int offset, int limit) {
        return js(ajax(statuses, folders, activities, people, offset, limit).getTaskListByQueryParams());
    }

    static TaskAjaxImpl ajax(String statuses, String folders, String activities, String people, int offset, int limit) {
        TaskAjaxImpl form = ajax();
        form.setQueryStatusId(statuses);
        form.setQueryClassificationId(folders);
        form.setQueryActivityId(activities);
        form.setQueryPersonId(people);
        form.setOffset(offset);
        form.setLimit(limit);
        return form;
    }

    /** taskAjax in a new request. */
    static TaskAjaxImpl ajax() {
        request();
        return component("taskAjax");
    }
}
