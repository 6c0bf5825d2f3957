/*
 * Covers the administrator's user screens: userAdminAjax for adding, listing, counting, updating
 * and deleting users, and userAdminAction for importing an Excel sheet, listing and signing out.
 * Before each test a new session is opened and signed in through loginAdminAjax, so every test
 * runs as the administrator. form() begins a new request and fills in a complete user, so a test
 * sets only the fields it checks. upload() builds the sheet in memory with POI and serves it
 * through a proxy UploadedFile.
 */
package org.seasar.tugboat.gtd.contents.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.container.exception.SystemAuthorizationRuntimeException;
import org.seasar.tugboat.gtd.contents.login.page.impl.LoginAdminAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.page.impl.UserAdminActionImpl;
import org.seasar.tugboat.gtd.contents.user.page.impl.UserAdminAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.service.UserService;

/** The administrator's user list, form and Excel import. */
public class UserAdminTest extends GtdTestSupport {

    @Before
    public void signInAsAdministrator() {
        // A new session keeps the administrator sign-in apart from any earlier user's session.
        newSession();
        LoginAdminAjaxImpl admin = component("loginAdminAjax");
        admin.setUserId("admin");
        admin.setPassWord("admin");
        assertEquals("", admin.login());
        // A new request after the login, so each test starts from a fresh request in that session.
        request();
    }

    @Test
    public void addListUpdateDeleteAndCount() {
        String loginId = "form" + System.nanoTime();
        UserAdminAjaxImpl form = form(loginId, "bad address");
        // An invalid address is refused with the field name email.
        assertEquals("email", form.add());

        form = form(loginId, loginId + "@example.com");
        long id = JSONObject.fromObject(form.add()).getLong("userId");
        // More than one user exists: at least the administrator and the one just added.
        assertTrue(Integer.parseInt(((UserAdminAjaxImpl) component("userAdminAjax")).getCount()) > 1);
        assertTrue(JSONArray.fromObject(form.list()).toString().contains(loginId));
        // A second add with the same login id answers with an empty string instead of the user
        // JSON.
        assertEquals("", form(loginId, "again@example.com").add());

        form = form(loginId, "changed@example.com");
        form.setUserId(id);
        form.setLastName("変更");
        JSONObject updated = JSONObject.fromObject(form.update());
        assertEquals("changed@example.com", updated.getString("email"));
        assertEquals("変更", updated.getString("lastName"));

        form = form(loginId, "changed@example.com");
        form.setUserId(id);
        form.delete();
        assertTrue(!JSONArray.fromObject(form(loginId, "x@example.com").list()).toString().contains(loginId));
    }

    @Test
    public void importAddsEachRowOrReportsIt() throws IOException {
        String prefix = "xls" + System.nanoTime();
        UserAdminActionImpl page = component("userAdminAction");
        // Row one is the header. The data rows test a numeric password and role, a text role, a
        // login that already exists and a row with no role.
        page.setUploadedFile(upload(new Object[][] {
            { "login", "password", "email", "last", "first", "role" },
            { prefix + "a", 1234d, "a@example.com", "佐藤", "花子", 2d },
            { prefix + "b", "pw", "b@example.com", "Suzuki", "Ichiro", "2" },
            { "admin", "x", "x@example.com", "X", "Y", 2d },
            { prefix + "c", "pw", "c@example.com", "No", "Role", null } }));
        assertEquals(null, page.addFromXls());
        assertEquals("User id: admin is already exist. [line=4]<br>xls file's format is wrong. [line=5]", page.getMessage());

        UserService users = component("userService");
        assertEquals(prefix + "a", users.getUserById(find(prefix + "a").getUserId()).getLoginId());
        // The numeric cell 1234.0 is stored as the password 1234, with no decimal part.
        assertEquals("1234", find(prefix + "a").getPassword());

        request();
        page = component("userAdminAction");
        assertEquals(null, page.initialize());
        // initialize, run in a new request, fills getUserDtos with the imported users.
        assertTrue(java.util.Arrays.toString(page.getUserDtos()).contains(prefix + "b"));
    }

    @Test
    public void signOutEndsTheAdministratorSession() {
        // logout answers login, and the call after it, in a new request, must be refused.
        assertEquals("login", ((UserAdminActionImpl) component("userAdminAction")).logout());
        request();
        try {
            ((UserAdminAjaxImpl) component("userAdminAjax")).getCount();
            fail("the user administration after sign-out must be refused");
        } catch (SystemAuthorizationRuntimeException expected) {
            assertEquals("Not Exists session", expected.getMessageId());
        }
    }

    private static UserDto find(String loginId) {
        // Scans the users from getUsers(0, -1) for the login id. If none matches, it fails with an
        // AssertionError naming that id.
        for (UserDto u : ((UserService) component("userService")).getUsers(0, -1)) {
            if (loginId.equals(u.getLoginId())) {
                return u;
            }
        }
        throw new AssertionError(loginId);
    }

    private static UserAdminAjaxImpl form(String loginId, String email) {
        request();
        UserAdminAjaxImpl form = component("userAdminAjax");
        form.setLoginId(loginId);
        form.setPassword("pw");
        form.setEmail(email);
        form.setLastName("Form");
        form.setFirstName("Test");
        form.setRoleId(2);
        form.setLimit(-1);
        return form;
    }

    private static UploadedFile upload(Object[][] rows) throws IOException {
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet sheet = book.createSheet("users");
        for (int i = 0; i < rows.length; i++) {
            HSSFRow row = sheet.createRow(i);
            for (int j = 0; j < rows[i].length; j++) {
                // Double values become numeric cells. Anything else, null included, is cast to
                // String and goes through the String setter.
                if (rows[i][j] instanceof Double) {
                    row.createCell(j).setCellValue((Double) rows[i][j]);
                } else {
                    row.createCell(j).setCellValue((String) rows[i][j]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        final byte[] bytes = out.toByteArray();
        // Only getInputStream answers, each time with a new stream over the same bytes. Every
        // other method of the proxy returns null.
        return (UploadedFile) java.lang.reflect.Proxy.newProxyInstance(UserAdminTest.class.getClassLoader(),
                new Class<?>[] { UploadedFile.class }, (p, m, a) -> "getInputStream".equals(m.getName())
                        ? new ByteArrayInputStream(bytes) : null);
    }
}
