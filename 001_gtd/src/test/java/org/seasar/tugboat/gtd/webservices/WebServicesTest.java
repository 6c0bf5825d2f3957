/*
 * Exercises the REST servlet through ServletCall with WSSE sign-in. wsse first fetches a nonce and
 * creation time from /authorize, then builds an X-WSSE header whose digest is Base64 of SHA-1 over
 * nonce, creation time and password. restCall adds the JSON Accept header and that X-WSSE header
 * to every call, and rest also demands status 200. The tests cover task and activity management,
 * member roles, the status codes for bad sign-ins or paths, and Atom answers.
 */
package org.seasar.tugboat.gtd.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.seasar.tugboat.gtd.GtdTestSupport;
import org.seasar.tugboat.gtd.container.entity.WebServiceSecurity;
import org.seasar.tugboat.gtd.container.servlet.RESTfulWebServiceServlet;
import org.seasar.tugboat.gtd.contents.login.service.WebServiceAuthService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/** REST web services (/webservice/*) with WSSE authentication. */
public class WebServicesTest extends GtdTestSupport {

    @Test
    public void clientManagesTasksByWsse() throws Exception {
        UserDto user = addUser("rest");
        String wsse = wsse(user, "pw");
        // The user's first listed activity is used as the target of every task call here.
        String activity = JSONArray.fromObject(rest("GET", "/activity", wsse)).getJSONObject(0).getString("id");

        // The title is sent as undecoded UTF-8 bytes, and reading it back as the original text
        // shows the servlet decodes it as UTF-8.
        long first = Long.parseLong(rest("POST", "/task", wsse, "activity", activity,
                "title", undecoded("日本語のタスク"), "description", "d1", "due", "20301231"));
        long second = Long.parseLong(rest("POST", "/task", wsse, "activity", activity,
                "title", "second", "description", "d2", "due", "20301231"));
        assertEquals("日本語のタスク", JSONObject.fromObject(rest("GET", "/task/" + first, wsse)).getString("title"));

        // Folder, status, class and people are 0 and the limit is 10; the offset is appended last.
        String list = "/task/folder/0/statuses/0/classes/0/activities/" + activity + "/people/0/limit/10/offset/";
        assertEquals(2, JSONArray.fromObject(rest("GET", list + "0", wsse)).size());
        // With two tasks, offset 0 gives both and offset 1 gives one, so the offset counts skipped
        // rows, not pages.
        assertEquals(1, JSONArray.fromObject(rest("GET", list + "1", wsse)).size());

        rest("PUT", "/task/" + first, wsse, "activity", activity, "status", "2", "classification", "1",
                "title", "renamed", "description", "d1", "due", "20301231");
        assertEquals("renamed", JSONObject.fromObject(rest("GET", "/task/" + first, wsse)).getString("title"));
        // The override header, upper case and so sent as a header, turns this POST into a PUT that
        // changes only classification and status.
        rest("POST", "/task/" + second, wsse, "X-HTTP-Method-Override", "PUT", "classification", "99", "status", "1");
        assertEquals(1, JSONObject.fromObject(rest("GET", "/task/action/getFolderRecords", wsse)).getInt("trash"));
        // emptyTrash is reached by a plain GET, after which the trash count is expected to drop
        // from 1 to 0.
        rest("GET", "/task/action/emptyTrash", wsse);
        assertEquals(0, JSONObject.fromObject(rest("GET", "/task/action/getFolderRecords", wsse)).getInt("trash"));
    }

    @Test
    public void clientManagesActivitiesAndMembersByWsse() throws Exception {
        UserDto user = addUser("restact");
        UserDto mate = addUser("restmate");
        String wsse = wsse(user, "pw");
        rest("POST", "/activity", wsse, "name", undecoded("活動"), "description", "shared", "color", "3");
        // The name went out undecoded but is found by its decoded text in the list's value field.
        String activity = find(JSONArray.fromObject(rest("GET", "/activity", wsse)), "value", "活動").getString("id");
        rest("PUT", "/activity/" + activity, wsse, "name", "renamed", "description", "shared", "color", "4");
        assertEquals("renamed", find(JSONArray.fromObject(rest("GET", "/activity", wsse)), "id", activity).getString("value"));

        String mateId = String.valueOf(mate.getUserId());
        // The mate is added with role 2 and then changed to role 1, which the member list must
        // then show.
        rest("POST", "/activitymember", wsse, "id", mateId, "roleId", "2", "activityId", activity);
        rest("PUT", "/activitymember", wsse, "id", mateId, "roleId", "1", "activityId", activity);
        JSONArray members = JSONArray.fromObject(rest("GET", "/activitymember/activityId/" + activity, wsse));
        assertEquals("1", find(members, "userId", mateId).getString("roleId"));
        // The test expects the member's lastName to equal the login name given to addUser.
        assertEquals("restmate", JSONObject.fromObject(rest("GET", "/activitymember/activityId/" + activity
                + "/userId/" + mateId, wsse)).getString("lastName"));
        assertEquals(mateId, JSONArray.fromObject(rest("GET", "/activitymember/keyword/" + mate.getLoginId(), wsse))
                .getJSONObject(0).getString("id"));

        // After the delete, find returns null because no listed activity has that id.
        rest("DELETE", "/activity/" + activity, wsse);
        assertNull(find(JSONArray.fromObject(rest("GET", "/activity", wsse)), "id", activity));
    }

