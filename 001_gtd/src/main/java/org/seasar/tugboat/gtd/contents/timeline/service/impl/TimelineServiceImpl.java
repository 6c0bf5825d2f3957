/*
 * Collects a user's timeline entries from five DAOs and converts them into one Data document
 * through TimelineDxo. The single-argument overload passes a null filter, which fetches every
 * kind. The two-argument form queries only the kinds whose FUNC_ code appears in selectFunctions
 * and leaves the other arrays null. All queries share one time window that ends today. The DAOs
 * and the DXO are injected through setters and must be set before any query runs.
 */
package org.seasar.tugboat.gtd.contents.timeline.service.impl;

import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingAgendaDiscussionsDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingAgendasDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingBasicsDao;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.task.dao.TaskCommentsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.task.entity.TaskComment;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.timeline.dxo.TimelineDxo;
import org.seasar.tugboat.gtd.contents.timeline.entity.xml.Data;
import org.seasar.tugboat.gtd.contents.timeline.service.TimelineService;

public class TimelineServiceImpl implements TimelineService {

    TaskRelationsDao taskRelationsDao_;

    TaskCommentsDao taskCommentsDao_;

    MeetingBasicsDao meetingBasicsDao_;

    MeetingAgendasDao meetingAgendasDao_;

    MeetingAgendaDiscussionsDao meetingAgendaDiscussionsDao_;

	TimelineDxo timelineDxo_;

	public void setTaskRelationsDao(TaskRelationsDao taskRelationsDao) {
		taskRelationsDao_ = taskRelationsDao;
	}

	public void setTaskCommentsDao(TaskCommentsDao taskCommentsDao) {
		taskCommentsDao_ = taskCommentsDao;
	}

	public void setMeetingBasicsDao(MeetingBasicsDao meetingBasicsDao) {
		meetingBasicsDao_ = meetingBasicsDao;
	}

	public void setMeetingAgendasDao(MeetingAgendasDao meetingAgendasDao) {
		meetingAgendasDao_ = meetingAgendasDao;
	}

	public void setMeetingAgendaDiscussionsDao(
			MeetingAgendaDiscussionsDao meetingAgendaDiscussionsDao) {
		meetingAgendaDiscussionsDao_ = meetingAgendaDiscussionsDao;
	}

	public void setTimelineDxo(TimelineDxo timelineDxo) {
		timelineDxo_ = timelineDxo;
	}

    @Override
    public Data getTimelineDataByUserId(long userId) {
        return this.getTimelineDataByUserId(userId, null);
    }

    @Override
    public Data getTimelineDataByUserId(long userId, Integer[] selectFunctions) {
		String formatter = "yyyyMMdd";
		// Both bounds are yyyyMMdd followed by six digits, 14 characters in all; the start day
		// comes from CalendarUtil.addAmount with -60 and the end day is today.
		String from = CalendarUtil.addAmount(-60, formatter) + "000000";
		String to = CalendarUtil.now(formatter) + "999999";

		TaskRelation[] tasks = null;
		TaskComment[] taskComments = null;
		MeetingBasic[] meetingBasics = null;
		MeetingAgenda[] agendas = null;
		MeetingAgendaDiscussion[] discussions = null;

		// A kind that is not selected keeps its array null, and that null is passed on to the
		// converter.
		if (canFilter(selectFunctions, FUNC_TASK)) {
			tasks = taskRelationsDao_.getRelationsWithHistoriesByUserId(userId, from, to);
		}

		if (canFilter(selectFunctions, FUNC_TASK_COMMENT)) {
			taskComments = taskCommentsDao_.findByUserId(userId, from, to);
		}

		if (canFilter(selectFunctions, FUNC_MEETING)) {
			meetingBasics = meetingBasicsDao_.findByUserIdForTimeline(userId, from, to);
		}

		if (canFilter(selectFunctions, FUNC_MEETING_AGENDA)) {
			agendas = meetingAgendasDao_.findByUserIdForTimeline(userId, from, to);
		}

		if (canFilter(selectFunctions, FUNC_MEETING_COMMENT)) {
			discussions = meetingAgendaDiscussionsDao_.findByUserIdForTimeline(userId, from, to);
		}

        // All five arrays go to the converter in one call, and any of them may be null.
        Data xmlData = timelineDxo_.convertTimelineDatas(tasks, taskComments, meetingBasics, agendas, discussions);

        return xmlData;
    }

	/**
	 * Returns true when selectFunctions is null (no filter) or contains type; e.g. [1, 13] with
	 * type 11 gives false. An empty array matches nothing, so every DAO is skipped.
	 */
	private boolean canFilter(Integer[] selectFunctions, int type) {
		if (selectFunctions == null) {
			// 全部
			return true;
		}

		boolean result = false;
		for (Integer f : selectFunctions) {
			// f is unboxed for the comparison, so a null element in the array throws
			// NullPointerException.
			if (type == f) {
				result = true;
				break;
			}
		}

		return result;
	}

}
