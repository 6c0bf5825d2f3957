/*
 * Runtime annotation on methods or fields that bundles several QueryInfo entries, so one element
 * can declare more than one query.
 */
package org.seasar.tugboat.search.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Queries {
	public QueryInfo[] queries() ;
}