    @Test
    public void aWrongDigestIsUnauthorizedAndAnUnknownOrExpiredNonceNotAcceptable() throws Exception {
        UserDto user = addUser("restwrong");
        // A digest made with the wrong password fails the check and gives 401.
        assertEquals(401, restCall("GET", "/activity", wsse(user, "not the password")).status);
        // Only the Nonce value is replaced by one never issued, and an unknown nonce gives 406
        // rather than 401.
        String unknownNonce = wsse(user, "pw").replaceAll("Nonce=\"[^\"]*\"", "Nonce=\"unknown\"");
        assertEquals(406, restCall("GET", "/activity", unknownNonce).status);
        // A nonce is stored with a creation time 3600000 ms, one hour, in the past, then used with
        // the right password.
        WebServiceSecurity anHourAgo = new WebServiceSecurity();
        anHourAgo.setNonce("givenAnHourAgo");
        // The time is formatted in the shape /authorize hands out, so only its age differs from a
        // fresh one.
        anHourAgo.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() - 3600000)));
        ((WebServiceAuthService) component("webServiceAuthService")).add(anHourAgo);
        assertEquals(406, restCall("GET", "/activity", wsse(user, "pw", anHourAgo.getNonce(), anHourAgo.getCreatedAt())).status);
        // The regex removes the PasswordDigest pair with its trailing comma and space, leaving a
        // header with no digest, which gives 401.
        assertEquals(401, restCall("GET", "/activity", wsse(user, "pw").replaceAll("PasswordDigest=\"[^\"]*\", ", "")).status);
        assertEquals(404, restCall("GET", "/nothing", wsse(user, "pw")).status);
        // restCall still puts X-WSSE with a null value; the map keeps it, so getHeader gives null
        // as if the header were absent.
        assertEquals(401, restCall("GET", "/activity", null).status);
        // The root path with no header gives 406.
        assertEquals(406, restCall("GET", "/", null).status);
    }

    @Test
    public void atomAnswersCarryTheTaskModules() throws Exception {
        // These calls bypass restCall, so request is called here as restCall does before each
        // call.
        request();
        String token = ServletCall.call(new RESTfulWebServiceServlet(), "GET", "/authorize",
                "Accept", "application/atom+xml").body;
        assertTrue(token, token.contains("<tgb:nonce>"));

        UserDto user = addUser("restatom");
        String wsse = wsse(user, "pw");
        String activity = JSONArray.fromObject(rest("GET", "/activity", wsse)).getJSONObject(0).getString("id");
        String id = rest("POST", "/task", wsse, "activity", activity, "title", "atom", "description", "d", "due", "");
        request();
        // The header is passed by hand since restCall would force the JSON Accept type.
        String task = ServletCall.call(new RESTfulWebServiceServlet(), "GET", "/task/" + id,
                "Accept", "application/atom+xml", "X-WSSE", wsse).body;
        assertTrue(task, task.contains("<tgb:detail>") && task.contains("<name>restatom,Test</name>"));
    }

    // ---------------------------------------------------------------- helpers

    /** A token from webservice.authorize, then the X-WSSE header of the user with that password. */
    static String wsse(UserDto user, String password) throws Exception {
        // /authorize needs no header; its JSON carries the nonce and createdAt that go into the
        // digest. The tests reuse one header for many calls and expect each to succeed.
        JSONObject token = JSONObject.fromObject(rest("GET", "/authorize", null));
        return wsse(user, password, token.getString("nonce"), token.getString("createdAt"));
    }

    static String wsse(UserDto user, String password, String nonce, String created) {
        // The nonce is used as the plain string, not decoded; SHA-1 gives 20 bytes, which Base64
        // turns into 28 characters.
        String digest = new String(Base64.encodeBase64(DigestUtils.sha(nonce + created + password)));
        return "UsernameToken Username=\"" + user.getLoginId() + "\", PasswordDigest=\"" + digest
                + "\", Nonce=\"" + nonce + "\", Created=\"" + created + "\"";
    }

    /** A JSON call that must succeed; its answer. */
    static String rest(String method, String pathInfo, String wsse, String... keyValues) throws Exception {
        ServletCall call = restCall(method, pathInfo, wsse, keyValues);
        // The body is the assertion message, so a wrong status shows the server's answer.
        assertEquals(call.body, 200, call.status);
        return call.body;
    }

    static ServletCall restCall(String method, String pathInfo, String wsse, String... keyValues) throws Exception {
        // Four slots for the fixed headers go first; with 6 caller strings the array holds 10.
        String[] all = new String[keyValues.length + 4];
        // The fixed pairs come first, so a caller passing the same key later in keyValues
        // overrides them in the map.
        System.arraycopy(new String[] { "Accept", "application/json", "X-WSSE", wsse }, 0, all, 0, 4);
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        request();
        return ServletCall.call(new RESTfulWebServiceServlet(), method, pathInfo, all);
    }

    /** A parameter as the container hands it to the REST servlet: its UTF-8 bytes, undecoded. */
    static String undecoded(String value) {
        // Each UTF-8 byte becomes one ISO-8859-1 character, so the 7-character task title becomes
        // 21 characters.
        return new String(value.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    /**
     * Returns the first object whose value for the key equals the given string, or null when none
     * does.
     */
    static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (value.equals(array.getJSONObject(i).getString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }
}
