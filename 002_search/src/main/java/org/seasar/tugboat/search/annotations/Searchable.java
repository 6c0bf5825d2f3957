/*
 * Runtime class-level annotation; keyName names the document field that
 * DirectoryManager.saveDocuments uses as the update key.
 */
package org.seasar.tugboat.search.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Searchable {
	public String keyName() ;
}
