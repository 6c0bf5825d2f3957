/*
 * Checks three application-wide endpoints. Two come from applicationCommonAjax: the signed-in
 * user's login info and the about box's major version. The third is the error page action, whose
 * message is the ERROR_MESSAGE attribute of the current request.
 */
package org.seasar.tugboat.gtd.contents.common;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.contents.common.page.ApplicationCommonAjax;
import org.seasar.tugboat.gtd.contents.common.page.ErrorPageAction;
import org.seasar.tugboat.gtd.contents.common.page.impl.ErrorPageActionImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/** The signed-in user, the about box and the error pages. */
public class ApplicationCommonTest extends GtdTestSupport {

    @Test
    public void signedInUserAndAboutInfo() {
        UserDto user = signIn(addUser("common"));
        ApplicationCommonAjax common = component("applicationCommonAjax");
        assertEquals(user.getLoginId(), JSONObject.fromObject(common.getLoginUserInfo()).getString("loginId"));
        // The about info reports major number "1" under the key majourNum, spelled as the JSON has
        // it.
        assertEquals("1", JSONObject.fromObject(common.getAboutInfo()).getString("majourNum"));
    }

    @Test
    public void errorPageShowsTheRequestsMessage() {
        // A new session with nobody signed in, since the error page is read without a login.
        newSession();
        ((HttpServletRequest) container().getComponent(HttpServletRequest.class))
                .setAttribute("ERROR_MESSAGE", "Invalid Access");
        ErrorPageAction page = component("errorPageAction");
        assertEquals(null, page.initialize());
        assertEquals("Invalid Access", ((ErrorPageActionImpl) page).getErrorMessage());
    }
}
