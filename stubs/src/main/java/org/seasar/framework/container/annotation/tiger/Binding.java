// Stand-in for Seasar2's Binding annotation (org.seasar.framework.container.annotation.tiger.Binding):
// on a setter, BindingType.NONE keeps the container from injecting through it.
package org.seasar.framework.container.annotation.tiger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Binding {
    String value() default "";

    BindingType bindingType() default BindingType.SHOULD;
}
