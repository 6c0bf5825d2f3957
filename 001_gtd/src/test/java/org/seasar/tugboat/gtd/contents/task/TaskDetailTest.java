/*
 * Drives the task detail page and taskDetailAjax for a single task: a full update with tags,
 * comments that are added, edited, read and deleted, and a child task added and then detached.
 * Tasks come from TaskListTest.add. form fetches taskDetailAjax in a new request with only the
 * task id set, so each action starts from an empty form. Other tests check that a child's tags
 * also appear for the other member of a shared activity, and that an update setting only activity
 * and status keeps the title, description, deadline and folder.
 */
package org.seasar.tugboat.gtd.contents.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.seasar.tugboat.gtd.contents.task.TaskListTest.add;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.task.dao.TaskTagsDao;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskDetailActionImpl;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskDetailAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/** The task detail page, its update, comments and child tasks. */
public class TaskDetailTest extends GtdTestSupport {

    @Test
    public void updateCommentAndAddAndRemoveAChildTask() {
        UserDto user = signIn(addUser("detail"));
        long own = ownActivity(user);
        long id = add(own, "draft", null, null);
        // The detail action sees a Referer from the task list page before initialize.
        header("Referer", "http://localhost/view/gtdTask.html");
        TaskDetailActionImpl page = component("taskDetailAction");
        page.setId(String.valueOf(id));
        assertEquals(null, page.initialize());
        assertEquals("detail,Test", page.getUserName());

        TaskDetailAjaxImpl form = form(id);
        form.setTitle("final");
        form.setDescription("the whole text");
        form.setDeadline("20991231");
        form.setStatusId(2);
        form.setActivityId(own);
        form.setClassificationId(1);
        form.setPersonId((int) user.getUserId());
        // A comma-separated string "red, blue" becomes two tags.
        form.setTags("red, blue");
        JSONObject updated = JSONObject.fromObject(form.update());
        assertEquals("final", updated.getJSONObject("task").getString("title"));
        assertEquals(2, updated.getJSONArray("tags").size());
        JSONObject task = JSONObject.fromObject(form(id).getTaskDetailJSON()).getJSONObject("task");
        assertEquals("the whole text", task.getString("description"));
        // The deadline "20991231" is shown formatted as "2099-12-31"; statusId comes back as a
        // string.
        assertEquals("2099-12-31", task.getString("deadlineFormated"));
        assertEquals("2", task.getString("statusId"));

        form = form(id);
        form.setComment("first thought");
        // addComment returns the task's comments as an array; the new comment is its first
        // element.
        long commentId = JSONArray.fromObject(form.addComment()).getJSONObject(0).getLong("id");
        form = form(id);
        form.setCommentId((int) commentId);
        form.setComment("second thought");
        // A successful updateComment answers an empty string, and the edit is visible when all
        // comments are read.
        assertEquals("", form.updateComment());
        assertEquals("second thought", JSONArray.fromObject(form(id).getAllCommentsByTaskId()).getJSONObject(0).getString("comment"));
        form = form(id);
        form.setCommentId((int) commentId);
        assertTrue(form.getCommentByCommentId().contains("second thought"));
        // deleteComment answers null.
        assertEquals(null, form.deleteComment());

        form = form(id);
        form.setTitle("child");
        form.setDescription("");
        form.setActivityId(own);
        form.setPersonId((int) user.getUserId());
        // addTaskToTasks creates the child and returns the parent's list of child links.
        JSONObject children = js(form.addTaskToTasks());
        assertEquals("child", children.getJSONArray("taskToTasks").getJSONObject(0).getString("destinationTitle"));
        long childId = js(form(id).getTaskToTasksAndTrackbacksJSON()).getJSONArray("taskToTasks").getJSONObject(0)
                .getLong("destinationTaskId");
        form = form(id);
        form.setChildTaskId(childId);
        // Detaching answers null.
        assertEquals(null, form.removeChildTask());
        // The child task itself survives removeChildTask and still opens in its balloon.
        assertEquals("child", JSONObject.fromObject(TaskListTest.balloon(childId)).getJSONObject("task").getString("title"));
    }

    @Test
    public void aChildTasksTagsReachTheOtherMembers() {
        UserDto other = addUser("member");
        UserDto user = signIn(addUser("parent"));
        long shared = join(user, other);
        long parent = add(shared, "parent", null, null);
        TaskDetailAjaxImpl form = form(parent);
        form.setTitle("child");
        form.setDescription("");
        form.setActivityId(shared);
        form.setTags("mine, ours");
        long child = js(form.addTaskToTasks()).getJSONArray("taskToTasks").getJSONObject(0).getLong("destinationTaskId");
        // Both tags of the child are stored for the other member too, not only for the creator.
        assertEquals(2, ((TaskTagsDao) component("taskTagsDao")).findByTaskIdAndUserId(child, other.getUserId()).length);
    }

    @Test
    public void anUpdateKeepsWhatTheFormLeavesOut() {
        UserDto user = signIn(addUser("partial"));
        long own = ownActivity(user);
        long id = add(own, "kept title", "kept", "20991231");
        TaskDetailAjaxImpl form = form(id);
        form.setActivityId(own);
        form.setStatusId(3);
        // Only activity and status are set on this form.
        JSONObject task = JSONObject.fromObject(form.update()).getJSONObject("task");
        // Title, description, folder 9 and the stored deadline value "99999999" all match what the
        // task held before the update.
        assertEquals("kept title", task.getString("title"));
        assertEquals("about kept title", task.getString("description"));
        assertEquals("3", task.getString("statusId"));
        assertEquals("9", task.getString("classificationId"));
        assertEquals("99999999", task.getString("deadline"));
    }

    /**
     * The id is narrowed to int because setId takes an int.
     */
    static TaskDetailAjaxImpl form(long taskId) {
        request();
        TaskDetailAjaxImpl form = component("taskDetailAjax");
        form.setId((int) taskId);
        return form;
    }
}
