/*
 * Contract with one no-argument initialize method that returns a String.
 */
package org.seasar.tugboat.gtd.contents.meeting.page;

public interface MeetingDetailAction {
    public String initialize();
}
