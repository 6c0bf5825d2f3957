package org.seasar.tugboat.gtd;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import static org.junit.Assert.assertEquals;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.container.impl.ExternalContext;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivitiesDao;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityMembersDao;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.login.page.impl.LoginAjaxImpl;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.service.UserService;
import org.subethamail.wiser.Wiser;

/**
 * Boots the application's container from app.dicon once (against the schema in MariaDB, with mail
 * going to a local SMTP receiver), and plays the browser: each {@link #request()} is a new request
 * in the current session, {@link #newSession()} starts another visitor.
 */
public abstract class GtdTestSupport {

    protected static final Wiser SMTP = new Wiser();

    private static Map<String, Object> session = new HashMap<String, Object>();

    private static Map<String, String> headers = new HashMap<String, String>();

    static {
        SMTP.setHostname("127.0.0.1");
        SMTP.setPort(Integer.getInteger("tugboat.gtd.mail.port", 2525));
        SMTP.start();
        SingletonS2ContainerFactory.init();
    }

    protected static S2Container container() {
        return SingletonS2ContainerFactory.getContainer();
    }

    /** A new visitor: a fresh session (signed out) and a fresh request. */
    protected static void newSession() {
        session = new HashMap<String, Object>();
        headers = new HashMap<String, String>();
        request();
    }

    /** Starts a new request in the current session; request-scoped components are made anew. */
    protected static void request() {
        ExternalContext.bind(proxy(HttpServletRequest.class, new HashMap<String, Object>()),
                proxy(HttpServletResponse.class, new HashMap<String, Object>()));
    }

    /** Sets a request header (e.g. "Referer") on the requests of this visitor. */
    protected static void header(String name, String value) {
        headers.put(name, value);
    }

    /** Adds a user (with a personal activity) as the administrator's form does; the password is "pw". */
    protected static UserDto addUser(String name) {
        UserDto user = new UserDto();
        user.setLoginId(name + System.nanoTime());
        user.setPassword("pw");
        user.setEmail(user.getLoginId() + "@example.com");
        user.setLastName(name);
        user.setFirstName("Test");
        user.setRoleId(2);
        return ((UserService) component("userService")).addUser(user);
    }

    /** Signs the user in, in a new session, as the sign-in page does. */
    protected static UserDto signIn(UserDto user) {
        newSession();
        LoginAjaxImpl login = component("loginAjax");
        login.setUserId(user.getLoginId());
        login.setPassWord("pw");
        assertEquals("", login.login());
        request();
        return user;
    }

    /** The user's personal activity. */
    protected static long ownActivity(UserDto user) {
        return ((ActivitiesDao) component("activitiesDao")).selectOwnActivities(user.getUserId())[0].getId();
    }

    /** Makes the user a member of the other user's personal activity and returns it. */
    protected static long join(UserDto user, UserDto owner) {
        ActivityMember member = new ActivityMember();
        member.setActivityId(ownActivity(owner));
        member.setUserId(user.getUserId());
        member.setRoleId(2);
        ((ActivityMembersDao) component("activityMembersDao")).insert(member);
        return member.getActivityId();
    }

    /** An Ajax answer written as a parenthesized JavaScript object, "({...})". */
    protected static JSONObject js(String answer) {
        return JSONObject.fromObject(answer.substring(1, answer.length() - 1));
    }

    @SuppressWarnings("unchecked")
    protected static <T> T component(String name) {
        return (T) container().getComponent(name);
    }

    private static <T> T proxy(Class<T> type, Map<String, Object> attributes) {
        Object p = Proxy.newProxyInstance(GtdTestSupport.class.getClassLoader(), new Class<?>[] { type },
                (self, method, args) -> {
                    String m = method.getName();
                    Map<String, Object> scope = type == HttpSession.class ? session : attributes;
                    if (m.equals("getAttribute")) {
                        return scope.get(args[0]);
                    } else if (m.equals("setAttribute")) {
                        scope.put((String) args[0], args[1]);
                    } else if (m.equals("removeAttribute")) {
                        scope.remove(args[0]);
                    } else if (m.equals("getSession")) {
                        return proxy(HttpSession.class, session);
                    } else if (m.equals("getHeader")) {
                        return headers.get(args[0]);
                    } else if (m.equals("getContextPath")) {
                        return "";
                    } else if (m.equals("hashCode")) {
                        return System.identityHashCode(self);
                    } else if (m.equals("equals")) {
                        return self == args[0];
                    }
                    return null;
                });
        return type.cast(p);
    }
}
