/*
 * Contract with two no-argument methods, each returning a String result.
 */
package org.seasar.tugboat.gtd.contents.meeting.page;

public interface MeetingAction {
    public String initialize();

    public String forwardMeetingsView() ;
}
