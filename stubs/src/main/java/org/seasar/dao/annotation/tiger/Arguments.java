// Stand-in for Seasar2's S2Dao annotation (org.seasar.dao.annotation.tiger.Arguments): the names a DAO method's arguments have in its SQL.
package org.seasar.dao.annotation.tiger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Arguments {
    String[] value();
}
