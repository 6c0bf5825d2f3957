// Stand-in for Seasar2's S2ContainerFilter (org.seasar.framework.container.filter.S2ContainerFilter):
// binds each request (and through it the session) to the container while the request runs.
package org.seasar.framework.container.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.seasar.framework.container.impl.ExternalContext;

public class S2ContainerFilter implements Filter {

    public void init(FilterConfig config) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest previous = ExternalContext.getRequest();
        HttpServletResponse previousResponse = ExternalContext.getResponse();
        // This stub binds the request and response to a static ExternalContext, whereas Seasar2
        // sets them on the singleton container's external context.
        ExternalContext.bind((HttpServletRequest) request, (HttpServletResponse) response);
        try {
            chain.doFilter(request, response);
        } finally {
            if (previous == null) {
                ExternalContext.unbind();
            } else {
                ExternalContext.bind(previous, previousResponse);
            }
        }
    }

    public void destroy() {
    }
}
