// Part of the Seasar2 container stand-in: binds the current HTTP request to the thread so that
// request and session scoped components and HttpServletRequest lookups find it.
// Without a bound request (tests, batch jobs) one shared map stands in for the request and the session.
package org.seasar.framework.container.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class ExternalContext {

    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<HttpServletRequest>();

    private static final ThreadLocal<HttpServletResponse> RESPONSE = new ThreadLocal<HttpServletResponse>();

    private static final Map<String, Object> DETACHED = new ConcurrentHashMap<String, Object>();

    private ExternalContext() {
    }

    public static void bind(HttpServletRequest request, HttpServletResponse response) {
        REQUEST.set(request);
        RESPONSE.set(response);
    }

    public static void unbind() {
        REQUEST.remove();
        RESPONSE.remove();
    }

    public static HttpServletRequest getRequest() {
        return REQUEST.get();
    }

    public static HttpServletResponse getResponse() {
        return RESPONSE.get();
    }

    /** Empties the shared map that stands in for the request and the session outside HTTP. */
    public static void clearDetached() {
        DETACHED.clear();
    }

    static Object getScoped(String key, boolean session) {
        HttpServletRequest request = REQUEST.get();
        if (request == null) {
            return DETACHED.get(key);
        }
        if (session) {
            return request.getSession(true).getAttribute(key);
        }
        return request.getAttribute(key);
    }

    static void setScoped(String key, Object value, boolean session) {
        HttpServletRequest request = REQUEST.get();
        if (request == null) {
            DETACHED.put(key, value);
        } else if (session) {
            request.getSession(true).setAttribute(key, value);
        } else {
            request.setAttribute(key, value);
        }
    }
}
