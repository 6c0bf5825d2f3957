/*
 * Adapts a SearchInterceptor to Seasar's AbstractInterceptor type by forwarding every method
 * invocation to it unchanged.
 */
package org.seasar.tugboat.search.interceptors;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.framework.aop.interceptors.AbstractInterceptor;

public class SearchInterceptorWrapper extends AbstractInterceptor {

    private static final long serialVersionUID = 432164123L;

    private SearchInterceptor interceptor;

    public SearchInterceptorWrapper(SearchInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        // The wrapped interceptor's result and any thrown exception pass straight through; a null
        // interceptor fails here, not in the constructor.
        return interceptor.invoke(invocation);
    }

}
