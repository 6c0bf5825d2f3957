/*
 * Integration tests that drive ActivityMemberAjaxImpl and ActivityAjaxImpl through the container
 * the base class boots. An owner creates an activity and adds another user. The tests then check
 * keyword lookups, the person list, paging, role change, what the member sees, and removal,
 * including refusal while the member is in charge of a task. Each step gets its own request
 * through form(), and signIn switches the session between owner and member.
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
import org.seasar.tugboat.gtd.contents.task.TaskListTest;
import org.seasar.tugboat.gtd.contents.task.page.impl.TaskAjaxImpl;
import org.seasar.tugboat.gtd.contents.activity.page.impl.ActivityAjaxImpl;
import org.seasar.tugboat.gtd.contents.activity.page.impl.ActivityMemberAjaxImpl;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.webservices.service.impl.FeedTokenServiceImpl;

/** The members of an activity: add, find, update, remove. */
public class ActivityMemberTest extends GtdTestSupport {

    @Test
    public void addFindUpdateAndRemoveAMember() {
        UserDto other = addUser("member");
        // signIn opens a new session, so every step below runs as the owner.
        UserDto owner = signIn(addUser("owner"));
        // nanoTime keeps the name unique across runs, since ActivityTest.own looks the activity up
        // by name.
        String name = "act" + System.nanoTime();
        long id = ActivityTest.add(name, "", 1).getLong("id");

        // Add reports success as an empty string. checkAlreadyExists then returns the role 2 that
        // form() set.
        assertEquals("", form(id, other).add());
        assertEquals(2, JSONObject.fromObject(form(id, other).checkAlreadyExists()).getInt("roleId"));
        // The list-item markup both lookups must contain for the added member's user ID.
        String li = "tgb:value=\"" + other.getUserId() + "\"";
        ActivityMemberAjaxImpl form = form(id, other);
        // The upper-case keyword must still match the lower-case name "member", so the lookup
        // ignores case.
        form.setSelectMemberChar("MEMBER");
        assertTrue(form.getActivityMembersByActivityIdAndKeyword().contains(li));
        form = form(id, other);
        form.setSelectMemberChar(other.getLoginId());
        // Searching by login ID returns the item labelled lastName,firstName, here "member,Test".
        assertTrue(form.getActivityMembers().contains(li + ">member,Test</li>"));

        form = form(id, other);
        form.setActivityIds(String.valueOf(id));
        // The order is an "All" entry, then the signed-in owner prefixed "[Me]", then the added
        // member.
        JSONArray persons = JSONArray.fromObject(form.getActivityMembersByActivities());
        assertEquals("All", persons.getJSONObject(0).getString("personLastName"));
        assertEquals("[Me] owner", persons.getJSONObject(1).getString("personLastName"));
        assertEquals(String.valueOf(other.getUserId()), persons.getJSONObject(2).getString("personId"));

        request();
        ActivityAjaxImpl activity = component("activityAjax");
        activity.setActivityId(id);
        // Limit 1 and page 1 with two members, owner and added user, give one member on the page
        // and 2 total pages.
        activity.setLimit(1);
        activity.setCurrentPageNumber(1);
        JSONObject members = js(activity.getMembersByActivityId());
        assertEquals(1, members.getJSONArray("members").size());
        assertEquals(2, members.getJSONObject("page").getInt("totalPages"));

        form = form(id, other);
        // The role goes from 2 to 1, and update also returns an empty string on success.
        form.setRoleId(1);
        assertEquals("", form.update());
        assertEquals(1, JSONObject.fromObject(form(id, other).checkAlreadyExists()).getInt("roleId"));

        signIn(other);
        JSONObject shared = ActivityTest.own(name);
        // The member's view of the shared activity must have a colorId other than 1 and a feed
        // token of exactly TOKEN_LENGTH characters.
        assertNotEquals(1, shared.getInt("colorId"));
        assertEquals(FeedTokenServiceImpl.TOKEN_LENGTH, shared.getString("feedToken").length());

        signIn(owner);
        // Remove signals success with null, unlike add and update. The membership is then gone and
        // the activity no longer appears for the member.
        assertNull(form(id, other).remove());
        assertNull(form(id, other).checkAlreadyExists());
        signIn(other);
        assertNull(ActivityTest.own(name));
    }

    @Test
    public void withoutActivityIdsThePersonsOfAllOwnActivitiesAreListed() {
        UserDto other = addUser("member");
        UserDto owner = signIn(addUser("owner"));
        long id = ActivityTest.add("act" + System.nanoTime(), "", 1).getLong("id");
        form(id, other).add();
        long id2 = ActivityTest.add("act" + System.nanoTime(), "", 1).getLong("id");
        form(id2, other).add();

        // With no activity IDs, persons from all of the owner's activities are listed. The member
        // belongs to both activities but appears once, giving 3 entries: All, owner, member.
        ActivityMemberAjaxImpl form = form(0, owner);
        form.setActivityIds("");
        JSONArray persons = JSONArray.fromObject(form.getActivityMembersByActivities());
        assertEquals(3, persons.size());
        assertEquals(String.valueOf(other.getUserId()), persons.getJSONObject(2).getString("personId"));
    }

    @Test
    public void aMemberInChargeOfATaskIsNotRemoved() {
        UserDto other = addUser("member");
        UserDto owner = signIn(addUser("owner"));
        long id = ActivityTest.add("act" + System.nanoTime(), "", 1).getLong("id");
        form(id, other).add();
        signIn(other);
        // A task created by the member in this activity makes the owner's removal return
        // "[ERROR]".
        long task = TaskListTest.add(id, "task", null, null);
        signIn(owner);
        assertEquals("[ERROR]", form(id, other).remove());

        signIn(other);
        // The task is moved to trash and the trash emptied, each in a fresh request, before
        // removal is tried again.
        TaskListTest.move(Classification.TRASH, 0, task);
        request();
        ((TaskAjaxImpl) component("taskAjax")).emptyTrashBox();
        signIn(owner);
        assertNull(form(id, other).remove());
    }

    /**
     * Builds a form in a new request for the given activity and user, with role 2. setUserId takes
     * an int, so the long ID is cast down.
     */
    private static ActivityMemberAjaxImpl form(long activityId, UserDto user) {
        request();
        ActivityMemberAjaxImpl form = component("activityMemberAjax");
        form.setActivityId(activityId);
        form.setUserId((int) user.getUserId());
        form.setRoleId(2);
        return form;
    }
}
