/*
 * Drives one HTTP request through a servlet without a web server. The key/value pairs are split
 * into headers and parameters, and the request and response are dynamic proxies whose handlers
 * answer from those maps and record status, redirect target and written text into the returned
 * ServletCall. The servlet is initialised and serviced once; callers then read status, body and
 * location.
 */
package org.seasar.tugboat.gtd.webservices;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One request to a servlet as web.xml maps it (servlet path + path info), with the request and
 * response built from java.lang.reflect.Proxy; the container stays the one GtdTestSupport booted.
 */
public final class ServletCall {

    /**
     * Stays 200 unless the servlet calls setStatus or sendRedirect.
     */
    public int status = 200;

    public String body;

    /**
     * Set only by sendRedirect; null otherwise.
     */
    String location;

    private ServletCall() {
    }

    /** keyValues: header names start with an upper-case letter, the rest are parameters. */
    public static ServletCall call(HttpServlet servlet, String method, String pathInfo, String... keyValues)
            throws Exception {
        Map<String, String> headers = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        // Keys and values must come in pairs and keys must not be empty; a key such as "Accept"
        // goes to headers, "title" to parameters.
        for (int i = 0; i < keyValues.length; i += 2) {
            (Character.isUpperCase(keyValues[i].charAt(0)) ? headers : params).put(keyValues[i], keyValues[i + 1]);
        }
        Map<String, Object> attributes = new HashMap<String, Object>();
        ServletCall answer = new ServletCall();
        StringWriter out = new StringWriter();
        // Request attributes are kept in a map, so a value the servlet sets can be read back
        // within this one call.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
                ServletCall.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
                (self, m, args) -> {
                    switch (m.getName()) {
                    case "getMethod": return method;
                    case "getPathInfo": return pathInfo;
                    case "getContextPath": return "";
                    case "getHeader": return headers.get(args[0]);
                    case "getParameter": return params.get(args[0]);
                    case "getParameterNames": return Collections.enumeration(params.keySet());
                    case "getAttribute": return attributes.get(args[0]);
                    case "setAttribute": attributes.put((String) args[0], args[1]); return null;
                    // Any other method answers null; for a method with a primitive return type the
                    // proxy then throws NullPointerException, so such calls only work once given a
                    // case here.
                    default: return null;
                    }
                });
        // The response proxy writes into the ServletCall being built, which is why answer exists
        // before the proxies.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(
                ServletCall.class.getClassLoader(), new Class<?>[] { HttpServletResponse.class },
                (self, m, args) -> {
                    switch (m.getName()) {
                    case "setStatus": answer.status = (Integer) args[0]; return null;
                    // A redirect records status 302 and the target; the path is stored as given.
                    case "sendRedirect": answer.status = 302; answer.location = (String) args[0]; return null;
                    // Each call makes a new PrintWriter over the same StringWriter, and
                    // PrintWriter over a Writer adds no buffer, so all output reaches out without
                    // a flush.
                    case "getWriter": return new PrintWriter(out);
                    default: return null;
                    }
                });
        // Each caller passes a fresh servlet, so init runs once per call before service.
        servlet.init(null);
        servlet.service(request, response);
        answer.body = out.toString();
        return answer;
    }
}
