// Stand-in for Seasar2's BeanDesc (org.seasar.framework.beans.BeanDesc): reflective access to a class's methods.
package org.seasar.framework.beans;

public interface BeanDesc {

    Class<?> getBeanClass();

    /** Calls the public method of that name whose parameters take args (null means none); a RuntimeException from it comes out unwrapped. */
    Object invoke(Object target, String methodName, Object[] args);
}
