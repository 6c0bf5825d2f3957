/*
 * Converts task, task-comment, meeting, agenda and agenda-discussion records into one timeline
 * Data object, with each record becoming a point-in-time Event. convertTimelineDatas calls one add
 * method per non-empty input array, always in the same order, and each add method appends to the
 * shared Data. Every add method builds an icon URL by joining a configured base path to a file
 * name from getIconImageFileName. It also builds HTML content that starts with a colour image and
 * continues with the record's escaped text. Each event gets start and end times from the
 * registration time in a fixed GMT+0900 zone, plus a link to a detail page.
 */
package org.seasar.tugboat.gtd.contents.timeline.dxo.impl;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.commons.util.SystemConfiguration;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.task.entity.TaskComment;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.timeline.dxo.TimelineDxo;
import org.seasar.tugboat.gtd.contents.timeline.entity.xml.Data;
import org.seasar.tugboat.gtd.contents.timeline.entity.xml.Event;

public class TimelineDxoImpl implements TimelineDxo{
	
	/**
	 * Function-type codes, passed as the first key of the getIconImageFileName lookup.
	 */
	final static int FUNC_TYPE_TASK = 1;
	final static int FUNC_TYPE_MEETING = 2;
	final static int FUNC_TYPE_ACTIVITY = 3;
	
	
	/**
	 * Second key of the icon lookup; for tasks, 1 to 3 are compared directly with the task's
	 * status id, so any other status id yields an empty icon file name.
	 */
	final static int TYPE_TODO = 1;
	final static int TYPE_DOING = 2;
	final static int TYPE_DONE = 3;
	final static int TYPE_COMMENT = -1;
	final static int TYPE_MEETING_BASIC = 11;
	final static int TYPE_MEETING_AGENDA = 12;
	final static int TYPE_MEETING_COMMENT = 13;
	final static int TYPE_MEETING_TASK = 14;

	/**
	 * Events are appended group by group (tasks, task comments, meetings, agendas, discussions),
	 * so the result is not sorted by time; a null or empty array adds nothing, and five nulls give
	 * an empty Data.
	 */
	@Override
	public Data convertTimelineDatas(TaskRelation[] tasks,
			TaskComment[] taskComments, MeetingBasic[] meetingBasics,
			MeetingAgenda[] agendas, MeetingAgendaDiscussion[] discussions) {
		
		Data timelineData = new Data();

		// The same zone string is handed to every CalendarUtil call below, so all event times are
		// formatted in it.
		String timezone = "GMT+0900";
		
		if(tasks != null && tasks.length > 0){
			addTasks(timelineData, timezone, tasks);
		}
		if(taskComments != null && taskComments.length > 0){
			addTaskComments(timelineData, timezone, taskComments);
		}
		if(meetingBasics != null && meetingBasics.length > 0){
			addMeetingBasics(timelineData, timezone, meetingBasics);
		}
		
		if(agendas != null && agendas.length > 0){
			addMeetingAgenda(timelineData, timezone, agendas);
		}
		
		if(discussions != null && discussions.length > 0){
			addMeetingAgendaDiscussions(timelineData, timezone, discussions);
		}

		return timelineData;
	}
	
