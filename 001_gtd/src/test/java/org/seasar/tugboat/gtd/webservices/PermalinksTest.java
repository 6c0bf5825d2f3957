/*
 * Checks that the browse servlet answers a permalink with a redirect whose target depends on who
 * asks. A member of the task's activity goes to the task detail page, a signed-in outsider goes to
 * the invalid page, and a request with no signed-in user goes to the start page. browse returns
 * only the redirect location.
 */
package org.seasar.tugboat.gtd.webservices;

import static org.junit.Assert.assertEquals;
import static org.seasar.tugboat.gtd.webservices.WebServicesTest.rest;
import static org.seasar.tugboat.gtd.webservices.WebServicesTest.wsse;

import net.sf.json.JSONArray;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.container.servlet.TugboatBrowseServlet;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/** Permalinks /browse/tasks/N and /browse/meetings/N. */
public class PermalinksTest extends GtdTestSupport {

    @Test
    public void aTaskLinkLeadsAMemberToTheTaskAndOthersAway() throws Exception {
        UserDto user = addUser("browse");
        String wsse = wsse(user, "pw");
        String activity = JSONArray.fromObject(rest("GET", "/activity", wsse)).getJSONObject(0).getString("id");
        // An empty due parameter still creates the task.
        String id = rest("POST", "/task", wsse, "activity", activity, "title", "linked", "description", "d", "due", "");

        signIn(user);
        // The member is sent to the detail view, with the id from the path passed on as the id
        // parameter.
        assertEquals("/view/gtdTaskDetail.html?id=" + id, browse("/tasks/" + id));
        signIn(addUser("outsider"));
        // A user outside the task's activity lands on the invalid page instead.
        assertEquals("/view/invalidError.html", browse("/tasks/" + id));
        // After a new session no one is signed in, so the link leads to the start page.
        newSession();
        assertEquals("/index.html", browse("/tasks/" + id));
    }

    @Test
    public void aMeetingLinkOfAnotherActivityLeadsToTheInvalidPage() throws Exception {
        signIn(addUser("browsemeeting"));
        // A meeting id the user cannot reach, a non-numeric id and an empty id all land on the
        // invalid page.
        assertEquals("/view/invalidError.html", browse("/meetings/999999999"));
        assertEquals("/view/invalidError.html", browse("/tasks/x"));
        assertEquals("/view/invalidError.html", browse("/tasks/"));
    }

    private static String browse(String pathInfo) throws Exception {
        // location stays null when the servlet answers without redirecting.
        return ServletCall.call(new TugboatBrowseServlet(), "GET", pathInfo).location;
    }
}
