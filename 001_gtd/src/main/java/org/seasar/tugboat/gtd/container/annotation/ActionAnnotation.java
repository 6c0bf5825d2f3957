/*
 * Runtime-retained method annotation carrying an authorization-check flag and an error page name;
 * neither has a default, so every use must set both.
 */
package org.seasar.tugboat.gtd.container.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * アクションに付与されるアノテーション
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionAnnotation {

    public boolean isAuthorizationCheck();

    public String errorPage();

}
