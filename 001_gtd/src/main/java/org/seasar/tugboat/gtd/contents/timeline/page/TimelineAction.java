/*
 * Declares the timeline page action: an initialize step returning a String, plus readable and
 * writable user name and version properties.
 */
package org.seasar.tugboat.gtd.contents.timeline.page;

/**
 * TimelineActionImpl(Action)用のInterfaceです。
 */
public interface TimelineAction {
    public String initialize();

    public String getUserName();

    public void setUserName(String userName);

    public String getVersion();

    public void setVersion(String version);
}
