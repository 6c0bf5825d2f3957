package org.seasar.tugboat.gtd.container.servlet;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Hands the request parameters over undecoded (one ISO-8859-1 char per byte), as the container the
 * web services were written for did: RESTfulWebServiceServlet decodes its String parameters itself
 * (ISO-8859-1 bytes read as UTF-8). The form body follows the request's character encoding; Jetty
 * reads the query string in the one named by its request attribute
 * org.eclipse.jetty.server.Request.queryEncoding.
 */
public class UndecodedParameterFilter implements Filter {

    private static final String ENCODING = "ISO-8859-1";

    public void init(FilterConfig config) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        request.setCharacterEncoding(ENCODING);
        request.setAttribute("org.eclipse.jetty.server.Request.queryEncoding", ENCODING);
        chain.doFilter(request, response);
    }

    public void destroy() {
    }
}
