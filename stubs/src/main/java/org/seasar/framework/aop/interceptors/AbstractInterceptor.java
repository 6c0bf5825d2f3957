// Stand-in for Seasar2's AbstractInterceptor (org.seasar.framework.aop.interceptors.AbstractInterceptor):
// base of the aopalliance interceptors that dicon aspects apply.
package org.seasar.framework.aop.interceptors;

import java.io.Serializable;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public abstract class AbstractInterceptor implements MethodInterceptor, Serializable {

    private static final long serialVersionUID = 1L;

    public abstract Object invoke(MethodInvocation invocation) throws Throwable;
}
