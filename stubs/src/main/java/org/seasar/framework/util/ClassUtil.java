// Stand-in for Seasar2's ClassUtil (org.seasar.framework.util.ClassUtil): class loading and instantiation with unchecked errors.
package org.seasar.framework.util;

public final class ClassUtil {

    private ClassUtil() {
    }

    public static Class<?> forName(String className) {
        try {
            return Class.forName(className, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e2) {
                // An unknown class gives IllegalArgumentException in this stub, whereas Seasar2's
                // ClassUtil throws its ClassNotFoundRuntimeException.
                throw new IllegalArgumentException(e2);
            }
        }
    }

    public static Object newInstance(String className) {
        return newInstance(forName(className));
    }

    public static <T> T newInstance(Class<T> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
