package org.seasar.tugboat.gtd.contents.timeline.page;

/**
 * TimelineActionImpl(Action)用のInterfaceです。
 */
public interface TimelineAction {
    /**
     * Implemented by TimelineActionImpl, whose version always returns null.
     */
    public String initialize();
}
