/*
 * Runtime-retained method annotation listing HttpMethod values and parameter strings.
 */
package org.seasar.tugboat.gtd.container.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.seasar.tugboat.gtd.container.constant.HttpMethod;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RestMethod {
    public HttpMethod[] methods();

    /**
     * Defaults to one empty string rather than an empty array, so an unset value still has length
     * one.
     */
    public String[] parameters() default {""};
}
