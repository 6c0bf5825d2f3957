/*
 * Backs the meeting detail page. initialize either prepares the page for the meeting whose id is
 * in id_, or, when action_ is non-empty, writes the meeting agenda as an HTML page. downloadAgenda
 * gathers the meeting header, the agendas with their discussions, the tasks linked to the meeting
 * and the activity members from the services. It HTML-escapes every body and turns newlines into
 * <br/>, fills a classpath Velocity template, and writes the result to the HTTP response before
 * marking the JSF response complete. The id, action, response and both services must be set before
 * initialize runs.
 */
package org.seasar.tugboat.gtd.contents.meeting.page.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.commons.util.SystemConfiguration;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityMembersService;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDiscussionDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.page.MeetingDetailAction;
import org.seasar.tugboat.gtd.contents.meeting.service.MeetingService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

@FormAnnotation(formId = "meetingDetailAction", isAuthorizationCheck = true,
		isDirectAccessCheck = true, errorPage = "error")
public class MeetingDetailActionImpl implements MeetingDetailAction {
	/** {@inheritDoc} */
	public void setId(String id) {
		id_ = id;
	}

	/** {@inheritDoc} */
	public void setAction(String action) {
		action_ = action;
	}

	/** {@inheritDoc} */
	public MeetingBasicDto getMeetingBasicDto() {
		return meetingBasicDto_;
	}

	/** {@inheritDoc} */
	public void setMeetingBasicDto(MeetingBasicDto meetingBasicDto) {
		this.meetingBasicDto_ = meetingBasicDto;
	}

	/** {@inheritDoc} */
	public void setHttpServletResponse(HttpServletResponse response) {
		response_ = response;
	}

	/** {@inheritDoc} */
	public void setMeetingService(MeetingService meetingService) {
		meetingService_ = meetingService;
		
	}
	
	/** {@inheritDoc} */
	public void setActivityMemberService(
			ActivityMembersService activityMemberService) {
		activityMemberService_ = activityMemberService;
	}

	/** imported UserDto value */
	private String userName_;

	private String version_;

	// Getter, Setter for Seasar
	/** {@inheritDoc} */
	public String getUserName() {
		return userName_;
	}
	/** {@inheritDoc} */
	public void setUserName(String userName) {
		userName_ = userName;
	}
	/** {@inheritDoc} */
	public String getVersion() {
		return version_;
	}
	/** {@inheritDoc} */
	public void setVersion(String version) {
		version_ = version;
	}

	/** {@inheritDoc} */
	public String initialize() {
		// Any non-empty action_ value, whatever its text, switches to agenda output, while null or
		// "" shows the normal page.
		if (action_ == null || "".equals(action_)) {
			MeetingBasicDto dto = new MeetingBasicDto();
			try {
				// id_ must be a decimal int. A null value or "abc" throws NumberFormatException,
				// which is rethrown as SystemUnexpectedRuntimeException, and only the id is set on
				// the dto.
				dto.setId(Integer.parseInt(id_));
				this.setMeetingBasicDto(dto);
				// read login user name
				UserDto sessionLoginUser = SessionUtil.getLoginUser();
				userName_ = sessionLoginUser.getLastName()
						+ "," + sessionLoginUser.getFirstName();

			} catch (NumberFormatException e) {
				throw new SystemUnexpectedRuntimeException(e);
			}

			return null;
		} else {
			return downloadAgenda();
		}
	}
	
