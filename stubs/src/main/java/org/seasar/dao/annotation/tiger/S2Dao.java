// Stand-in for Seasar2's S2Dao annotation (org.seasar.dao.annotation.tiger.S2Dao): names the bean a DAO interface maps.
package org.seasar.dao.annotation.tiger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface S2Dao {
    Class<?> bean();
}
