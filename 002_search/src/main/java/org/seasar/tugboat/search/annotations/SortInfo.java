/*
 * Runtime annotation for one sort key on a method or field. Its kind (field, document order or
 * score) is required, the name defaults to empty, and the order defaults to ascending.
 */
package org.seasar.tugboat.search.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface SortInfo {
	public String name() default "";
	public Reverse order() default Reverse.ASC ;
	public SortField type() ;

	public static enum Reverse {
		DESC, ASC
	}

	/**
	 * SortField
	 */
	public static enum SortField {
		FIELD, DOC, SCORE
	}
}
