/*
 * Defines one conversion that merges task relations, task comments and meeting data (basics,
 * agendas, discussions) into a single XML Data object for the timeline.
 */
package org.seasar.tugboat.gtd.contents.timeline.dxo;

import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.task.entity.TaskComment;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.timeline.entity.xml.Data;

public interface TimelineDxo {

	/**
	 * All five arrays are combined into one returned Data object.
	 */
	public Data convertTimelineDatas(TaskRelation[] taskRelations,
			TaskComment[] taskComments, MeetingBasic[] meetingBasics,
			MeetingAgenda[] meetingAgendas,
			MeetingAgendaDiscussion[] meetingAgendaDiscussions);
}
