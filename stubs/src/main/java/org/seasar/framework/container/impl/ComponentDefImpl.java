// Part of the Seasar2 container stand-in: one component read from a dicon file (class, instance
// mode, constructor arguments, properties, init and destroy methods, aspects) or registered as an object.
package org.seasar.framework.container.impl;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.annotation.tiger.Binding;
import org.seasar.framework.container.annotation.tiger.BindingType;

public class ComponentDefImpl implements ComponentDef {

    /** A value given in the dicon: an OGNL expression or a nested component. */
    static final class ValueDef {
        final String name;
        final String expression;
        final ComponentDefImpl component;

        ValueDef(String name, String expression, ComponentDefImpl component) {
            this.name = name;
            this.expression = expression;
            this.component = component;
        }

        Object value(S2ContainerImpl container) {
            return component != null ? component.getComponent() : container.evaluate(expression);
        }
    }

    /** An initMethod or destroyMethod: a method name with arguments, or an expression over #self. */
    static final class MethodDef {
        final String name;
        final String expression;
        final List<ValueDef> args = new ArrayList<ValueDef>();

        MethodDef(String name, String expression) {
            this.name = name;
            this.expression = expression;
        }
    }

    final S2ContainerImpl container;
    String name;
    Class<?> componentClass;
    String instance = "singleton";
    String expression;
    boolean autoBinding = true;
    final List<ValueDef> args = new ArrayList<ValueDef>();
    final List<ValueDef> properties = new ArrayList<ValueDef>();
    final List<MethodDef> initMethods = new ArrayList<MethodDef>();
    final List<MethodDef> destroyMethods = new ArrayList<MethodDef>();
    final List<ValueDef> aspectInterceptors = new ArrayList<ValueDef>();
    final List<String> aspectPointcuts = new ArrayList<String>();

    private Object singleton;
    private AopProxy aop;
    private boolean creating;

    ComponentDefImpl(S2ContainerImpl container) {
        this.container = container;
    }

    ComponentDefImpl(S2ContainerImpl container, Object component, String name) {
        this(container);
        this.singleton = component;
        this.componentClass = component.getClass();
        this.name = name;
    }

    public String getComponentName() {
        return name;
    }

    public Class<?> getComponentClass() {
        if (componentClass == null && expression != null) {
            return getComponent().getClass();
        }
        return componentClass;
    }

    public synchronized Class<?> getConcreteClass() {
        AopProxy proxy = aop();
        return proxy == null ? getComponentClass() : proxy.getProxyClass();
    }

    boolean isSingleton() {
        return "singleton".equals(instance);
    }

    public Object getComponent() {
        if ("prototype".equals(instance)) {
            return create();
        }
        if ("request".equals(instance) || "session".equals(instance)) {
            boolean session = "session".equals(instance);
            synchronized (this) {
                Object value = ExternalContext.getScoped(name, session);
                if (value == null) {
                    value = create();
                    ExternalContext.setScoped(name, value, session);
                }
                return value;
            }
        }
        synchronized (this) {
            if (singleton == null) {
                if (creating) {
                    // A cyclic reference during singleton creation ends here in a plain
                    // IllegalStateException, where Seasar2 throws its
                    // CyclicReferenceRuntimeException.
                    throw new IllegalStateException("Cyclic reference to component " + name);
                }
                creating = true;
                try {
                    singleton = create();
                } finally {
                    creating = false;
                }
            }
            return singleton;
        }
    }

    void destroy() {
        if (singleton == null || !isSingleton()) {
            return;
        }
        for (MethodDef m : destroyMethods) {
            callMethod(singleton, m);
        }
    }

    private synchronized AopProxy aop() {
        if (aop == null && !aspectInterceptors.isEmpty() && componentClass != null) {
            List<AopProxy.Aspect> aspects = new ArrayList<AopProxy.Aspect>();
            for (int i = 0; i < aspectInterceptors.size(); i++) {
                aspects.add(new AopProxy.Aspect((MethodInterceptor) aspectInterceptors.get(i).value(container),
                        aspectPointcuts.get(i)));
            }
            aop = new AopProxy(componentClass, aspects);
        }
        return aop;
    }

