// Part of the Seasar2 container stand-in: the container itself. Components of included dicon files
// share one name space; a name given in a dicon with a namespace is reachable as "namespace.name" too.
package org.seasar.framework.container.impl;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import ognl.Ognl;
import ognl.OgnlException;

import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.S2Container;

public class S2ContainerImpl implements S2Container {

    private final String path;

    private final List<ComponentDefImpl> defs = Collections.synchronizedList(new ArrayList<ComponentDefImpl>());

    private final Map<String, ComponentDefImpl> byName = new ConcurrentHashMap<String, ComponentDefImpl>();

    final Set<String> includedPaths = new HashSet<String>();

    private final Map<String, Object> rootView = new AbstractMap<String, Object>() {
        @Override
        public Object get(Object key) {
            return hasComponentDef(key) ? getComponent(key) : null;
        }

        @Override
        public boolean containsKey(Object key) {
            return hasComponentDef(key);
        }

        @Override
        public Set<Map.Entry<String, Object>> entrySet() {
            return Collections.emptySet();
        }
    };

    public S2ContainerImpl(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    void add(ComponentDefImpl def, String namespace) {
        defs.add(def);
        if (def.name != null) {
            byName.put(def.name, def);
            if (namespace != null && namespace.length() > 0) {
                byName.put(namespace + "." + def.name, def);
            }
        }
    }

    public void register(Object component, String componentName) {
        add(new ComponentDefImpl(this, component, componentName), null);
    }

    public Object getComponent(Object componentKey) {
        if (componentKey instanceof Class) {
            Object external = external((Class<?>) componentKey);
            if (external != null || isExternal((Class<?>) componentKey)) {
                return external;
            }
        }
        return getComponentDef(componentKey).getComponent();
    }

    public boolean hasComponentDef(Object componentKey) {
        return findDef(componentKey) != null;
    }

    public ComponentDef getComponentDef(Object componentKey) {
        ComponentDefImpl def = findDef(componentKey);
        if (def == null) {
            // An unknown key gives IllegalArgumentException here, where Seasar2 throws
            // ComponentNotFoundRuntimeException.
            throw new IllegalArgumentException("Component not found: " + componentKey);
        }
        return def;
    }

    private ComponentDefImpl findDef(Object key) {
        if (key instanceof Class) {
            return findDefByType((Class<?>) key);
        }
        return key == null ? null : byName.get(key.toString());
    }

    private ComponentDefImpl findDefByType(Class<?> type) {
        synchronized (defs) {
            for (ComponentDefImpl def : defs) {
                // The first registered component assignable to the type wins, whereas Seasar2
                // throws TooManyRegistrationRuntimeException when a class key matches more than
                // one component.
                if (def.componentClass != null && type.isAssignableFrom(def.componentClass)) {
                    return def;
                }
            }
        }
        return null;
    }

    private static boolean isExternal(Class<?> type) {
        return type == HttpServletRequest.class || type == HttpServletResponse.class || type == HttpSession.class;
    }

    private static Object external(Class<?> type) {
        HttpServletRequest request = ExternalContext.getRequest();
        if (type == HttpServletRequest.class) {
            return request;
        }
        if (type == HttpServletResponse.class) {
            return ExternalContext.getResponse();
        }
        if (type == HttpSession.class) {
            return request == null ? null : request.getSession(true);
        }
        return null;
    }

    /** The one component of the type (constructor auto binding); null when there is none or more than one. */
    Object findByType(Class<?> type) {
        if (isExternal(type)) {
            return external(type);
        }
        ComponentDefImpl found = null;
        synchronized (defs) {
            for (ComponentDefImpl def : defs) {
                if (def.componentClass != null && type.isAssignableFrom(def.componentClass)) {
                    if (found != null) {
                        return null;
                    }
                    found = def;
                }
            }
        }
        return found == null ? null : found.getComponent();
    }

    /** Property auto binding: the component named like the property if its type fits, else the one of the type. */
    Object findForProperty(String propertyName, Class<?> type) {
        ComponentDefImpl named = byName.get(propertyName);
        if (named != null && named.componentClass != null && type.isAssignableFrom(named.componentClass)) {
            return named.getComponent();
        }
        return findByType(type);
    }

    Object evaluate(String expression) {
        if (expression == null || expression.trim().length() == 0) {
            return null;
        }
        try {
            Map<?, ?> context = Ognl.createDefaultContext(rootView);
            return Ognl.getValue(Ognl.parseExpression(expression.trim()), context, rootView);
        } catch (OgnlException e) {
            throw new IllegalStateException("Cannot evaluate " + expression + " in " + path, e);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    void evaluateOn(Object self, String expression) {
        try {
            Map context = Ognl.createDefaultContext(rootView);
            context.put("self", self);
            Ognl.getValue(Ognl.parseExpression(expression.trim()), context, rootView);
        } catch (OgnlException e) {
            throw new IllegalStateException("Cannot evaluate " + expression + " in " + path, e);
        }
    }

    /** Creates every singleton component, as Seasar does when the container is initialized. */
    public void init() {
        List<ComponentDefImpl> copy;
        synchronized (defs) {
            copy = new ArrayList<ComponentDefImpl>(defs);
        }
        for (ComponentDefImpl def : copy) {
            if (def.isSingleton()) {
                def.getComponent();
            }
        }
    }

    public void destroy() {
        List<ComponentDefImpl> copy;
        synchronized (defs) {
            copy = new ArrayList<ComponentDefImpl>(defs);
        }
        Collections.reverse(copy);
        for (ComponentDefImpl def : copy) {
            def.destroy();
        }
    }
}
