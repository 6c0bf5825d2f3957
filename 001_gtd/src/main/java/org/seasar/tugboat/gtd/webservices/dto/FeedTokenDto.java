/*
 * Serializable transfer form of FeedToken that adds only a multi-line, reflection-built toString.
 */
package org.seasar.tugboat.gtd.webservices.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.webservices.entity.FeedToken;

public class FeedTokenDto extends FeedToken implements Serializable {

    private static final long serialVersionUID = 2648829259596238679L;

    @Override
    public String toString() {
        // Reflection walks up the class hierarchy, so every field declared in FeedToken is listed.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
    
}
