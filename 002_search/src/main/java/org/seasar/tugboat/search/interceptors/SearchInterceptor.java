package org.seasar.tugboat.search.interceptors;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.seasar.tugboat.search.ControllerFactory;

/**
 * Runs each intercepted find or save call as the command that the controller chooses for it.
 */
public class SearchInterceptor implements MethodInterceptor {

	private ControllerFactory controllerFactory;

	public void setControllerFactory(ControllerFactory controllerFactory) {
		this.controllerFactory = controllerFactory;
	}

	public Object invoke(MethodInvocation invocation) throws Throwable {
		return controllerFactory.getController().getCommand(invocation).execute(invocation);
	}
}
