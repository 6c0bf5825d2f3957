// Stand-in for Seasar2's S2Dao annotation (org.seasar.dao.annotation.tiger.Column): the column a property maps.
package org.seasar.dao.annotation.tiger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Column {
    String value();
}