	/**
	 * Each task becomes one event whose icon depends on its status id, e.g. status 2 with a
	 * configured icon path "/img/" gives "/img/task_doing.gif".
	 */
	void addTasks(Data timelineData, String timezone, TaskRelation[] tasks){
		for(TaskRelation t : tasks){
			Event timelineEvent = new Event();
			
			String iconPath = SystemConfiguration.getValue("tugboat.gtd.timeline_icon_path") +
			getIconImageFileName(FUNC_TYPE_TASK, t.getStatusId());
			
			timelineEvent.setTitle(t.getTitle());
			// The colour value names a gif under the activity icon path; the description is
			// HTML-escaped, and a null description becomes an empty string through defaultString.
			timelineEvent.setContent("<img src=\"" + SystemConfiguration.getValue("tugboat.gtd.activity_icon_path") 
					+ t.getColorValue() + ".gif\" border=\"0\" style=\"float:left; padding 3px;\" />" + StringUtils.defaultString(StringEscapeUtils.escapeHtml(t.getDescription())));
			// Start and end both come from the registration time and isDuration is false, so the
			// timeline draws a single instant, not a span.
			timelineEvent.setStart(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			timelineEvent.setEnd(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			// Task events link to the task detail page by task id.
			timelineEvent.setLink("gtdTaskDetail.html?taskId=" + t.getTaskId());
			
			timelineEvent.setIcon(iconPath);
			timelineEvent.setColor("#"+t.getColorValue());
			timelineEvent.setIsDuration(false);
			
			timelineData.addEvent(timelineEvent);
		}
	}
	
	/**
	 * Task comments all share the task-comment icon; the title is the comment cut by commons-lang
	 * abbreviate to at most 20 characters, so a 30-character comment shows its first 17 characters
	 * plus "...".
	 */
	void addTaskComments(Data timelineData, String timezone, TaskComment[] taskComments){
		for(TaskComment t : taskComments){
			Event timelineEvent = new Event();
			
			String iconPath = SystemConfiguration.getValue("tugboat.gtd.timeline_icon_path") +
			getIconImageFileName(FUNC_TYPE_TASK, TYPE_COMMENT);
			
			timelineEvent.setTitle(StringUtils.abbreviate(t.getComment(), 20));
			timelineEvent.setContent("<img src=\"" + SystemConfiguration.getValue("tugboat.gtd.activity_icon_path") 
					+ t.getColorValue() + ".gif\" border=\"0\" style=\"float:left; padding 3px;\" />" + StringEscapeUtils.escapeHtml(t.getComment()));
			timelineEvent.setStart(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			timelineEvent.setEnd(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			timelineEvent.setLink("gtdTaskDetail.html?taskId=" + t.getTaskId());

			timelineEvent.setIcon(iconPath);
			timelineEvent.setColor("#" + t.getColorValue());
			timelineEvent.setIsDuration(false);
			
			timelineData.addEvent(timelineEvent);			
		}
	}
	
	/**
	 * Meeting events use getColor rather than a colour value field, the full meeting title, and
	 * link to the meeting detail page by the meeting's own id.
	 */
	void addMeetingBasics(Data timelineData, String timezone, MeetingBasic[] meetingBasics){
		for(MeetingBasic t : meetingBasics){
			Event timelineEvent = new Event();
			
			String iconPath = SystemConfiguration.getValue("tugboat.gtd.timeline_icon_path") +
			getIconImageFileName(FUNC_TYPE_MEETING, TYPE_MEETING_BASIC);
			
			timelineEvent.setTitle(t.getTitle());
			timelineEvent.setContent("<img src=\"" + SystemConfiguration.getValue("tugboat.gtd.activity_icon_path") 
					+ t.getColor() + ".gif\" border=\"0\" style=\"float:left; padding 3px;\" />" + StringEscapeUtils.escapeHtml(t.getBody()));
			timelineEvent.setStart(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			timelineEvent.setEnd(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			timelineEvent.setLink("gtdMeetingDetail.html?id=" + t.getId());

			timelineEvent.setIcon(iconPath);
			timelineEvent.setColor("#" + t.getColor());
			timelineEvent.setIsDuration(false);
			
			timelineData.addEvent(timelineEvent);
		}
	}
	

	/**
	 * Agenda events have no title of their own, so the abbreviated body serves as the title, and
	 * they link to the detail page of their parent meeting through getMeetingBasicId.
	 */
	void addMeetingAgenda(Data timelineData, String timezone, MeetingAgenda[] meetingAgendas){
		for(MeetingAgenda t : meetingAgendas){
			Event timelineEvent = new Event();
			
			String iconPath = SystemConfiguration.getValue("tugboat.gtd.timeline_icon_path") +
			getIconImageFileName(FUNC_TYPE_MEETING, TYPE_MEETING_AGENDA);
			
			timelineEvent.setTitle(StringUtils.abbreviate(t.getBody(), 20));
			timelineEvent.setContent("<img src=\"" + SystemConfiguration.getValue("tugboat.gtd.activity_icon_path") 
					+ t.getColorValue() + ".gif\" border=\"0\" style=\"float:left; padding 3px;\" />" + StringEscapeUtils.escapeHtml(t.getBody()));
			timelineEvent.setStart(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			timelineEvent.setEnd(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			timelineEvent.setLink("gtdMeetingDetail.html?id=" + t.getMeetingBasicId());

			timelineEvent.setIcon(iconPath);
			timelineEvent.setColor("#" + t.getColorValue());
			timelineEvent.setIsDuration(false);
			
			timelineData.addEvent(timelineEvent);
		}		
	}
	
	/**
	 * A discussion is either a comment or a task, and both the icon and the text are chosen from
	 * that.
	 */
	void addMeetingAgendaDiscussions(Data timelineData, String timezone, MeetingAgendaDiscussion[] discussions){
		for(MeetingAgendaDiscussion t : discussions){
			Event timelineEvent = new Event();
			
			// The type string must parse as an integer, or parseInt throws NumberFormatException
			// and the whole conversion fails; "1" selects the meeting-comment icon and any other
			// number, e.g. "2", selects the meeting-task icon.
			String iconPath = SystemConfiguration.getValue("tugboat.gtd.timeline_icon_path") +
			getIconImageFileName(FUNC_TYPE_MEETING, (Integer.parseInt(t.getType()) == 1)? TYPE_MEETING_COMMENT : TYPE_MEETING_TASK);
			
			// A null body marks a task-type entry: the title falls back to the task title and the
			// content to the task description, which defaultString turns into "" when null.
			timelineEvent.setTitle((t.getBody() == null)? t.getTaskTitle() :  StringUtils.abbreviate(t.getBody(), 20));
			timelineEvent.setContent("<img src=\"" + SystemConfiguration.getValue("tugboat.gtd.activity_icon_path") 
					+ t.getColorValue() + ".gif\" border=\"0\" style=\"float:left; padding 3px;\" />" + StringUtils.defaultString(StringEscapeUtils.escapeHtml((t.getBody() == null)? t.getTaskDescription() : t.getBody())));
			timelineEvent.setStart(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			timelineEvent.setEnd(CalendarUtil.dateFormattedCalendar(t.getRegistered(), "HH:mm:ss", timezone, false));
			timelineEvent.setLink("gtdMeetingDetail.html?id=" + t.getMeetingBasicId());

			timelineEvent.setIcon(iconPath);
			timelineEvent.setColor("#" + t.getColorValue());
			timelineEvent.setIsDuration(false);
			
			timelineData.addEvent(timelineEvent);
		}			
	}	
	
	
	/**
	 * Maps a function type and item type to an icon file name by checking pairs in turn; a pair
	 * that matches no branch, such as (FUNC_TYPE_ACTIVITY, 1) or a task with status 7, returns "".
	 */
	String getIconImageFileName(int functionType, int type){
	    final String TASK_TODO = "task_todo.gif";
	    final String TASK_DOING = "task_doing.gif";
	    final String TASK_DONE = "task_done.gif";
	    final String TASK_COMMENT = "task_comment.gif";
	    final String MEETING_BASIC = "meeting_new.gif";
	    final String MEETING_AGENDA = "agenda.gif";
	    final String MEETING_COMMENT = "meeting_comment.gif";
	    final String MEETING_TASK = "meeting_task.gif";	    
		
	    // Empty default, so callers concatenating it to a base path get just the base path when
	    // nothing matches.
	    String result = "";
	    
		if(functionType == FUNC_TYPE_TASK && type == TYPE_TODO){
			result = TASK_TODO;
		}else if(functionType == FUNC_TYPE_TASK && type == TYPE_DOING){
			result = TASK_DOING;
		}else if(functionType == FUNC_TYPE_TASK && type == TYPE_DONE){
			result = TASK_DONE;
		}else if(functionType == FUNC_TYPE_TASK && type == TYPE_COMMENT){
			result = TASK_COMMENT;
		}else if(functionType == FUNC_TYPE_MEETING && type == TYPE_MEETING_BASIC){
			result = MEETING_BASIC;
		}else if(functionType == FUNC_TYPE_MEETING && type == TYPE_MEETING_AGENDA){
			result = MEETING_AGENDA;
		}else if(functionType == FUNC_TYPE_MEETING && type == TYPE_MEETING_COMMENT){
			result = MEETING_COMMENT;
		}else if(functionType == FUNC_TYPE_MEETING && type == TYPE_MEETING_TASK){
			result = MEETING_TASK;
		}	    
		
		return result;
	}	
}
