/*
 * Publishes an activity's tasks as a text/calendar feed for URLs of the form
 * /activities/{activityId}/tasks/{token}/..., authorised by a feed token instead of a login.
 * invokeMethod checks the path shape. publishByActivity looks the token up through the
 * feedTokenService component and, when it is found, calls publish on the ical.tasks component with
 * the token owner's user id and a row limit; onSuccess writes the result. Shape or token failures
 * answer 406, while errors from the reflective calls become ServletExceptions.
 */
package org.seasar.tugboat.gtd.container.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.seasar.framework.beans.BeanDesc;
import org.seasar.framework.beans.factory.BeanDescFactory;
import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.servlet.S2ContainerServlet;
import org.seasar.tugboat.gtd.commons.util.SystemConfiguration;
import org.seasar.tugboat.gtd.webservices.entity.FeedToken;

public class TugboatICalendarPubServlet extends HttpServlet {

    /** serial version UID */
    private static final long serialVersionUID = -5994600454572839566L;
    
    /**
     * Only the token's length is checked against this; whether the token is valid is decided by
     * the lookup in publishByActivity.
     */
    private static final int TOKEN_LENGTH = 36;

    /** コンテナ */
    S2Container container;

    /**
     * 初期化
     */
    public void init(ServletConfig config) throws ServletException {
        // The container fetched once here serves every component lookup in this servlet.
        container = S2ContainerServlet.getContainer();
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        invokeMethod(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        invokeMethod(request, response);
    }

    protected void invokeMethod(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        // /activities/1/tasks/xxxxxx/...⇒[activities][1][tasks][xxxxxx][...]
        String[] pathInfo = StringUtils.split(request.getPathInfo(), '/');

        // At least five segments are required although only the first four are checked, so a
        // trailing segment such as "tasks.ics" must be present.
        if (pathInfo == null || pathInfo.length < 5) {
            onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
            return;
        }

        // Each of the first four segments has a fixed rule and any failure answers 406 with an
        // empty body; segments from index 4 on are not inspected.
        for (int i = 0; i < pathInfo.length; i++) {
            if (i == 0 && !"activities".equals(pathInfo[i])) {
                onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
                return;
            }
            // isNumeric allows digits only and split never yields empty segments, so the id parses
            // in publishByActivity unless it is too long for a long, in which case parseLong
            // throws out of the request.
            if (i == 1 && !StringUtils.isNumeric(pathInfo[i])) {
                onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
                return;
            }

            if (i == 2 && !"tasks".equals(pathInfo[i])) {
                onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
                return;
            }

            if (i == 3 && pathInfo[i].length() != TOKEN_LENGTH) {
                onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
                return;
            }
        }
        publishByActivity(response, pathInfo);
        return;
    }

    private void publishByActivity(HttpServletResponse response,
            String[] pathInfo) throws ServletException, IOException {

        long activityId = Long.parseLong(pathInfo[1]);
        String token = pathInfo[3];

        ComponentDef feedTokenComponent = getComponentDefNoException("feedTokenService");
        Object feedTokenServiceObj = feedTokenComponent.getComponent();

        Object target = null;
        try {
            BeanDesc beanDesc = null;
            beanDesc = BeanDescFactory.getBeanDesc(feedTokenComponent.getConcreteClass());
            // The activity id is boxed as a Long and passed with the token to the lookup.
            target = beanDesc.invoke(feedTokenServiceObj, "findByActivityIdAndToken", new Object[] { activityId,token });
        }catch (Exception e) {
            e.printStackTrace();
            throw new ServletException("The error occurred while create Rest Web Service response."+ e.getMessage(), e);
        }

        FeedToken feedToken = (FeedToken)target;

        // A null lookup result is treated as an invalid token and answered with 406.
        boolean isValid = feedToken != null;

        if (!isValid) {
            onFailure(response, "invalid access", HttpServletResponse.SC_NOT_ACCEPTABLE);
            return;
        }

        ComponentDef component = getComponentDefNoException("ical.tasks");
        Object obj = component.getComponent();

        target = null;
        try {
            BeanDesc beanDesc = null;
            beanDesc = BeanDescFactory.getBeanDesc(component.getConcreteClass());

            String confRssPublishRows = SystemConfiguration.getValue("tugboat.gtd.rss.pub_rows");
            int limit = StringUtils.isNumeric(confRssPublishRows) ? Integer.parseInt(confRssPublishRows) : 50;
            // The feed is built for the user id stored with the token; limit comes from
            // tugboat.gtd.rss.pub_rows and falls back to 50 when that value is not a digit string,
            // e.g. "100" gives 100 and "abc" gives 50.
            target = beanDesc.invoke(obj, "publish", new Object[] { activityId, feedToken.getUserId(), limit });
        }catch (Exception e) {
            e.printStackTrace();
            // Errors from either reflective call reach the container as a ServletException rather
            // than an onFailure response.
            throw new ServletException("The error occurred while create Rest Web Service response."+ e.getMessage(), e);
        }
        onSuccess(response, target);
    }

    /**
     * coponent 取得 no-exception
     * @param componentName
     * @return ComponentDef
     */
    protected ComponentDef getComponentDefNoException(final String componentName) {
        // Returns null for an unregistered name instead of a container exception.
        if (!container.hasComponentDef(componentName)) {
            return null;
        }
        return container.getComponentDef(componentName);
    }

    protected void onSuccess(HttpServletResponse response, Object target)
            throws IOException {
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Pragma", "no-cache");
        // The content type is fixed to text/calendar with UTF-8 whatever the client's Accept
        // header says; a null result is written as "null".
        response.setContentType("text/calendar" + "; " + "charset=" + "utf-8");
        response.setCharacterEncoding("UTF-8");
        PrintWriter pw = response.getWriter();
        pw.write(String.valueOf(target));
        pw.close();
    }

    protected void onFailure(HttpServletResponse response, String message,
            int statusCode) throws IOException {
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Pragma", "no-cache");
        response.setStatus(statusCode);
        PrintWriter pw = response.getWriter();
        pw.write(message);
        pw.close();
    }

}
