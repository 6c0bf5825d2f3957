/*
 * Declares the operations behind the meeting detail page: agenda and discussion create, update and
 * delete, meeting update, status and type changes, sidebar content and mail sending. Twelve
 * methods return a String, while deleteAgenda and deleteAgendaDiscussion return nothing.
 */
package org.seasar.tugboat.gtd.contents.meeting.page;

public interface MeetingDetailAjax {
	public String getAgendaListOnLoad();
	public String updateMeeting();
	// updateStatus
	public String updateStatus();
	// addAgenda
	public String addAgenda();
	// updateAgenda
	public String updateAgenda();
	// deleteAgenda
	public void deleteAgenda();
	// getAgendaDiscussion
	public String getAgendaDiscussion();
	// addAgendaDiscussion
	public String addAgendaDiscussion();
	// updateAgendaDiscussion
	public String updateAgendaDiscussion();
	// deleteAgendaDiscussion
	public void deleteAgendaDiscussion();
	// getSidebarMembersContents
	public String getSidebarMembersContents();
	// getSidebarTasksContents
	public String getSidebarTasksContents();
	// meetingのemailをおくる
	public String sendMail();
	// change Type
	public String changeType();
}
