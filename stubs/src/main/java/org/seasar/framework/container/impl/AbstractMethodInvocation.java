// Part of the Seasar2 container stand-in: the MethodInvocation that runs a component method through
// its interceptors. The container generates one subclass per component method, named
// "<component class>$$MethodInvocation$$<method><n>", as Seasar's AOP did.
package org.seasar.framework.container.impl;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public abstract class AbstractMethodInvocation implements MethodInvocation {

    /** Runs the target method once every interceptor has proceeded. */
    public interface Target {
        Object call(Object[] args) throws Throwable;
    }

    private final Object self;

    private final Method method;

    private final Object[] arguments;

    private final MethodInterceptor[] interceptors;

    private final Target target;

    private int index;

    protected AbstractMethodInvocation(Object self, Method method, Object[] arguments,
            MethodInterceptor[] interceptors, Target target) {
        this.self = self;
        this.method = method;
        this.arguments = arguments == null ? new Object[0] : arguments;
        this.interceptors = interceptors;
        this.target = target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public Object getThis() {
        return self;
    }

    public AccessibleObject getStaticPart() {
        return method;
    }

    public Object proceed() throws Throwable {
        if (index < interceptors.length) {
            return interceptors[index++].invoke(this);
        }
        if (target == null) {
            throw new UnsupportedOperationException(method.toString());
        }
        return target.call(arguments);
    }
}
