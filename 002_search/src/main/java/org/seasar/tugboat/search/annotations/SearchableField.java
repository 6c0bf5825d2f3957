/*
 * Runtime field annotation giving a document field name plus store and index choices;
 * BeanAnnotaionInfo maps that name back to the Java field.
 */
package org.seasar.tugboat.search.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SearchableField {
	public String name() ;
	public Store store() ;
	public Index index() ;
}
