/*
 * AOP interceptor that logs the intercepted method's name at info level, then proceeds. The call's
 * result comes back unchanged, and any exception it throws propagates.
 */
package org.seasar.tugboat.search.impl.lucene;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.framework.aop.interceptors.AbstractInterceptor;
import org.seasar.framework.log.Logger;

public class DirectoryManagerInterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = 216432487L;
	private static Logger logger = Logger.getLogger(DirectoryManagerInterceptor.class);

	public Object invoke(MethodInvocation invocation) throws Throwable {

		logger.info("DirectoryManagerInterceptor " + invocation.getMethod().getName());
		return invocation.proceed();
	}

}
