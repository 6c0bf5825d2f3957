/*
 * Declares the search service: five methods each turn one kind of task or meeting entity into an
 * index entry and return an int, and search runs a keyword query for a user. The class codes tag
 * each entry's kind.
 */
package org.seasar.tugboat.gtd.container.service;

import org.seasar.tugboat.gtd.container.dto.SearchConditionDto;
import org.seasar.tugboat.gtd.container.dto.SearchDto;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCommentRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;

public interface SearchService {

	/**
	 * Joins a class code and an entity ID into a unique key; for example, task 42 becomes "10/42".
	 */
	public static final String ID_SEPARATOR = "/";

	public static final int CLASS_TASK = 10;

	public static final int CLASS_TASK_COMMENT = 15;

	public static final int CLASS_MEETING = 20;

	public static final int CLASS_MEETING_AGENDA = 23;

	public static final int CLASS_MEETING_COMMENT = 26;

	public static final int CLASS_ACTIVETY = 30;

	public int generateTaskIndex(TaskRelation entity);

	public int generateTaskCommentIndex(TaskCommentRelation entity);

	public int generateMeetingIndex(MeetingBasic entity);

    public int generateMeetingAgendaIndex(MeetingAgenda entity);

    public int generateMeetingAgendaDiscussionIndex(MeetingAgendaDiscussion entity);

	public SearchDto[] search(SearchConditionDto condition, long userId);

}
