// Part of the Seasar2 container stand-in: applies a component's aspects. A class gets a javassist
// subclass whose chosen methods run through the interceptors; an interface with no implementation
// (DAOs, search access objects) gets a dynamic proxy whose interceptors do all the work.
package org.seasar.framework.container.impl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtNewConstructor;
import javassist.LoaderClassPath;
import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;

import org.aopalliance.intercept.MethodInterceptor;

final class AopProxy {

    /** One aspect of a component: an interceptor and the method names it applies to (null: Seasar's default). */
    static final class Aspect {
        final MethodInterceptor interceptor;
        final Pattern pointcut;

        Aspect(MethodInterceptor interceptor, String pointcut) {
            this.interceptor = interceptor;
            this.pointcut = pointcut == null || pointcut.trim().length() == 0 ? null
                    : Pattern.compile(pointcut.trim().replaceAll("\\s*,\\s*", "|"));
        }
    }

    private static final Map<String, Constructor<?>> INVOCATIONS = new HashMap<String, Constructor<?>>();

    private final Class<?> targetClass;

    private final Map<Method, MethodInterceptor[]> interceptors = new HashMap<Method, MethodInterceptor[]>();

    private Class<?> proxyClass;

    AopProxy(Class<?> targetClass, List<Aspect> aspects) {
        this.targetClass = targetClass;
        Set<String> defaultNames = defaultMethodNames(targetClass);
        for (Method m : targetClass.getMethods()) {
            if (m.getDeclaringClass() == Object.class || Modifier.isStatic(m.getModifiers())
                    || Modifier.isFinal(m.getModifiers())) {
                continue;
            }
            List<MethodInterceptor> list = new ArrayList<MethodInterceptor>();
            for (Aspect a : aspects) {
                boolean applies = a.pointcut == null ? defaultNames.contains(m.getName())
                        : a.pointcut.matcher(m.getName()).matches();
                if (applies) {
                    list.add(a.interceptor);
                }
            }
            if (!list.isEmpty()) {
                interceptors.put(m, list.toArray(new MethodInterceptor[list.size()]));
            }
        }
    }

    /** Seasar's default pointcut: the methods of the interfaces the class implements, else all its public methods. */
    private static Set<String> defaultMethodNames(Class<?> clazz) {
        Set<String> names = new HashSet<String>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                addInterfaceMethods(i, names);
            }
        }
        if (clazz.isInterface()) {
            addInterfaceMethods(clazz, names);
        }
        if (names.isEmpty()) {
            for (Method m : clazz.getMethods()) {
                if (m.getDeclaringClass() != Object.class) {
                    names.add(m.getName());
                }
            }
        }
        return names;
    }

    private static void addInterfaceMethods(Class<?> i, Set<String> names) {
        for (Method m : i.getMethods()) {
            names.add(m.getName());
        }
    }

    Class<?> getProxyClass() {
        if (proxyClass == null) {
            if (targetClass.isInterface()) {
                // An interface gets a JDK dynamic proxy class in this stub, whereas Seasar2
                // generates a javassist class that implements the interface, so such a component's
                // concrete class differs.
                proxyClass = Proxy.getProxyClass(targetClass.getClassLoader(), targetClass);
            } else {
                ProxyFactory factory = new ProxyFactory();
                factory.setSuperclass(targetClass);
                factory.setFilter(m -> interceptors.containsKey(find(m)));
                // javassist's ProxyFactory names this subclass, not Seasar2's $$EnhancedByS2AOP$$
                // naming, so the concrete class names that components report differ from
                // Seasar2's.
                proxyClass = factory.createClass();
            }
        }
        return proxyClass;
    }

    private Method find(Method m) {
        try {
            return targetClass.getMethod(m.getName(), m.getParameterTypes());
        } catch (NoSuchMethodException e) {
            return m;
        }
    }

    Object newInstance(Constructor<?> constructor, Object[] args) throws Exception {
        if (targetClass.isInterface()) {
            InvocationHandler handler = (proxy, method, margs) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return objectMethod(proxy, method, margs);
                }
                return invoke(proxy, method, margs, null);
            };
            return getProxyClass().getConstructor(InvocationHandler.class).newInstance(handler);
        }
        Object obj = getProxyClass().getConstructor(constructor.getParameterTypes()).newInstance(args);
        ((ProxyObject) obj).setHandler(new Handler());
        return obj;
    }

    /** Ends the assembly of a class proxy: from now on its calls run through the interceptors. */
    static void assembled(Object obj) {
        if (obj instanceof ProxyObject && ((ProxyObject) obj).getHandler() instanceof Handler) {
            ((Handler) ((ProxyObject) obj).getHandler()).assembling = false;
        }
    }

    private final class Handler implements MethodHandler {

        /** While true, calls pass straight to the target (the container is injecting properties). */
        volatile boolean assembling = true;

        public Object invoke(Object self, Method thisMethod, Method proceed, Object[] margs) throws Throwable {
            AbstractMethodInvocation.Target target = a -> {
                try {
                    return proceed.invoke(self, a);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            };
            if (assembling) {
                return target.call(margs);
            }
            return AopProxy.this.invoke(self, find(thisMethod), margs, target);
        }
    }

    private Object objectMethod(Object proxy, Method method, Object[] args) {
        if ("equals".equals(method.getName())) {
            return proxy == args[0];
        }
        if ("hashCode".equals(method.getName())) {
            return System.identityHashCode(proxy);
        }
        return targetClass.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
    }

    private Object invoke(Object self, Method method, Object[] args, AbstractMethodInvocation.Target target)
            throws Throwable {
        MethodInterceptor[] chain = interceptors.get(method);
        if (chain == null) {
            if (target == null) {
                throw new UnsupportedOperationException(method.toString());
            }
            return target.call(args);
        }
        try {
            return ((AbstractMethodInvocation) invocationConstructor(method).newInstance(self, method, args, chain, target)).proceed();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private Constructor<?> invocationConstructor(Method method) throws Exception {
        String key = targetClass.getName() + "#" + method.toGenericString();
        synchronized (INVOCATIONS) {
            Constructor<?> c = INVOCATIONS.get(key);
            if (c == null) {
                c = generateInvocation(targetClass.getName() + "$$MethodInvocation$$" + method.getName()
                        + INVOCATIONS.size());
                INVOCATIONS.put(key, c);
            }
            return c;
        }
    }

    private Constructor<?> generateInvocation(String name) throws Exception {
        ClassPool pool = new ClassPool(true);
        pool.appendClassPath(new LoaderClassPath(AbstractMethodInvocation.class.getClassLoader()));
        pool.appendClassPath(new LoaderClassPath(targetClass.getClassLoader()));
        CtClass base = pool.get(AbstractMethodInvocation.class.getName());
        CtClass generated = pool.makeClass(name, base);
        CtConstructor constructor = CtNewConstructor.make(
                base.getDeclaredConstructors()[0].getParameterTypes(), null, generated);
        constructor.setModifiers(javassist.Modifier.PUBLIC);
        generated.addConstructor(constructor);
        Class<?> c = generated.toClass(targetClass);
        generated.detach();
        return c.getConstructors()[0];
    }
}