    private Object create() {
        try {
            if (componentClass == null) {
                return container.evaluate(expression);
            }
            AopProxy proxy = aop();
            Object obj;
            if (componentClass.isInterface()) {
                if (proxy == null) {
                    throw new IllegalStateException("Interface component without aspect: " + componentClass.getName());
                }
                obj = proxy.newInstance(null, null);
            } else {
                Constructor<?> constructor = chooseConstructor();
                Object[] values = constructorArgs(constructor);
                if (proxy == null) {
                    constructor.setAccessible(true);
                    obj = constructor.newInstance(values);
                } else {
                    obj = proxy.newInstance(constructor, values);
                }
            }
            try {
                injectProperties(obj);
            } finally {
                AopProxy.assembled(obj);
            }
            for (MethodDef m : initMethods) {
                callMethod(obj, m);
            }
            return obj;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot create component " + describe(), e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create component " + describe(), e);
        }
    }

    private String describe() {
        return (name == null ? "" : name + " ") + (componentClass == null ? expression : componentClass.getName());
    }

    private Constructor<?> chooseConstructor() {
        Constructor<?>[] constructors = componentClass.getConstructors();
        if (constructors.length == 0) {
            constructors = componentClass.getDeclaredConstructors();
        }
        Constructor<?> best = null;
        for (Constructor<?> c : constructors) {
            int n = c.getParameterTypes().length;
            if (!args.isEmpty() ? n == args.size() : n == 0) {
                return c;
            }
            if (args.isEmpty() && (best == null || n < best.getParameterTypes().length)) {
                best = c;
            }
        }
        if (best == null) {
            throw new IllegalStateException("No constructor with " + args.size() + " arguments: " + describe());
        }
        return best;
    }

    /** Explicit arg elements, or (Seasar's constructor auto binding) components found by the parameter types. */
    private Object[] constructorArgs(Constructor<?> constructor) {
        Class<?>[] types = constructor.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (!args.isEmpty()) {
                values[i] = Converter.convert(args.get(i).value(container), types[i]);
            } else {
                values[i] = container.findByType(types[i]);
                if (values[i] == null) {
                    throw new IllegalStateException("No component of " + types[i].getName() + " for " + describe());
                }
            }
        }
        return values;
    }

    private void injectProperties(Object obj) throws Exception {
        BeanInfo info = Introspector.getBeanInfo(componentClass);
        List<String> explicit = new ArrayList<String>();
        for (ValueDef p : properties) {
            explicit.add(p.name);
            PropertyDescriptor pd = descriptor(info, p.name);
            Object value = p.value(container);
            if (pd != null && pd.getWriteMethod() != null) {
                Method setter = pd.getWriteMethod();
                setter.setAccessible(true);
                setter.invoke(obj, Converter.convert(value, pd.getPropertyType()));
            } else {
                java.lang.reflect.Field field = findField(componentClass, p.name);
                if (field == null) {
                    throw new IllegalStateException("No property " + p.name + " in " + describe());
                }
                field.setAccessible(true);
                field.set(obj, Converter.convert(value, field.getType()));
            }
        }
        // Only the value none is recognized; constructor, property and semiauto fall through to
        // full property auto binding here, unlike Seasar2, which limits the binding for each of
        // those modes.
        if (!autoBinding) {
            return;
        }
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
            Method setter = pd.getWriteMethod();
            if (setter == null || explicit.contains(pd.getName()) || !pd.getPropertyType().isInterface()
                    || Modifier.isStatic(setter.getModifiers())) {
                continue;
            }
            Binding binding = setter.getAnnotation(Binding.class);
            // Only BindingType.NONE on the setter is honoured: the annotation's value expression
            // is ignored, and a MUST binding that finds no component is skipped without error,
            // whereas Seasar2 evaluates that expression and fails when a MUST binding finds
            // nothing.
            if (binding != null && binding.bindingType() == BindingType.NONE) {
                continue;
            }
            Object value = container.findForProperty(pd.getName(), pd.getPropertyType());
            if (value != null) {
                setter.invoke(obj, value);
            }
        }
    }

    private static PropertyDescriptor descriptor(BeanInfo info, String name) {
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
            if (pd.getName().equals(name)) {
                return pd;
            }
        }
        return null;
    }

    private static java.lang.reflect.Field findField(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) || f.getName().equals(name + "_")) {
                    return f;
                }
            }
        }
        return null;
    }

    private void callMethod(Object obj, MethodDef m) {
        if (m.name == null) {
            container.evaluateOn(obj, m.expression);
            return;
        }
        Object[] values = new Object[m.args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = m.args.get(i).value(container);
        }
        for (Method method : obj.getClass().getMethods()) {
            if (method.getName().equals(m.name) && method.getParameterTypes().length == values.length) {
                Object[] converted = new Object[values.length];
                for (int i = 0; i < values.length; i++) {
                    converted[i] = Converter.convert(values[i], method.getParameterTypes()[i]);
                }
                try {
                    method.invoke(obj, converted);
                    return;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause
                            : new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No method " + m.name + " in " + describe());
    }
}
