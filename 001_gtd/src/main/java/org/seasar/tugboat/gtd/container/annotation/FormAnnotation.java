/*
 * Runtime-retained form metadata with no @Target; formId, isAuthorizationCheck and
 * isDirectAccessCheck lack defaults, so every use must set them.
 */
package org.seasar.tugboat.gtd.container.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * フォームの情報を保持するアノテーション
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FormAnnotation {
    public String formId();
    public String description() default "";
    public boolean isAuthorizationCheck();
    public boolean isDirectAccessCheck();
    public String errorPage() default "";
    public boolean isAdminTool() default false;
}
