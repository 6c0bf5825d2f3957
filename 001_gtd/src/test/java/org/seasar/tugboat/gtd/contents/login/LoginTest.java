/*
 * Covers sign-in and sign-out for users and for administrators, reading the session's login user
 * through SessionUtil after each step. After sign-out SessionUtil still returns a user object, but
 * with id 0. An Ajax call made after sign-out throws SystemAuthorizationRuntimeException. Both
 * sign-out paths, the page action and the Ajax component, are checked for each kind of login.
 */
package org.seasar.tugboat.gtd.contents.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.exception.SystemAuthorizationRuntimeException;
import org.seasar.tugboat.gtd.contents.login.page.LoginAction;
import org.seasar.tugboat.gtd.contents.login.page.LoginAdminAction;
import org.seasar.tugboat.gtd.contents.login.page.impl.LoginAdminAjaxImpl;
import org.seasar.tugboat.gtd.contents.login.page.impl.LoginAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.page.UserAjax;

/** User and administrator sign-in and sign-out. */
public class LoginTest extends GtdTestSupport {

    @Test
    public void userSignsInAndOut() {
        UserDto user = signIn(addUser("login"));
        // While signed in, the Ajax call returns without throwing.
        assertEquals(user.getLoginId(), SessionUtil.getLoginUser().getLoginId());
        ((UserAjax) component("userAjax")).getUserInfo();

        ((LoginAction) component("loginAction")).logout();
        // A new request after logout, so the next component sees the ended session.
        request();
        try {
            ((UserAjax) component("userAjax")).getUserInfo();
            fail("an Ajax call after sign-out must be refused");
        } catch (SystemAuthorizationRuntimeException expected) {
            assertEquals("Not Exists session", expected.getMessageId());
        }

        // Signs in again so that the Ajax logout can be checked separately from the action logout.
        signIn(user);
        ((LoginAjaxImpl) component("loginAjax")).logout();
        assertEquals(0, SessionUtil.getLoginUser().getUserId());
    }

    @Test
    public void wrongPasswordIsRefused() {
        UserDto user = addUser("wrong");
        newSession();
        LoginAjaxImpl login = component("loginAjax");
        login.setUserId(user.getLoginId());
        login.setPassWord("not the password");
        // A wrong password answers "[ERROR]" and leaves user id 0 in the session.
        assertEquals("[ERROR]", login.login());
        assertEquals(0, SessionUtil.getLoginUser().getUserId());
    }

    @Test
    public void onlyAnAdministratorSignsInToTheAdminTool() {
        newSession();
        LoginAdminAjaxImpl admin = component("loginAdminAjax");
        // An ordinary user's login id is refused by the administrator login with "[ERROR]".
        admin.setUserId(addUser("notadmin").getLoginId());
        admin.setPassWord("pw");
        assertEquals("[ERROR]", admin.login());

        request();
        admin = component("loginAdminAjax");
        admin.setUserId("admin");
        admin.setPassWord("admin");
        // The admin/admin account exists in the test database, and a successful administrator
        // login answers an empty string.
        assertEquals("", admin.login());
        assertEquals("admin", SessionUtil.getLoginAdminUser().getLoginId());

        request();
        ((LoginAdminAction) component("loginAdminAction")).logout();
        assertEquals(0, SessionUtil.getLoginAdminUser().getUserId());

        request();
        admin = component("loginAdminAjax");
        admin.setUserId("admin");
        admin.setPassWord("admin");
        // This login is not asserted; it only sets up a signed-in administrator for the Ajax
        // logout below.
        admin.login();
        ((LoginAdminAjaxImpl) component("loginAdminAjax")).logout();
        assertEquals(0, SessionUtil.getLoginAdminUser().getUserId());
    }
}
