/*
 * Serves task feeds as XML over GET and POST, choosing the feed from the request path.
 * invokeMethod splits the path into segments and accepts only two shapes: tasks/{token} or
 * activities/{number}/tasks/{token}. publishAllTasks or publishByActivity then look up a FeedToken
 * through the "feedTokenService" component. If one is found, they call the "rss.tasks" component's
 * publish method with that token's user id and a row limit from configuration. Both components are
 * reached by reflection through the container that init stores, so init must run before any
 * request; results go out through onSuccess and rejections through onFailure.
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

public class TugboatRSSServlet extends HttpServlet {
	
	private static final long serialVersionUID = 3603894873657416831L;
	/**
	 * Tokens are checked only by this length; their characters are not inspected.
	 */
	private static final int TOKEN_LENGTH = 36;
	/**
	 * Selected when the path has exactly two segments; any longer path is treated as
	 * PUB_BY_ACTIVITY.
	 */
	private static final int PUB_BY_ALL = 1;
	private static final int PUB_BY_ACTIVITY = 2;
	/**
	 * Set once in init and shared by every request; getComponentDefNoException reads it for each
	 * lookup.
	 */
	S2Container container;

	public void init(ServletConfig config) throws ServletException {
		// Takes the container held statically by S2ContainerServlet rather than building one here.
		container = S2ContainerServlet.getContainer();
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		invokeMethod(request, response);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		invokeMethod(request, response);
	}
	
	protected void invokeMethod(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// tasks (token)
		// activities (actvityId) tasks(token)
		
		String pathInfo[] = StringUtils.split(request.getPathInfo(), '/');
		// A missing path, or one with a single segment such as "/tasks", gets a 406 with an empty
		// body.
		if((pathInfo == null) || (pathInfo.length < 2)) {
			onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
			return;
		}
		
		// For example, "/tasks/<token>" gives 2 segments and PUB_BY_ALL, while
		// "/activities/12/tasks/<token>" gives 4 and PUB_BY_ACTIVITY. StringUtils.split drops
		// empty pieces, so "//tasks//<token>" also gives 2.
		int mode = (pathInfo.length == 2) ? PUB_BY_ALL : PUB_BY_ACTIVITY;
		
		// check validation by url

		if(mode == PUB_BY_ALL) {
			
			// The path has exactly two segments here, so only the "tasks" keyword and the token
			// length are checked.
			for(int i = 0; i < pathInfo.length; i++) {
				if(i == 0 &&  (!"tasks".equals(pathInfo[i]))) {
					onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
					return;
				}
				if(i == 1 && (pathInfo[i].length() != TOKEN_LENGTH)) {
					onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
					return;
				}
			}
			
			publishAllTasks(response, pathInfo);
		}
		else if(mode == PUB_BY_ACTIVITY) {
			
			for(int i = 0; i < pathInfo.length; i++) {
				if(i == 0 &&  (!"activities".equals(pathInfo[i]))) {
					onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
					return;
				}
				// isNumeric accepts only digits, so "-3" or "3a" is rejected before
				// publishByActivity parses the id.
				if(i == 1 && (!StringUtils.isNumeric(pathInfo[i]))) {
					onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
					return;
				}
				// Also turns away three-segment paths such as "/activities/5/tasks", which have no
				// token.
				if(i == 2 &&  (!"tasks".equals(pathInfo[i]) || pathInfo.length < 4)) {
					onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
					return;
				}
				// Checks stop at index 3, so segments after the token are not examined.
				if(i == 3 && (pathInfo[i].length() != TOKEN_LENGTH)) {
					onFailure(response, "", HttpServletResponse.SC_NOT_ACCEPTABLE);
					return;
				}
			}
			publishByActivity(response, pathInfo);
		}
	}
	
	private void publishAllTasks(HttpServletResponse response, String[] pathInfo) throws ServletException, IOException {
		
		// The path shape was checked in invokeMethod, so index 1 holds a token of the expected
		// length.
		String token = pathInfo[1];
		
		// validate token
		ComponentDef feedTokenComponent = getComponentDefNoException("feedTokenService");
		Object feedTokenServiceObj = feedTokenComponent.getComponent();
		
		Object target = null;
		try {
			// The method is found by name on the component's concrete class, so the service must
			// expose findByToken taking a single String.
			BeanDesc beanDesc = BeanDescFactory.getBeanDesc(feedTokenComponent.getConcreteClass());
			target = beanDesc.invoke(feedTokenServiceObj, "findByToken", new Object[]{token});
		} 
		catch(Exception e) {
			e.printStackTrace();
			// Any failure in the lookup, including one raised inside findByToken, reaches the
			// container as a ServletException carrying the cause.
			throw new ServletException("The error occurred while create Rest Web Service response."+ e.getMessage(), e);
		}
		// The reflective result must be a FeedToken or null, otherwise this cast throws
		// ClassCastException.
		FeedToken feedToken = (FeedToken)target;
		// Continues only when a FeedToken was found; a null result ends with 406 "invalid access".
		boolean isValid = (feedToken != null);
		
		if(!isValid) {
			onFailure(response, "invalid access", HttpServletResponse.SC_NOT_ACCEPTABLE);
			return;
		}
		
		ComponentDef component = getComponentDefNoException("rss.tasks");
		Object obj = component.getComponent();
		target = null;
		try {
			BeanDesc beanDesc = BeanDescFactory.getBeanDesc(component.getConcreteClass());
			
			// A missing or non-numeric value falls back to 50 rows: "100" gives 100 and "abc"
			// gives 50. A digit string too large for int makes parseInt throw, which the catch
			// below wraps.
			String confRssPublishRows = SystemConfiguration.getValue("tugboat.gtd.rss.pub_rows");
			// check config value
			int limit = (StringUtils.isNumeric(confRssPublishRows)) ? Integer.parseInt(confRssPublishRows) : 50;
			
			// The user id comes from the stored FeedToken, not from the request, and the limit is
			// autoboxed to Integer for the call.
			target = beanDesc.invoke(obj, "publish", new Object[]{feedToken.getUserId(), limit});
		} 
		catch(Exception e) {
			e.printStackTrace();
			throw new ServletException("The error occurred while create Rest Web Service response."+ e.getMessage(), e);
		}
		onSuccess(response, target);
	}

	private void publishByActivity(HttpServletResponse response, String[] pathInfo) throws ServletException, IOException {
		
		// Validation guarantees digits only, but a number too long for a long still throws
		// NumberFormatException here, outside the try block.
		long activityId = Long.parseLong(pathInfo[1]);
		String token = pathInfo[3];

		// validate token & activityId
		ComponentDef feedTokenComponent = getComponentDefNoException("feedTokenService");
		Object feedTokenServiceObj = feedTokenComponent.getComponent();
		
		Object target = null;
		try {
			BeanDesc beanDesc = BeanDescFactory.getBeanDesc(feedTokenComponent.getConcreteClass());
			// The token is accepted only if it matches the given activity id as well.
			target = beanDesc.invoke(feedTokenServiceObj, "findByActivityIdAndToken", new Object[]{activityId, token});
		} 
		catch(Exception e) {
			e.printStackTrace();
			throw new ServletException("The error occurred while create Rest Web Service response."+ e.getMessage(), e);
		}
		FeedToken feedToken = (FeedToken)target;
		boolean isValid = (feedToken != null);
		
		if(!isValid) {
			onFailure(response, "invalid access", HttpServletResponse.SC_NOT_ACCEPTABLE);
			return;
		}
		
		ComponentDef component = getComponentDefNoException("rss.tasks");
		Object obj = component.getComponent();
		target = null;
		try {
			BeanDesc beanDesc = BeanDescFactory.getBeanDesc(component.getConcreteClass());
			
			String confRssPublishRows = SystemConfiguration.getValue("tugboat.gtd.rss.pub_rows");
			// check config value
			int limit = (StringUtils.isNumeric(confRssPublishRows)) ? Integer.parseInt(confRssPublishRows) : 50;
			
			// Uses the three-argument publish, with the activity id ahead of the user id and the
			// limit.
			target = beanDesc.invoke(obj, "publish", new Object[]{activityId, feedToken.getUserId(), limit});
		} 
		catch(Exception e) {
			e.printStackTrace();
			throw new ServletException("The error occurred while create Rest Web Service response."+ e.getMessage(), e);
		}
		onSuccess(response, target);
	}
	
	/**
	 * Returns null instead of throwing when the name is not registered in the container.
	 */
	protected ComponentDef getComponentDefNoException(String componentName) {
		if (!container.hasComponentDef(componentName)) {
			return null;
		}
		return container.getComponentDef(componentName);
	}
	
	/**
	 * Caching is disabled so feed readers fetch fresh content each time. A null result is written
	 * as the text "null" by String.valueOf.
	 */
	protected void onSuccess(HttpServletResponse response, Object target) throws IOException {
		response.setHeader("Cache-Control", "no-cache");
		response.setHeader("Pragma", "no-cache");
		response.setContentType("application/xml; charset=utf-8");
		response.setCharacterEncoding("UTF-8");
		PrintWriter pw = response.getWriter();
		pw.write(new String((String.valueOf(target)).getBytes("UTF-8"), "UTF-8"));
		// Closing the writer completes the response, so nothing can be added to it afterwards.
		pw.close();
	}
	
	protected void onFailure(HttpServletResponse response, String message, int statusCode) throws IOException {
		response.setHeader("Cache-Control", "no-cache");
		response.setHeader("Pragma", "no-cache");
		// The status is set before the body is written; the message may be empty, as it is for
		// path errors.
		response.setStatus(statusCode);
		PrintWriter pw = response.getWriter();
		pw.write(message);
		pw.close();
	}
}
