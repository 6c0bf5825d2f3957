// Stand-in for S2JSF's variable resolution: an EL name that names a container component resolves to it.
package org.seasar.jsf.el;

import java.beans.FeatureDescriptor;
import java.util.Collections;
import java.util.Iterator;

import javax.el.ELContext;
import javax.el.ELResolver;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

public class S2ContainerELResolver extends ELResolver {

    private static S2Container container(Object base, Object property) {
        if (base != null || !(property instanceof String) || !SingletonS2ContainerFactory.hasContainer()) {
            return null;
        }
        S2Container container = SingletonS2ContainerFactory.getContainer();
        return container.hasComponentDef(property) ? container : null;
    }

    @Override
    public Object getValue(ELContext context, Object base, Object property) {
        S2Container container = container(base, property);
        if (container == null) {
            return null;
        }
        context.setPropertyResolved(true);
        return container.getComponent(property);
    }

    @Override
    public Class<?> getType(ELContext context, Object base, Object property) {
        S2Container container = container(base, property);
        if (container == null) {
            return null;
        }
        context.setPropertyResolved(true);
        return container.getComponentDef(property).getComponentClass();
    }

    @Override
    public void setValue(ELContext context, Object base, Object property, Object value) {
    }

    @Override
    public boolean isReadOnly(ELContext context, Object base, Object property) {
        if (container(base, property) == null) {
            return false;
        }
        context.setPropertyResolved(true);
        return true;
    }

    @Override
    public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
        return Collections.<FeatureDescriptor>emptyList().iterator();
    }

    @Override
    public Class<?> getCommonPropertyType(ELContext context, Object base) {
        return base == null ? String.class : null;
    }
}
