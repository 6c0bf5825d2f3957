// Stand-in for the framework's Ajax support: GET or POST /ajax?component=NAME&action=METHOD&prop=value...
// sets each other parameter through the component's setter of that name, calls the method through the
// container (so its aspects apply) and writes the returned text as UTF-8 (JSON when it starts with
// { or [). An exception of the class named by the init parameter "unauthorizedException" answers 401.
package org.seasar.ajax;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.container.impl.Converter;
import org.seasar.framework.log.Logger;

public class AjaxServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final Logger LOG = Logger.getLogger(AjaxServlet.class);

    public static final String COMPONENT = "component";

    public static final String ACTION = "action";

    private String unauthorizedException;

    @Override
    public void init() {
        unauthorizedException = getInitParameter("unauthorizedException");
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        if (request.getCharacterEncoding() == null) {
            request.setCharacterEncoding("UTF-8");
        }
        String name = request.getParameter(COMPONENT);
        String action = request.getParameter(ACTION);
        S2Container container = SingletonS2ContainerFactory.getContainer();
        if (name == null || action == null || !container.hasComponentDef(name)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No component " + name);
            return;
        }
        Object component = container.getComponent(name);
        Object result;
        try {
            setProperties(component, request);
            Method method = component.getClass().getMethod(action);
            result = method.invoke(component);
        } catch (NoSuchMethodException e) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No method " + action);
            return;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (unauthorizedException != null && isA(cause, unauthorizedException)) {
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED, cause.getMessage());
                return;
            }
            LOG.error("Ajax call " + name + "." + action + " failed", cause);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(cause));
            return;
        } catch (Exception e) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, String.valueOf(e));
            return;
        }
        String text = result == null ? "" : result.toString();
        String trimmed = text.trim();
        boolean json = trimmed.startsWith("{") || trimmed.startsWith("[");
        response.setContentType((json ? "application/json" : "text/plain") + "; charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        response.getOutputStream().write(text.getBytes("UTF-8"));
    }

    private static boolean isA(Throwable t, String className) {
        for (Class<?> c = t == null ? null : t.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    private static void setProperties(Object component, HttpServletRequest request) throws Exception {
        PropertyDescriptor[] descriptors = Introspector.getBeanInfo(component.getClass()).getPropertyDescriptors();
        for (Enumeration<String> e = request.getParameterNames(); e.hasMoreElements();) {
            String param = e.nextElement();
            if (COMPONENT.equals(param) || ACTION.equals(param)) {
                continue;
            }
            for (PropertyDescriptor pd : descriptors) {
                Method setter = pd.getWriteMethod();
                if (setter != null && pd.getName().equals(param)) {
                    setter.invoke(component, value(request.getParameterValues(param), pd.getPropertyType()));
                    break;
                }
            }
        }
    }

    private static Object value(String[] values, Class<?> type) {
        if (type.isArray()) {
            Object array = java.lang.reflect.Array.newInstance(type.getComponentType(), values.length);
            for (int i = 0; i < values.length; i++) {
                java.lang.reflect.Array.set(array, i, Converter.convert(values[i], type.getComponentType()));
            }
            return array;
        }
        String value = values[0];
        if (value.length() == 0 && type != String.class) {
            return type.isPrimitive() ? Converter.convert("0", type) : null;
        }
        return Converter.convert(value, type);
    }
}
