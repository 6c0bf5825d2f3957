/*
 * Routes an intercepted call to a find or save command according to the prefix of the called
 * method's name. Building the two commands and initialize are left to subclasses.
 */
package org.seasar.tugboat.search.impl;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.tugboat.search.SearchCommand;
import org.seasar.tugboat.search.SearchController;
import org.seasar.tugboat.search.exception.InvalidMethodNameException;

public abstract class AbstractSearchController implements SearchController {

	private static final String FIND = "find";
	private static final String SAVE = "save";

	public SearchCommand getCommand(MethodInvocation invocation) {
		String methodName = invocation.getMethod().getName();
		SearchCommand cmd = null;
		if (methodName != null && !methodName.equals("")) {
			// indexOf equal to 0 is a prefix test: findAll and saveItem route to a command, while
			// refind or delete throw InvalidMethodNameException.
			if (methodName.indexOf(FIND) == 0) {
				cmd = returnFindCommand(invocation);
			} else if (methodName.indexOf(SAVE) == 0) {
				cmd = returnSaveCommand(invocation);
			} else {
				throw new InvalidMethodNameException(methodName);
			}
		} else {
			throw new InvalidMethodNameException(methodName);
		}
		return cmd ;
	}
}
