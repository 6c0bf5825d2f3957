/*
 * Guards Ajax-called methods: unlike ActionMethodInterceptor, it skips the Referer check and
 * throws instead of returning an error page. A missing required login session raises
 * SystemAuthorizationRuntimeException before the method runs; any Exception from the method is
 * logged and rethrown wrapped in SystemUnexpectedRuntimeException, whose message is the original
 * one.
 */
package org.seasar.tugboat.gtd.container.interceptor;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.dto.SecurityDto;
import org.seasar.tugboat.gtd.container.exception.SystemAuthorizationRuntimeException;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;

public class AjaxMethodInterceptor extends AbstractTugboatInterceptor {
    private static final long serialVersionUID = 6562033476693957366L;
    private static final Logger LOG = Logger.getLogger(AjaxMethodInterceptor.class);

    @Override
    public Object invoke(final MethodInvocation invocation) throws Throwable {

        final long start = System.currentTimeMillis();

        final SecurityDto securityDto = getSecurity(invocation);
        LOG.debug("[\n" + securityDto.toString() + "\n]");

        // セッションの有無
        if (!isExistsSession(securityDto.getIsAdminTool()) && securityDto.isAuthorizationCheck()) {
            throw new SystemAuthorizationRuntimeException("Not Exists session");
        }

        Object result = null;

        try {
            result = invocation.proceed();

        } catch (final Exception e) {
            LOG.error(e.getMessage());
            // Callers lose the original exception type, though it stays attached as the cause; the
            // processing-time log is skipped on this path.
            throw new SystemUnexpectedRuntimeException(e);
        }

        final long end = System.currentTimeMillis();
        LOG.debug("\n::::: processing time:[" + (end - start) + "ms] :::::\n");
        return result;
    }
}
