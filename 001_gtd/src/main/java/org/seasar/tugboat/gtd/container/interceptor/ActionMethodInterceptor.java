/*
 * Wraps action methods with access checks and error handling for the JSF pages. Before proceeding,
 * it refuses direct access and missing login sessions by storing a message and returning the
 * configured error page as the result. Any Exception from the action is logged, turned into both a
 * FacesContext message and a request attribute, and replaced by the error page or null. Afterwards
 * the browse information in the session is cleared for every action except the login one.
 */
package org.seasar.tugboat.gtd.container.interceptor;

import javax.faces.context.FacesContext;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.framework.log.Logger;
import org.seasar.jsf.util.MessageUtil;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.dto.BrowseInfoDto;
import org.seasar.tugboat.gtd.container.dto.SecurityDto;
import org.seasar.tugboat.gtd.container.exception.AppRuntimeException;

public class ActionMethodInterceptor extends AbstractTugboatInterceptor {

    private static final long serialVersionUID = 9067610505717899996L;
    /** METHOD NONE **/
    final int METHOD_NONE = -1;
    /** METHOD EVENT **/
    final int METHOD_EVENT = 0;
    /** METHOD STATE **/
    final int METHOD_STATE = 1;
    /** ログインアクション名 */
    final String LOGIN_ACTION_NAME = "LoginAction";
    /** システムエラーメッセージキー */
    final String MSG_ID_SYSTEM_ERROR = "system.error.otherException";
    /** LOG */
    Logger logger_ = Logger.getLogger(ActionMethodInterceptor.class);

    @Override
    public Object invoke(final MethodInvocation invocation) throws Throwable {

        Object result = null;
        final long start = System.currentTimeMillis();

        final SecurityDto securityDto = getSecurity(invocation);
        logger_.debug("[\n" + securityDto.toString() + "\n]");

        final BrowseInfoDto browseInfo = SessionUtil.getBrowseInfo();

        // 直接アクセス時
        if (!isExistsReferer() && securityDto.isDirectAccessCheck() && browseInfo.getPid() == null) {
            addErrorMessageToHttpRequest("Direct access is not admitted.");
            return securityDto.getErrorPage();
        }
        // セッションの有無
        if (!isExistsSession(securityDto.getIsAdminTool()) && securityDto.isAuthorizationCheck()) {
            addErrorMessageToHttpRequest("There is not a session. Please log in.");

            return securityDto.getErrorPage();
        }

        boolean isExistError = false;

        try {
            result = invocation.proceed();

        } catch (final Exception ex) {

            logger_.error(ex.getMessage());
            final FacesContext context = FacesContext.getCurrentInstance();

            // Application exceptions resolve their own message id and arguments; anything else
            // uses the generic system error key with the exception text as its only argument.
            if (ex instanceof AppRuntimeException) {

                context.addMessage(null,
                    MessageUtil.getErrorMessage(((AppRuntimeException) ex).getMessageId(),
                        ((AppRuntimeException) ex).getArgs()));

                addErrorMessageToHttpRequest(MessageUtil.getErrorMessage(
                    ((AppRuntimeException) ex).getMessageId(),
                    ((AppRuntimeException) ex).getArgs()).getDetail());

            } else {
                context.addMessage(null,
                    MessageUtil.getErrorMessage(
                        MSG_ID_SYSTEM_ERROR,
                        new Object[]{ex.getMessage()}));

                addErrorMessageToHttpRequest(MessageUtil
                        .getErrorMessage(MSG_ID_SYSTEM_ERROR,
                            new Object[]{ex.getMessage()}).getDetail());
            }

            isExistError = true;

        } finally {
            // The test is whether the invocation's class name contains LoginAction; all other
            // actions lose pid, type and url after each call, on success or failure.
            if (!invocation.getClass().getName().contains(LOGIN_ACTION_NAME)) {
                browseInfo.setPid(null);
                browseInfo.setType(null);
                browseInfo.setUrl(null);
            }

            if (isExistError) {
                // A null or whitespace-only error page gives null, e.g. "  " trims to empty; the
                // exception is not rethrown either way.
                result = (securityDto.getErrorPage() != null
                        && !"".equals(securityDto.getErrorPage().trim())) ? securityDto
                        .getErrorPage()
                        : null;
            }
        }

        final long end = System.currentTimeMillis();
        logger_.debug("\n::::: processing time:[" + (end - start) + "ms] :::::\n");
        return result;
    }

}
