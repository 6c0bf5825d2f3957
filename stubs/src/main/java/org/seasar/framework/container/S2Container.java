// Stand-in for Seasar2's S2Container (org.seasar.framework.container.S2Container): the DI container built from dicon files.
package org.seasar.framework.container;

public interface S2Container {

    /** Looks a component up by name (String) or by class or interface (Class). */
    Object getComponent(Object componentKey);

    boolean hasComponentDef(Object componentKey);

    ComponentDef getComponentDef(Object componentKey);

    /** Registers an object as a singleton component under the name. */
    void register(Object component, String componentName);

    String getPath();

    void init();

    void destroy();
}
