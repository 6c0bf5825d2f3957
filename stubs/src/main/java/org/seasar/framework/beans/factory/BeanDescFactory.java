// Stand-in for Seasar2's BeanDescFactory (org.seasar.framework.beans.factory.BeanDescFactory).
package org.seasar.framework.beans.factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.seasar.framework.beans.BeanDesc;

public final class BeanDescFactory {

    private static final Map<Class<?>, BeanDesc> CACHE = new ConcurrentHashMap<Class<?>, BeanDesc>();

    private BeanDescFactory() {
    }

    public static BeanDesc getBeanDesc(Class<?> clazz) {
        BeanDesc desc = CACHE.get(clazz);
        if (desc == null) {
            desc = new BeanDescImpl(clazz);
            CACHE.put(clazz, desc);
        }
        return desc;
    }

    static class BeanDescImpl implements BeanDesc {

        private final Class<?> beanClass;

        BeanDescImpl(Class<?> beanClass) {
            this.beanClass = beanClass;
        }

        public Class<?> getBeanClass() {
            return beanClass;
        }

        public Object invoke(Object target, String methodName, Object[] args) {
            Object[] values = args == null ? new Object[0] : args;
            Method method = findMethod(methodName, values);
            try {
                return method.invoke(target, values);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                // A checked exception thrown by the called method comes out as
                // IllegalStateException in this stub, whereas Seasar2 wraps it in
                // InvocationTargetRuntimeException.
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private Method findMethod(String methodName, Object[] args) {
            for (Method m : beanClass.getMethods()) {
                if (m.getName().equals(methodName) && accepts(m.getParameterTypes(), args)) {
                    return m;
                }
            }
            // A method that cannot be found gives IllegalArgumentException in this stub, unlike
            // Seasar2, which throws MethodNotFoundRuntimeException.
            throw new IllegalArgumentException("No method " + beanClass.getName() + "." + methodName);
        }

        private static boolean accepts(Class<?>[] types, Object[] args) {
            if (types.length != args.length) {
                return false;
            }
            for (int i = 0; i < types.length; i++) {
                if (args[i] == null) {
                    if (types[i].isPrimitive()) {
                        return false;
                    }
                } else if (!box(types[i]).isInstance(args[i])) {
                    return false;
                }
            }
            return true;
        }

        private static Class<?> box(Class<?> type) {
            if (!type.isPrimitive()) {
                return type;
            }
            if (type == int.class) return Integer.class;
            if (type == long.class) return Long.class;
            if (type == boolean.class) return Boolean.class;
            if (type == double.class) return Double.class;
            if (type == float.class) return Float.class;
            if (type == short.class) return Short.class;
            if (type == byte.class) return Byte.class;
            return Character.class;
        }
    }
}
