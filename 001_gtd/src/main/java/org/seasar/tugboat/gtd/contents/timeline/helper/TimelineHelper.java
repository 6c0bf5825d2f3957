/*
 * Declares an empty type for timeline helpers, with no methods for callers to use.
 */
package org.seasar.tugboat.gtd.contents.timeline.helper;

public interface TimelineHelper {

}
