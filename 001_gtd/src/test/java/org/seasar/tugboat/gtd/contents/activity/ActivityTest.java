/*
 * Drives the activity page and activityAjax as a signed-in user. Activities are added through the
 * form and read back from the own-activities JSON list. The tests check rename, colour, the mail
 * flag, the feed token, members and removal. Removal is refused while the activity holds a task. A
 * deleted feed token is recreated the next time the list is read. The helpers form and own each
 * start a new request, and own finds an activity by exact name, so every test makes its names
 * unique.
 */
package org.seasar.tugboat.gtd.contents.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.activity.page.impl.ActivityActionImpl;
import org.seasar.tugboat.gtd.contents.activity.page.impl.ActivityAjaxImpl;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.TaskListTest;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.webservices.service.FeedTokenService;
import org.seasar.tugboat.gtd.webservices.service.impl.FeedTokenServiceImpl;

/** The signed-in user's activities: add, list, rename, colour, members, remove. */
public class ActivityTest extends GtdTestSupport {

    @Test
    public void addRenameRecolourListAndRemove() {
        UserDto user = signIn(addUser("activity"));
        // The action is given a Referer from the application's index page before it is fetched and
        // initialized.
        header("Referer", "http://localhost/index.html");
        ActivityActionImpl page = component("activityAction");
        assertNull(page.initialize());
        // addUser("activity") gives a user whose display name reads "activity,Test".
        assertEquals("activity,Test", page.getUserName());

        // The nanoTime suffix keeps names unique, because own returns the first entry whose name
        // matches and rows from earlier runs may share a plain name.
        String name = "act" + System.nanoTime();
        JSONObject first = add(name + "a", "first one", 3);
        JSONObject second = add(name + "b", "second one", 4);
        // JSON values come back as strings, so colour 3 reads "3".
        assertEquals("3", first.getString("colorId"));
        // A new activity gets a feed token exactly TOKEN_LENGTH characters long.
        assertEquals(FeedTokenServiceImpl.TOKEN_LENGTH, first.getString("feedToken").length());

        ActivityAjaxImpl form = form(first.getLong("id"));
        form.setActivityName(name + "renamed");
        form.setIsSendMail(true);
        assertNull(form.update());
        // The component is fetched again between the two writes, so updateActivityColor starts
        // from a fresh request holding only the activity id and the colour.
        form = form(first.getLong("id"));
        form.setColorId(7);
        assertNull(form.updateActivityColor());
        JSONObject renamed = own(name + "renamed");
        // The rename form never set a description, yet "first one" from add is still there.
        assertEquals("first one", renamed.getString("description"));
        // setIsSendMail(true) is stored and listed as "1".
        assertEquals("1", renamed.getString("isSendMail"));
        assertEquals("7", renamed.getString("colorId"));
        // Editing an activity leaves its feed token unchanged.
        assertEquals(first.getString("feedToken"), renamed.getString("feedToken"));
        assertTrue(((ActivityAjaxImpl) component("activityAjax")).getOwnActivitiesForSelectMenu()
                .contains("\"value\":\"" + name + "renamed\""));

        form = form(first.getLong("id"));
        form.setLimit(10);
        form.setCurrentPageNumber(1);
        // Lists members for page 1 with a limit of 10.
        JSONObject members = js(form.getMembersByActivityId());
        // The creator is the only member, shown with roleId 1, and results counts that one row.
        assertEquals(user.getUserId(), members.getJSONArray("members").getJSONObject(0).getLong("userId"));
        assertEquals(1, members.getJSONObject("page").getInt("results"));
        assertEquals(1, members.getJSONObject("role").getInt("roleId"));

        // A successful remove returns null; afterwards the activity is gone from the list.
        assertNull(form(second.getLong("id")).remove());
        assertNull(own(name + "b"));
    }

    @Test
    public void anActivityThatHoldsATaskIsNotRemoved() {
        UserDto user = signIn(addUser("activity"));
        String name = "act" + System.nanoTime();
        long id = add(name, "", 1).getLong("id");
        long task = TaskListTest.add(id, "task", null, null);
        // remove answers "[ERROR]" while a task belongs to the activity, and the activity stays
        // listed under the same id.
        assertEquals("[ERROR]", form(id).remove());
        assertEquals(id, own(name).getLong("id"));

        TaskListTest.move(Classification.TRASH, 0, task);
        // taskAjax is fetched in a new request after the move.
        request();
        // Only once the trash is emptied (emptyTrashBox answers "1") does remove succeed.
        assertEquals("1", ((TaskAjaxImpl) component("taskAjax")).emptyTrashBox());
        assertNull(form(id).remove());
        assertNull(own(name));
    }

    @Test
    public void aMissingFeedTokenIsCreatedWhenListing() {
        UserDto user = signIn(addUser("activity"));
        String name = "act" + System.nanoTime();
        JSONObject activity = add(name, "", 1);
        ((FeedTokenService) component("feedTokenService")).deleteByActivityIdAndUserId(activity.getLong("id"),
                user.getUserId());
        // Listing after the token row is deleted produces a new token of full length that differs
        // from the old one.
        String token = own(name).getString("feedToken");
        assertEquals(FeedTokenServiceImpl.TOKEN_LENGTH, token.length());
        assertNotEquals(activity.getString("feedToken"), token);
        // A second listing returns the same token, so the new token is stored rather than made
        // fresh on each read.
        assertEquals(token, own(name).getString("feedToken"));
    }

    /** Adds an activity through the form and returns it as the own-activities list shows it. */
    static JSONObject add(String name, String description, int colorId) {
        // Id 0 stands for a new activity, as no existing row is targeted.
        ActivityAjaxImpl form = form(0);
        form.setActivityName(name);
        form.setDescription(description);
        form.setColorId(colorId);
        // add returns null on success; the result is then read back from the list, so callers see
        // the stored id, colour and token.
        assertNull(form.add());
        return own(name);
    }

    /** The signed-in user's activity of that name from getOwnActivities, or null. */
    static JSONObject own(String name) {
        request();
        JSONArray activities = js(((ActivityAjaxImpl) component("activityAjax")).getOwnActivities())
                .getJSONArray("activities");
        // Linear scan that returns the first match; null when no name matches.
        for (int i = 0; i < activities.size(); i++) {
            if (name.equals(activities.getJSONObject(i).getString("name"))) {
                return activities.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Fetches activityAjax in a new request and sets the target activity id, so no setter from a
     * previous call carries over.
     */
    private static ActivityAjaxImpl form(long activityId) {
        request();
        ActivityAjaxImpl form = component("activityAjax");
        form.setActivityId(activityId);
        return form;
    }
}
