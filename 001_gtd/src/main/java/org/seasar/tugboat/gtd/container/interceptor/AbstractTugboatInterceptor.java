/*
 * Shared helpers for this system's interceptors, each fetching request- or session-scoped
 * components from the singleton S2Container at call time rather than storing them. isExistsReferer
 * and isExistsSession answer the access checks, addErrorMessageToHttpRequest passes a message to
 * the page through a request attribute, and getSecurity turns annotations into a SecurityDto.
 * Subclasses call getSecurity first and feed its flags into the checks.
 */
package org.seasar.tugboat.gtd.container.interceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.framework.aop.interceptors.AbstractInterceptor;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.tugboat.gtd.container.annotation.ActionAnnotation;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.container.dto.SecurityDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * <p>
 * システム内でのインタセプタの共通処理を持つインタセプタ用抽象クラス
 * </p>
 */
public abstract class AbstractTugboatInterceptor extends AbstractInterceptor {

    /** エラーメッセージ格納リクエストスコープ */
    public static final String REQ_ATRB_ERROR_MESSAGE = "ERROR_MESSAGE";

    /**
     * <p>
     * リファラーの存在のチェック
     * </p>
     *
     * @return リファラーが存在すれば動作可能と判断してtrue / 存在しなければ直接アクセスと判断してfalse
     */
    protected boolean isExistsReferer() {

        final S2Container container = SingletonS2ContainerFactory.getContainer();
        final HttpServletRequest request = (HttpServletRequest) container
                .getComponent(HttpServletRequest.class);
        final String referer = request.getHeader("Referer");

        // Only the presence of the Referer header counts; any value, even an empty one, passes.
        return referer != null;
    }

    /**
     * <p>
     * 例外発生時のメッセージをHttpRequestスコープに詰める
     * </p>
     *
     * @param message
     *            エラーメッセージ
     */
    protected void addErrorMessageToHttpRequest(final String message) {

        final S2Container container = SingletonS2ContainerFactory.getContainer();
        final HttpServletRequest request = (HttpServletRequest) container
                .getComponent(HttpServletRequest.class);
        // A later call in the same request replaces the earlier message under this key.
        request.setAttribute(REQ_ATRB_ERROR_MESSAGE, message);
    }

    /**
     * <p>
     * ログイン許可の有無をチェック
     * </p>
     *
     * @return ログイン許可のセッションが存在するか
     */
    protected boolean isExistsSession(final boolean isAdminTool) {

        final S2Container container = SingletonS2ContainerFactory.getContainer();
        // Admin tools look up loginAdminUser and everything else loginUser; the component, when
        // present, must be a UserDto or the cast below fails.
        final Object session = ((isAdminTool) ? container.getComponent("loginAdminUser") : container
                .getComponent("loginUser"));

        boolean result = (session != null);
        // A session object alone is not enough: its user id must be positive, so a UserDto still
        // holding id 0 counts as not logged in.
        if (session != null) {
            result = (0 < ((UserDto) session).getUserId());
        }

        return result;
    }

    /**
     * <p>
     * Actionクラスエンティティ、またAction内のMethodエンティティ、
     * それぞれに指定されたアノテーションをチェックしてSecurityDtoを返します。
     * </p>
     *
     * @param invocation
     * @return SecurityDto
     * @throws ClassNotFoundException
     * @throws NoSuchMethodException
     */
    protected SecurityDto getSecurity(final MethodInvocation invocation)
            throws ClassNotFoundException, NoSuchMethodException {

        final SecurityDto securityDto = new SecurityDto();

        // The runtime class name of the invocation is cut at the first $$, e.g.
        // pkg.TaskAction$$Inv1 becomes pkg.TaskAction; a name without $$ makes indexOf return -1,
        // and substring then throws StringIndexOutOfBoundsException.
        String className = invocation.getClass().getName();
        // Delete Seasar2 such as control string ($$EnhancerByEnhancer ...)
        className = className.substring(0, className.indexOf("$$"));
        final Annotation[] classAnnotations = Class.forName(className).getAnnotations();
        if (classAnnotations != null && 0 < classAnnotations.length) {
            // Get entity class annotation
            final FormAnnotation formAnnotation = Class.forName(className)
                    .getAnnotation(FormAnnotation.class);

            // Without a FormAnnotation on the class, the DTO keeps its defaults for every field.
            if (formAnnotation != null) {
                securityDto.setFormId(formAnnotation.formId());
                securityDto.setDescription(formAnnotation.description());
                securityDto.setAuthorizationCheck(formAnnotation.isAuthorizationCheck());
                securityDto.setDirectAccessCheck(formAnnotation.isDirectAccessCheck());
                securityDto.setErrorPage(formAnnotation.errorPage());
                securityDto.setIsAdminTool(formAnnotation.isAdminTool());
            }
        }

        final Method method = invocation.getMethod();
        final Annotation[] methodAnnotations = method.getAnnotations();
        if (methodAnnotations != null && 0 < methodAnnotations.length) {
            // Get Method annotaion
            final ActionAnnotation actionAnnotation = method.getAnnotation(ActionAnnotation.class);

            // Method-level values overwrite only the authorization flag and error page taken from
            // the class; e.g. class isAuthorizationCheck true with method false yields false,
            // while formId, direct-access and admin flags still come from the class.
            if (actionAnnotation != null) {
                securityDto.setAuthorizationCheck(actionAnnotation.isAuthorizationCheck());
                securityDto.setErrorPage(actionAnnotation.errorPage());
            }
        }

        return securityDto;
    }

}
