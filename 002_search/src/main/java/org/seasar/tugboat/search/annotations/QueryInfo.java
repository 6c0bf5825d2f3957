/*
 * Runtime annotation that describes one query clause on a method or field. The query kind is
 * required. The field name and value default to empty strings, and occur defaults to MUST.
 */
package org.seasar.tugboat.search.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryInfo {

	public QueryType queryType() ;
	public String fieldName() default "";
	public String value() default "";
	public Occur occur() default Occur.MUST ;

	public static enum QueryType {
		QUERY_PARSER, TERM_QUERY, RAHGE_QUERY
	}

	/**
	 * BooleanClause.Occur
	 */
	public static enum Occur {
		MUST, SHOULD, MUST_NOT
	}
}
