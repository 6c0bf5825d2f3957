package org.seasar.tugboat.gtd.contents.meeting.page;

public interface MeetingAjax {
	// get folder meeting count json
	public String getFolderMeetingCountJson();
	// get index page's meeting basic list by query params
	public String getMeetingListByQueryParams();
	// get Activities
	public String getActivitiesJson();
	// get register json
	public String getRegisterJson();
	// get meeting ballon json
	public String getMeetingBalloonJson();
	// createMeeting
	public long add();
}
