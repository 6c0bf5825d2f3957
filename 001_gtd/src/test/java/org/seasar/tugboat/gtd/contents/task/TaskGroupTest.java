/*
 * Drives task groups through the taskGroupAjax component: creating a group, assigning tasks to it
 * with a drag-and-drop params JSON, editing it, splitting one task into a new group and deleting a
 * group. form() begins a new request before it takes the component, so every call below works on a
 * fresh form. Group tallies come from the JSON of select() or updateByDragnDrop(). In that JSON
 * the active and archive lists hold activities, each with taskGroups entries carrying name, all
 * and done, and counts() reduces one such entry to a short string. Tasks are made and moved with
 * the add and move helpers of TaskListTest.
 */
package org.seasar.tugboat.gtd.contents.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.seasar.tugboat.gtd.contents.task.TaskListTest.add;
import static org.seasar.tugboat.gtd.contents.task.TaskListTest.move;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskDetailAjaxImpl;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskGroupAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/** Task groups. */
public class TaskGroupTest extends GtdTestSupport {

    @Test
    public void createFillSplitAndDeleteGroups() {
        UserDto user = signIn(addUser("groups"));
        long own = ownActivity(user);
        long first = add(own, "first", null, null);
        long second = add(own, "second", null, null);
        long big = add(own, "big one", null, null);

        long group = addGroup(own, "chores");
        TaskGroupAjaxImpl form = form();
        // The params JSON names the target group and gives the tasks as string ids.
        // updateByDragnDrop answers with the refreshed group listing, so the tally is read from
        // its own result.
        form.setParams("{\"groupId\":\"" + group + "\",\"params\":[{\"id\":\"" + first + "\"},{\"id\":\"" + second + "\"}]}");
        assertEquals("{all=2, done=0}", counts(js(form.updateByDragnDrop()), "active", "chores"));
        form = form();
        form.setTaskGroupId(group);
        form.setActivityId(own);
        form.setTitle("house chores");
        form.setDescription("weekend");
        form.setStartDate("20260101");
        // The deadline is sent with spaces around it, and the findById check below expects it back
        // trimmed to its eight digits.
        form.setDeadline(" 20991231 ");
        assertEquals("", form.update());
        form = form();
        form.setTaskGroupId(group);
        JSONObject found = JSONObject.fromObject(form.findById());
        assertEquals("house chores", found.getString("taskGroupName"));
        assertEquals("20991231", found.getString("deadline"));

        // After both tasks move to folder 1 with status 3, the group is expected under archive,
        // with done equal to all and under the name set by update().
        move(1, 3, first, second);
        assertEquals("{all=2, done=2}", counts(select(), "archive", "house chores"));

        form = form();
        form.setActivityId(own);
        form.setTaskId(big);
        form.setTitle("split");
        // The text holds one task per line, so the three lines give three new task ids. The task
        // that was split is then no longer found by balloon.
        form.setTasks("one\ntwo\nthree");
        assertEquals(3, js(form.divideTaskAndCreateTaskGroup()).getJSONArray("task_ids").size());
        assertEquals("{all=3, done=0}", counts(select(), "active", "split"));
        assertNull(TaskListTest.balloon(big));

        form = form();
        form.setTaskGroupId(group);
        // Once its only group is deleted, the archive list is serialised as JSON null, which
        // getString reads as the text null.
        assertEquals("", form.delete());
        assertEquals("null", select().getString("archive"));
    }

    @Test
    public void aSplitTaskWithCommentsStaysArchivedInTheNewGroup() {
        UserDto user = signIn(addUser("split"));
        long own = ownActivity(user);
        long talked = add(own, "talked about", null, null);
        request();
        TaskDetailAjaxImpl comment = component("taskDetailAjax");
        comment.setId((int) talked);
        comment.setComment("keep me");
        comment.addComment();

        TaskGroupAjaxImpl form = form();
        form.setActivityId(own);
        form.setTaskId(talked);
        form.setTitle("parts");
        form.setTasks("a\nb");
        form.divideTaskAndCreateTaskGroup();
        // all=3 counts the two new parts plus the commented original, which stays in the new group
        // as its one done task.
        assertEquals("{all=3, done=1}", counts(select(), "active", "parts"));
        assertEquals("parts", JSONObject.fromObject(TaskListTest.balloon(talked)).getJSONObject("task").getString("taskGroupName"));
    }

    @Test
    public void groupsAreListedPerActivityAndLeaveTheirTasksWhenMoved() {
        UserDto other = addUser("otheract");
        UserDto user = signIn(addUser("peract"));
        // the other user came first, so the shared activity has the lower id
        long own = ownActivity(user);
        long shared = join(user, other);
        addGroup(own, "mine 1");
        long moving = addGroup(shared, "ours");
        addGroup(own, "mine 2");
        long task = add(shared, "ours task", null, null);
        TaskGroupAjaxImpl form = form();
        form.setParams("{\"groupId\":\"" + moving + "\",\"params\":[{\"id\":\"" + task + "\"}]}");
        // Both activities are listed, the shared one first, and the own activity carries the two
        // groups mine 1 and mine 2.
        JSONArray active = js(form.updateByDragnDrop()).getJSONArray("active");
        assertEquals(2, active.size());
        assertEquals(shared, active.getJSONObject(0).getLong("activityId"));
        assertEquals(own, active.getJSONObject(1).getLong("activityId"));
        assertEquals(2, active.getJSONObject(1).getJSONArray("taskGroups").size());

        form = form();
        form.setTaskGroupId(moving);
        // After the group is updated with the own activity id, its tally is zero: the task in the
        // shared activity is no longer counted in it.
        form.setActivityId(own);
        form.setTitle("ours");
        form.setDeadline("");
        form.update();
        assertEquals("{all=0, done=0}", counts(select(), "active", "ours"));
    }

    static long addGroup(long activityId, String name) {
        TaskGroupAjaxImpl form = form();
        form.setActivityId(activityId);
        form.setTitle(name);
        form.setDescription("");
        // add() answers with JSON whose id field holds the new group's id.
        return js(form.add()).getLong("id");
    }

    static JSONObject select() {
        return js(form().select());
    }

    /** "{all=N, done=M}" of the named group in the active or archive list. */
    static String counts(JSONObject groups, String list, String name) {
        // The first group with a matching name in any activity wins, and later groups with the
        // same name are never reached.
        for (Object activity : groups.getJSONArray(list)) {
            for (Object group : ((JSONObject) activity).getJSONArray("taskGroups")) {
                JSONObject g = (JSONObject) group;
                if (name.equals(g.getString("name"))) {
                    return "{all=" + g.getInt("all") + ", done=" + g.getInt("done") + "}";
                }
            }
        }
        // When no group matches, the whole JSON is returned, so the failing assertEquals prints
        // what was listed.
        return groups.toString();
    }

    static TaskGroupAjaxImpl form() {
        request();
        return component("taskGroupAjax");
    }
}
