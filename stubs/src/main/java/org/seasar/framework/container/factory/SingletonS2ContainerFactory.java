// Stand-in for Seasar2's SingletonS2ContainerFactory (org.seasar.framework.container.factory.SingletonS2ContainerFactory):
// the application's one container, built from app.dicon unless another path is set.
package org.seasar.framework.container.factory;

import org.seasar.framework.container.S2Container;

public final class SingletonS2ContainerFactory {

    private static String configPath = "app.dicon";

    private static S2Container container;

    private SingletonS2ContainerFactory() {
    }

    public static synchronized void setConfigPath(String path) {
        configPath = path;
    }

    public static synchronized void init() {
        if (container == null) {
            S2Container created = S2ContainerFactory.create(configPath);
            container = created;
            try {
                created.init();
            } catch (RuntimeException e) {
                container = null;
                throw e;
            }
        }
    }

    public static synchronized void destroy() {
        if (container != null) {
            container.destroy();
            container = null;
        }
    }

    public static synchronized boolean hasContainer() {
        return container != null;
    }

    public static synchronized S2Container getContainer() {
        if (container == null) {
            // A container that was never initialized gives IllegalStateException in this stub,
            // whereas Seasar2 throws EmptyRuntimeException here.
            throw new IllegalStateException("The container is not initialized");
        }
        return container;
    }
}
