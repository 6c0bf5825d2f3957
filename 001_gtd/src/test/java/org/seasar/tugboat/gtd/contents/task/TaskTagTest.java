/*
 * Covers the taskTagAjax component: setting tags on a task, finding tags by owner and by keyword,
 * dropping a tag onto tasks and finding tasks by tag ids. Tag names end in System.nanoTime() so
 * they stay apart from tags left by other tests. form() begins a new request for each call, and
 * the tasks come from TaskListTest.add.
 */
package org.seasar.tugboat.gtd.contents.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.seasar.tugboat.gtd.contents.task.TaskListTest.add;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.task.dao.TaskTagsDao;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskTagAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/** Tagging tasks and finding them by tag. */
public class TaskTagTest extends GtdTestSupport {

    @Test
    public void tagATaskAndFindItByTag() {
        UserDto user = signIn(addUser("tagger"));
        long own = ownActivity(user);
        long tagged = add(own, "tagged", null, null);
        long dropped = add(own, "dropped", null, null);
        add(own, "untagged", null, null);
        String name = "tag" + System.nanoTime();

        TaskTagAjaxImpl form = form();
        form.setId((int) tagged);
        // Two comma-separated names are sent. update() answers with a JSON array of the task's
        // tags, each with a tagId and a tagValue.
        form.setTags(name + ", " + name + "x");
        JSONArray tags = JSONArray.fromObject(form.update());
        assertEquals(2, tags.size());
        // The order of the array is not assumed, so the id is picked by the tag's value.
        long tagId = tags.getJSONObject(0).getString("tagValue").equals(name) ? tags.getJSONObject(0).getLong("tagId")
                : tags.getJSONObject(1).getLong("tagId");
        assertTrue(form().findByOwnTags().contains(name + "x"));
        form = form();
        // The keyword is the name without its last two characters, so the tag is found by part of
        // its name. The answer is HTML with each tag in an li element.
        form.setKeyword(name.substring(0, name.length() - 2));
        assertTrue(form.findTagsByKeyword().contains(">" + name + "</li>"));

        form = form();
        form.setParams("{\"tagId\":\"" + tagId + "\",\"params\":[{\"id\":\"" + tagged + "\"},{\"id\":\"" + dropped + "\"}]}");
        // Drops the first tag onto both tasks, although tagged already holds it.
        assertEquals(3, JSONArray.fromObject(form.updateByDragnDrop()).size());

        form = form();
        // Here tags carries a tag id rather than a name.
        form.setTags(String.valueOf(tagId));
        form.setLimit(10);
        JSONObject found = js(form.findTasksByHasTags());
        assertEquals(2, found.getJSONObject("page").getInt("results"));
        // dropped, the newer of the two tasks, comes first.
        assertEquals(dropped, found.getJSONArray("tasks").getJSONObject(0).getLong("id"));
        form = form();
        form.setId((int) tagged);
        assertEquals(2, JSONArray.fromObject(form.findByTaskId()).size());
        // With nothing set, findTags answers null.
        assertNull(form().findTags());
    }

    @Test
    public void tagsAreCopiedToTheOtherMembersButADropTagsOnlyForTheUser() {
        UserDto other = addUser("copy");
        UserDto user = signIn(addUser("tags"));
        // Both tasks sit in the activity shared with other.
        long shared = join(user, other);
        long first = add(shared, "first", null, null);
        long second = add(shared, "second", null, null);
        TaskTagAjaxImpl form = form();
        form.setId((int) first);
        form.setTags("Copy" + System.nanoTime());
        long tagId = JSONArray.fromObject(form.update()).getJSONObject(0).getLong("tagId");
        form = form();
        form.setParams("{\"tagId\":\"" + tagId + "\",\"params\":[{\"id\":\"" + second + "\"}]}");
        form.updateByDragnDrop();

        TaskTagsDao taskTags = component("taskTagsDao");
        // The tag set by update() is also on other's copy of the first task, while the drop
        // reached only the signed-in user.
        assertEquals(1, taskTags.findByTaskIdAndUserId(first, other.getUserId()).length);
        assertEquals(0, taskTags.findByTaskIdAndUserId(second, other.getUserId()).length);
        assertEquals(1, taskTags.findByTaskIdAndUserId(second, user.getUserId()).length);
    }

    @Test
    public void withoutTagIdsEveryTaggedTaskIsFoundAndTagNamesMatchExactly() {
        UserDto user = signIn(addUser("exact"));
        long own = ownActivity(user);
        String name = "Case" + System.nanoTime();
        long upper = add(own, "upper", name, null);
        long lower = add(own, "lower", name.toLowerCase(), null);
        add(own, "none", null, null);

        TaskTagAjaxImpl form = form();
        form.setLimit(10);
        // Without tag ids, every tagged task of the user is found, which is two of the three.
        JSONObject all = js(form.findTasksByHasTags());
        assertEquals(2, all.getJSONObject("page").getInt("results"));
        long upperTag = JSONObject.fromObject(TaskListTest.balloon(upper)).getJSONArray("tags").getJSONObject(0).getLong("tagId");
        long lowerTag = JSONObject.fromObject(TaskListTest.balloon(lower)).getJSONArray("tags").getJSONObject(0).getLong("tagId");
        // Names that differ only in case become two separate tags.
        assertTrue(upperTag != lowerTag);
    }

    static TaskTagAjaxImpl form() {
        request();
        return component("taskTagAjax");
    }
}
