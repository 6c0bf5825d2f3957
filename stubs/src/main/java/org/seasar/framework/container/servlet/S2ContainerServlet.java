// Stand-in for Seasar2's S2ContainerServlet (org.seasar.framework.container.servlet.S2ContainerServlet):
// started on load, it builds the application's container from the configPath init parameter (app.dicon by default).
package org.seasar.framework.container.servlet;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

public class S2ContainerServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    public void init() throws ServletException {
        String configPath = getInitParameter("configPath");
        if (configPath != null && configPath.length() > 0) {
            SingletonS2ContainerFactory.setConfigPath(configPath);
        }
        SingletonS2ContainerFactory.init();
    }

    @Override
    public void destroy() {
        SingletonS2ContainerFactory.destroy();
    }

    public static S2Container getContainer() {
        return SingletonS2ContainerFactory.getContainer();
    }
}