	/** {@inheritDoc} */
	public String downloadAgenda() {
		// get User ID
		long userId = SessionUtil.getLoginUser().getUserId();
		// Unboxing new Integer(id_) throws NumberFormatException for a non-numeric id, and here
		// that exception is not wrapped.
		int meetingId = new Integer(id_);

		// Get meeting Header data
		MeetingBasicDto dto = new MeetingBasicDto();
		dto.setId(meetingId);
		dto.setUserId(userId);
		// The lookup uses both the meeting id and the login user id.
		MeetingBasicDto meetingDto = meetingService_.getMeetingBasic(dto);
		// String "\n" is replaced "<br/>"
		// because of building Agenda HTML using Velocity
		meetingDto.setBody(StringUtils.replace(
				StringEscapeUtils.escapeHtml(meetingDto.getBody()), "\n", "<br/>"));

		// get Agendas & Discussions
		MeetingAgendaDto[] agendas = meetingService_.getAgendasWithDiscuss(meetingId);
		// Escaping runs before the newline replacement so the inserted tags survive while user
		// markup does not. For example, "a<b\nc" becomes "a&lt;b<br/>c".
		for (MeetingAgendaDto m : agendas) {
			// String "\n" is replaced "<br/>"
			// because of building Agenda HTML using Velocity
			m.setBody(StringUtils.replace(
					StringEscapeUtils.escapeHtml(m.getBody()), "\n", "<br/>"));
			for (MeetingAgendaDiscussionDto d : m.getDiscussionList()) {
				// String "\n" is replaced "<br/>"
				// because of building Agenda HTML using Velocity
				d.setBody(StringUtils.replace(
						StringEscapeUtils.escapeHtml(d.getBody()), "\n", "<br/>"));
			}
		}
		
		// get Tasks Url
		MeetingToTaskDto meetingToTaskDto = new MeetingToTaskDto();
		meetingToTaskDto.setBasicId(meetingId);
		// The first query only supplies rowCount. basicId is then set again with offset 0 and a
		// limit equal to that count, so the second query returns every linked task in one page.
		meetingToTaskDto = meetingService_.getTaskCountByBasicId(meetingToTaskDto);
		meetingToTaskDto.setBasicId(meetingId);
		meetingToTaskDto.setOffset(0);
		meetingToTaskDto.setLimit(meetingToTaskDto.getRowCount());
		MeetingToTaskDto [] meetingToTaskDtos = meetingService_.getTasksByBasicId(meetingToTaskDto);
		// key: DiscussionId, value: TaskURL
		HashMap<Long, String> discussionIdToTaskURL = new HashMap<Long, String>();
		// Tasks are keyed by discussion id, so a later task on the same discussion replaces an
		// earlier one. Context path C and task 42 give C/browse/tasks/42.
		for (MeetingToTaskDto m : meetingToTaskDtos) {
			discussionIdToTaskURL.put(
					m.getDiscussionId(),
					SystemConfiguration.getValue("tugboat.gtd.context_path")
					+ "/browse/tasks/" + m.getTaskId());
		}

		// Set Meeting Members
		ActivityMemberDto[] members = activityMemberService_.getActivityMembersList(meetingDto.getActivityId());
		// Generate Agenda HTML from Velocity Template
		VelocityContext vc = new VelocityContext();
		// Besides url, the template receives the escaped header, agendas with their discussions,
		// members, and mapTaskURL for looking up task links by discussion id.
		vc.put("url", SystemConfiguration.getValue("tugboat.gtd.context_path")
				+ "/browse/meetings/" + meetingDto.getId());
		vc.put("header", meetingDto);
		vc.put("agendas", agendas);
		vc.put("members", members);
		vc.put("mapTaskURL", discussionIdToTaskURL);
		StringWriter stringWriter = new StringWriter();
		String body = "";
		InputStream is = null;
		try {
			is = getClass().getResourceAsStream("meeting_agenda.vm");
			// meeting_agenda.vm is resolved relative to this class's package and decoded as UTF-8,
			// and any rendering error is wrapped in SystemUnexpectedRuntimeException.
			Velocity.evaluate(vc, stringWriter, "BODY", new InputStreamReader(is, "UTF-8"));
			body = stringWriter.toString();
		} catch (Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		} finally {
			// The stream is closed even when rendering fails, and a failure while closing is
			// ignored.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}

		// Set HTTP header
		response_.setHeader("Cache-Control", "no-cache");
		// The no-cache headers keep the browser from reusing an earlier rendering of the agenda.
		response_.setHeader("Pragma", "no-cache");
		response_.setContentType("text/html; charset=utf-8");
		response_.setCharacterEncoding("UTF-8");

		// Writing HTML
		try {
			// Closing the writer commits the response, so nothing further can be written to it.
			PrintWriter pw = response_.getWriter();
			pw.write(body);
			pw.close();
		} catch (Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}

		// Finish
		FacesContext context = FacesContext.getCurrentInstance();
		// responseComplete tells JSF to skip the remaining lifecycle phases, including view
		// rendering, because the response is already written.
		context.responseComplete();
		return null;
	}

	// meetingId
	private String id_;
	// way of process
	private String action_;
	// MeetingDetail
	private MeetingBasicDto meetingBasicDto_;
	// HttpServletResponse
	private HttpServletResponse response_;

	// DI
	private MeetingService meetingService_;
	/**
	 * downloadAgenda uses both services and response_, so all three must be set before it runs.
	 */
	private ActivityMembersService activityMemberService_;

}
