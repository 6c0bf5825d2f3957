// Stand-in for S2JSF's page initialization: before a page renders, the request parameters are set on
// the page's Action component and its initialize() runs through the container (so its aspects apply);
// a non-null outcome navigates by the faces-config rules. The context parameter
// org.seasar.jsf.PAGE_ACTIONS lists "viewId=componentName" pairs, separated by commas.
package org.seasar.jsf.lifecycle;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.container.impl.Converter;

public class InitializeActionPhaseListener implements PhaseListener {

    private static final long serialVersionUID = 1L;

    public static final String PAGE_ACTIONS = "org.seasar.jsf.PAGE_ACTIONS";

    private static final int MAX_NAVIGATIONS = 5;

    public PhaseId getPhaseId() {
        return PhaseId.RENDER_RESPONSE;
    }

    public void afterPhase(PhaseEvent event) {
    }

    public void beforePhase(PhaseEvent event) {
        FacesContext context = event.getFacesContext();
        Map<String, String> actions = actions(context);
        for (int i = 0; i < MAX_NAVIGATIONS && context.getViewRoot() != null && !context.getResponseComplete(); i++) {
            String viewId = context.getViewRoot().getViewId();
            String name = actions.get(viewId);
            if (name == null) {
                return;
            }
            S2Container container = SingletonS2ContainerFactory.getContainer();
            Object action = container.getComponent(name);
            setParameters(action, context.getExternalContext().getRequestParameterMap());
            String outcome = initialize(action);
            if (outcome == null) {
                return;
            }
            context.getApplication().getNavigationHandler().handleNavigation(context, null, outcome);
            if (context.getViewRoot() == null || viewId.equals(context.getViewRoot().getViewId())) {
                return;
            }
        }
    }

    private static Map<String, String> actions(FacesContext context) {
        Map<String, String> map = new HashMap<String, String>();
        String value = context.getExternalContext().getInitParameter(PAGE_ACTIONS);
        if (value != null) {
            for (String pair : value.split(",")) {
                String[] kv = pair.trim().split("=");
                if (kv.length == 2) {
                    map.put(kv[0].trim(), kv[1].trim());
                }
            }
        }
        return map;
    }

    private static void setParameters(Object action, Map<String, String> parameters) {
        try {
            for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(action.getClass()).getPropertyDescriptors()) {
                Method setter = pd.getWriteMethod();
                String value = parameters.get(pd.getName());
                if (setter != null && value != null && isSimple(pd.getPropertyType())) {
                    try {
                        setter.invoke(action, Converter.convert(value, pd.getPropertyType()));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class;
    }

    private static String initialize(Object action) {
        try {
            Method method = action.getClass().getMethod("initialize");
            Object outcome = method.invoke(action);
            return outcome == null ? null : outcome.toString();
        } catch (NoSuchMethodException e) {
            return null;
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
