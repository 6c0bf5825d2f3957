// Stand-in for Seasar2's ComponentDef (org.seasar.framework.container.ComponentDef): one component of a container.
package org.seasar.framework.container;

public interface ComponentDef {

    Object getComponent();

    String getComponentName();

    Class<?> getComponentClass();

    /** The class of the object that getComponent returns (the generated AOP subclass where aspects apply). */
    Class<?> getConcreteClass();
}
