// Stand-in for Seasar2's S2ContainerFactory (org.seasar.framework.container.factory.S2ContainerFactory):
// builds a container from a dicon file on the class path.
package org.seasar.framework.container.factory;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.impl.XmlS2ContainerBuilder;

public final class S2ContainerFactory {

    private S2ContainerFactory() {
    }

    public static S2Container create(String path) {
        return XmlS2ContainerBuilder.build(path);
    }
}
