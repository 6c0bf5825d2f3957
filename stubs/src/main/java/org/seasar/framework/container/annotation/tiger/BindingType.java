// Stand-in for Seasar2's BindingType (org.seasar.framework.container.annotation.tiger.BindingType).
package org.seasar.framework.container.annotation.tiger;

public enum BindingType {
    MUST, SHOULD, MAY, NONE
}
