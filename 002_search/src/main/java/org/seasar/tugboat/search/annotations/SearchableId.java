/*
 * Has the same attributes as SearchableField but marks identifier fields, which BeanAnnotaionInfo
 * keeps in their own map while sharing the name mapping.
 */
package org.seasar.tugboat.search.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SearchableId {
	public String name() ;
	public Store store() ;
	public Index index() ;

}
