/*
 * Turns task-related DTOs and entities into strings that the browser side reads: JSON arrays and
 * objects built with json-lib, and hand-assembled JavaScript object literals with unquoted keys,
 * several wrapped in parentheses. Each method fills plain maps, field by field or through
 * BeanUtils.describe, then serializes them with JSONArray or JSONObject. The class has no fields,
 * so every method depends only on its arguments and calls need no order. Reflection failures from
 * BeanUtils and date parse failures are rethrown as SystemUnexpectedRuntimeException.
 */
package org.seasar.tugboat.gtd.contents.task.helper.impl;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskToTaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskViewStateRelationDto;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupRelation;
import org.seasar.tugboat.gtd.contents.task.helper.TaskHelper;

public class TaskHelperImpl implements TaskHelper {

    /**
     * Builds one entry per activity with every value turned into a string, including the numeric
     * id.
     */
    public String createActivitiesJsonForTask(ActivityDto[] activities) {
	if (activities != null && activities.length != 0) {
	    List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();
	    for (ActivityDto c : activities) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", String.valueOf(c.getId()));
		map.put("value", c.getName());
		map.put("color", c.getColorValue());
		// The activity's feed path, e.g. activity 3 with token abc gives /rss/activities/3/tasks/abc.
		map.put("token", "/rss/activities/" + c.getId() + "/tasks/" + c.getFeedToken());
		listJson.add(map);
	    }
	    JSONArray jsonArray = JSONArray.fromObject(listJson
		    .toArray(new Map[listJson.size()]));
	    return jsonArray.toString();
	}
	// A null or empty array gives null here, whereas createTasksJSON gives an empty string.
	return null;
    }

    /**
     * Returns a parenthesized literal of the form ({tasks:[...],page:{...}}); the keys are
     * unquoted, so the result is a JavaScript expression rather than strict JSON.
     */
    public String createTasksJSON(TaskRelationDto[] tasks, int totalRecords,
	    int currentPageNumber, int recordPerPage, long userId) {

	if (tasks == null || tasks.length == 0) {
	    return "";
	}

	List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();
	for (TaskRelationDto t : tasks) {
	    Map<String, Object> map = new HashMap<String, Object>();

	    map.put("id", t.getTaskId());
	    map.put("activityId", t.getActivityId());
	    map.put("activityName", t.getActivityValue());
	    map.put("activityColor", t.getColorValue());
	    map.put("title", t.getTitle());
	    map.put("statusId", t.getStatusId());
	    map.put("classId", t.getClassificationId());
	    map.put("postedBy", t.getUserLastName() + ","
		    + t.getUserFirstName());
	    map.put("postedAt", t.getRegisteredFormated());
	    map.put("personInChargeLastName", t.getPersonInChargeLastName());
	    map.put("personInChargeFirstName", t.getPersonInChargeFirstName());
	    map.put("due", t.getDeadlineFormated());
	    /* true when the user is the person in charge */
	    map.put("isMe", t.getPersonInChargeId() == userId ? true : false);

	    map.put("taskGroupId", t.getTaskGroupId());
	    map.put("taskGroupName", t.getTaskGroupName() == null ? ""
		    : t.getTaskGroupName());

	    // The tags key is added only when the task has at least one tag, so the client must allow
	    // it to be absent.
	    if (t.getTaskTagDtos().length > 0) {
		List<Map<?, ?>> tagList = new ArrayList<Map<?, ?>>();
		for (TaskTagDto tag : t.getTaskTagDtos()) {
		    Map<String, Object> jsonTag = new HashMap<String, Object>();
		    jsonTag.put("tagId", tag.getTagId());
		    jsonTag.put("tagValue", tag.getTagValue());
		    tagList.add(jsonTag);
		}
		JSONArray jsonTagArray = JSONArray.fromObject(tagList
			.toArray(new Map[tagList.size()]));
		map.put("tags", jsonTagArray);
	    }

	    listJson.add(map);
	}
	JSONArray jsonArray = JSONArray.fromObject(listJson.toArray(new Map[listJson.size()]));

	/* paging information */
	Map<String, Integer> page = new HashMap<String, Integer>();
	page.put("results", new Integer(totalRecords));
	// Rounds the page count up: 45 records at 20 per page give 45/20 = 2 plus 1 for the remainder
	// of 5, so 3 pages.
	page.put("totalPages", new Integer(totalRecords / recordPerPage
		+ (totalRecords % recordPerPage == 0 ? 0 : 1)));
	// Only the lower bound is clamped; a page number past the last page passes through unchanged.
	if (currentPageNumber < 1) {
	    currentPageNumber = 1;
	}
	page.put("currentPageNumber", new Integer(currentPageNumber));
	JSONObject json = JSONObject.fromObject(page);

	StringBuilder buf = new StringBuilder();
	buf.append("({tasks:").append(jsonArray.toString()).append(",page:")
		.append(json.toString()).append("})");

	return buf.toString();
    }

    /**
     * Every count is sent as a string, not a number.
     */
    public String createDefaultFolderTasksJSON(TaskRelationDto folderTasks) {

	if (folderTasks == null) {
	    return null;
	}

	Map<String, String> map = new HashMap<String, String>();
	map.put("inboxTasks", String.valueOf(folderTasks.getInboxTasks()));
	map.put("todayTasks", String.valueOf(folderTasks.getTodayTasks()));
	map.put("weekTasks", String.valueOf(folderTasks.getWeekTasks()));
	map.put("monthTasks", String.valueOf(folderTasks.getMonthTasks()));
	map.put("holdTasks", String.valueOf(folderTasks.getHoldTasks()));
	map.put("somedayTasks", String.valueOf(folderTasks.getSomedayTasks()));
	map.put("todayToDoTasks", String.valueOf(folderTasks.getTodayTodoTasks()));
	map.put("todayDoingTasks", String.valueOf(folderTasks.getTodayDoingTasks()));
	map.put("todayDoneTasks", String.valueOf(folderTasks.getTodayDoneTasks()));
	map.put("archiveTasks", String.valueOf(folderTasks.getArchiveTasks()));
	map.put("trashBoxTasks", String.valueOf(folderTasks.getTrashBoxTasks()));

	// The total adds only the today, week, month, hold and someday counts; inbox, archive, trash
	// and the today to-do, doing and done counts stay out.
	map.put("allTasks", String.valueOf(folderTasks.getTodayTasks()
		+ folderTasks.getWeekTasks() + folderTasks.getMonthTasks()
		+ folderTasks.getHoldTasks() + folderTasks.getSomedayTasks()));

	JSONObject json = JSONObject.fromObject(map);

	return json.toString();
    }

    /**
     * Returns null for a null or empty array; otherwise each comment is also modified in place,
     * since its isMyComment flag is set before it is described.
     */
    public String createTaskCommentsJSON(long userId, TaskCommentDto[] comments) {

	if (comments == null || comments.length == 0) {
	    return null;
	}

	try {
	    List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();
	    for (TaskCommentDto comment : comments) {
		/* 自分のコメントか否かを判定 */
		comment.setIsMyComment((userId == comment.getUserId()) ? true
			: false);
		// BeanUtils.describe converts property values to strings, so the next line puts the flag
		// back as a Boolean.
		Map<String, Object> map = BeanUtils.describe(comment);
		map.put("isMyComment", comment.getIsMyComment());
		listJson.add(map);
	    }
	    JSONArray jsonArray = JSONArray.fromObject(listJson
		    .toArray(new Map[listJson.size()]));

	    return jsonArray.toString();
	} catch (Exception e) {
	    // ここには来ないはず
	    throw new SystemUnexpectedRuntimeException(e);
	}
    }

    /**
     * Produces {task:{...},tags:[...]}; tags is an empty array when tagDto is null or empty, and
     * every task and tag property comes through describe as a string.
     */
    public String createTaskDetailJSON(TaskRelationDto taskDto,
	    TaskTagDto[] tagDto) {

	if (taskDto == null) {
	    return null;
	}

	try {
	    Map<?, ?> map = BeanUtils.describe(taskDto);
	    JSONObject json = JSONObject.fromObject(map);

	    List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();
	    if (tagDto != null && tagDto.length > 0) {
		for (TaskTagDto t : tagDto) {
		    listJson.add(BeanUtils.describe(t));
		}
	    }

	    JSONArray jsonArray = JSONArray.fromObject(listJson
		    .toArray(new Map[listJson.size()]));

	    StringBuilder buf = new StringBuilder();
	    buf.append("{task:").append(json.toString()).append(",tags:")
		    .append(jsonArray.toString()).append("}");

	    return buf.toString();
	} catch (Exception e) {
	    throw new SystemUnexpectedRuntimeException(e);
	}
    }

    /**
     * Unlike createTaskDetailJSON, the task part is built from a chosen set of fields with their
     * own types, and the tags come from the DTO itself rather than from a separate argument.
     */
    public String createBalloonDetailJSON(TaskRelationDto taskDto) {

	if (taskDto == null) {
	    return null;
	}

	Map<String, Object> map = new HashMap<String, Object>();
	map.put("id", taskDto.getTaskId());
	map.put("title", taskDto.getTitle());
	map.put("activityId", taskDto.getActivityId());
	map.put("activityColor", taskDto.getColorValue());
	map.put("activityName", taskDto.getActivityValue());
	map.put("personName", taskDto.getPersonInChargeLastName() + ","
		+ taskDto.getPersonInChargeFirstName());
	map.put("personId", taskDto.getPersonInChargeId());
	map.put("dueFormated", taskDto.getDeadlineFormated());
	// Both the display form and the raw deadline are sent, the raw one presumably for editing.
	map.put("dueValue", taskDto.getDeadline());
	map.put("postedBy", taskDto.getUserLastName() + ","
		+ taskDto.getUserFirstName());
	map.put("postedAt", taskDto.getRegisteredFormated());
	map.put("statusId", taskDto.getStatusId());
	map.put("classId", taskDto.getClassificationId());
	map.put("description", taskDto.getDescription());

	map.put("taskGroupId", taskDto.getTaskGroupId());
	map.put("taskGroupName", taskDto.getTaskGroupName() == null ? ""
		: taskDto.getTaskGroupName());

	try {
	    JSONObject json = JSONObject.fromObject(map);

	    TaskTagDto[] taskTags = taskDto.getTaskTagDtos();
	    List<Map<?, ?>> listJson = new ArrayList<Map<?, ?>>();
	    // The tag array is iterated directly, so an empty array yields tags:[].
	    for (TaskTagDto t : taskTags) {
		Map<?, ?> mapTaskTag = BeanUtils.describe(t);
		listJson.add(mapTaskTag);
	    }
	    JSONArray jsonArray = JSONArray.fromObject(listJson
		    .toArray(new Map[listJson.size()]));

	    StringBuilder buf = new StringBuilder();
	    buf.append("{task:").append(json.toString()).append(",tags:")
		    .append(jsonArray.toString()).append("}");

	    return buf.toString();
	} catch (InvocationTargetException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	} catch (IllegalAccessException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	} catch (NoSuchMethodException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	}
    }

    /**
     * Returns null only when both arrays are null or empty; if either has entries, both keys
     * appear and the other one holds an empty array.
     */
    public String createTaskToTasksJSON(TaskToTaskDto[] taskToTaskDtos,
	    MeetingToTaskDto[] meetingToTaskDtos) {

	if ((taskToTaskDtos == null || taskToTaskDtos.length == 0)
		&& (meetingToTaskDtos == null || meetingToTaskDtos.length == 0)) {
	    return null;
	}

	List<Map<?, ?>> taskToTasksJson = new ArrayList<Map<?, ?>>();
	List<Map<?, ?>> meetingToTasksJson = new ArrayList<Map<?, ?>>();

	try {
	    if (taskToTaskDtos != null && taskToTaskDtos.length > 0) {
		for (TaskToTaskDto dto : taskToTaskDtos) {
		    Map<?, ?> map = BeanUtils.describe(dto);
		    taskToTasksJson.add(map);
		}
	    }
	    if (meetingToTaskDtos != null && meetingToTaskDtos.length > 0) {
		for (MeetingToTaskDto dto : meetingToTaskDtos) {
		    Map<?, ?> map = BeanUtils.describe(dto);
		    meetingToTasksJson.add(map);
		}
	    }

	    JSONArray jsonArrayTaskToTasks = JSONArray.fromObject(taskToTasksJson
		    .toArray(new Map[taskToTasksJson.size()]));
	    JSONArray jsonArrayMeetingToTasks = JSONArray.fromObject(meetingToTasksJson
		    .toArray(new Map[meetingToTasksJson.size()]));

	    StringBuilder buf = new StringBuilder();
	    buf.append("({taskToTasks:").append(
		    jsonArrayTaskToTasks.toString()).append(", meetingToTasks:")
		    .append(jsonArrayMeetingToTasks.toString()).append("})");
	    return buf.toString();

	} catch (InvocationTargetException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	} catch (IllegalAccessException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	} catch (NoSuchMethodException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	}
    }

    /**
     * Emits a literal such as
     * {statuses:[...],classes:[...],activities:[...],people:[...],select_class:2,select_mode:1,select_tab:0,is_visible_browser:1}.
     */
    public String createBeforeViewStatusesJSON(
	    TaskViewStateRelationDto viewStatuses, long userId) {

	StringBuilder bufViewStatuses = new StringBuilder();
	bufViewStatuses.append("{");
	// A value of 0 means the browser panel is hidden: the filters become [null] placeholders and
	// the people filter is narrowed to the current user.
	if (viewStatuses.getTaskSelectViewDto().getIsVisibleBrowser() == 0) {
	    bufViewStatuses.append("statuses:[null],")
		    .append(
			    "classes:[null],")
		    .append(
			    "activities:[null],")
		    .append(
			    "people:[" + userId + "],");
	} else {
	    JSONArray jsonStatuses = JSONArray.fromObject(viewStatuses
		    .getTaskBrowseStatuses());
	    // Each filter fragment ends with a comma because the selection fields below are always
	    // appended after it.
	    bufViewStatuses.append("statuses:").append(jsonStatuses.toString())
		    .append(",");

	    JSONArray jsonClasses = JSONArray.fromObject(viewStatuses
		    .getTaskBrowseClassifications());
	    bufViewStatuses.append("classes:").append(jsonClasses.toString())
		    .append(",");

	    JSONArray jsonActivity = JSONArray.fromObject(viewStatuses
		    .getTaskBrowseActivities());
	    bufViewStatuses.append("activities:").append(jsonActivity.toString())
		    .append(",");
	    JSONArray jsonPerson = JSONArray.fromObject(viewStatuses
		    .getTaskBrowsePersons());
	    bufViewStatuses.append("people:").append(jsonPerson.toString())
		    .append(",");
	}
	bufViewStatuses.append("select_class:").append(
		viewStatuses.getTaskSelectViewDto()
			.getClassId()).append(",")
		.append(
			"select_mode:")
		.append(
			viewStatuses.getTaskSelectViewDto().getModeId())
		.append(",");
	bufViewStatuses.append("select_tab:").append(
		viewStatuses.getTaskSelectViewDto().getSelectedTabId()).append(
		",");
	// The closing brace is attached to the last field, so no trailing comma remains.
	bufViewStatuses.append("is_visible_browser:").append(
		viewStatuses.getTaskSelectViewDto().getIsVisibleBrowser()).append(
		"}");

	return bufViewStatuses.toString();
    }

    /**
     * A null or empty array still yields an empty <ul> element.
     */
    public String createTagsHTML(TagDto[] tagDto) {

	StringBuilder buf = new StringBuilder();
	buf
		.append("<ul class=\"list_for_auto_completer\" ")
		.append(
			"xmlns:tgb=\"http://tugboat.seasar.org/ns/compatibility/annotations/1.0\" ")
		.append(">");
	if (tagDto != null && tagDto.length != 0) {
	    for (TagDto t : tagDto) {
		buf.append("<li ")
			.append("tgb:value=\"")
			.append(t.getId())
			.append("\">").append(escapeHtml(String.valueOf(t.getValue()))).append("</li>");
	    }
	}
	buf.append("</ul>");

	return buf.toString();
    }

    /* escapes markup characters of text put into the tag list */
    private String escapeHtml(String value) {
	// The ampersand is replaced first so the entities made by the later replacements are not
	// escaped a second time; for example a<b becomes a&lt;b.
	return value.replace("&", "&amp;").replace("<", "&lt;")
		.replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Null gives null, while an empty array gives "[]".
     */
    public String createTaskTagsJSON(TaskTagDto[] taskTags) {

	if (taskTags == null) {
	    return null;
	}

	try {
	    List<Map<?, ?>> list = new ArrayList<Map<?, ?>>();
	    for (TaskTagDto t : taskTags) {
		Map<?, ?> map = BeanUtils.describe(t);
		list.add(map);
	    }
	    JSONArray jsonArray = JSONArray
		    .fromObject(list.toArray(new Map[list.size()]));

	    return jsonArray.toString();
	} catch (InvocationTargetException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	} catch (IllegalAccessException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	} catch (NoSuchMethodException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	}
    }

    public String createOwnTagsJSON(TaskTagDto[] ownTags) {
	// Own tags share the same shape as a task's tags.
	return createTaskTagsJSON(ownTags);
    }

    /**
     * Each incoming row is one deadline date in yyyyMMdd form together with its total and done
     * counts; the output always starts with a past-due entry, followed by one entry for each date
     * from today on.
     */
    public String createCalendarDeadlinesJSON(TaskRelationDto[] taskRelations) {

	if (taskRelations == null || taskRelations.length == 0) {
	    return "";
	}

	try {
	    List<Map> list = new ArrayList<Map>();
	    DateFormat dfShort = new SimpleDateFormat("yyyyMMdd");
	    /* dates as numbers, e.g. 20080101 */
	    Calendar tempCal = new GregorianCalendar();
	    // Comparing yyyyMMdd as integers keeps calendar order, and adding days through the
	    // calendar handles month ends, so 20080131 plus one day gives 20080201.
	    int todayNum = Integer.parseInt(dfShort.format(tempCal.getTime()));
	    tempCal.add(Calendar.DATE, 1);
	    int tomorrowNum = Integer.parseInt(dfShort.format(tempCal.getTime()));
	    // A fresh calendar is used because tempCal has already moved one day forward.
	    tempCal = new GregorianCalendar();
	    tempCal.add(Calendar.DATE, 3); /* 3日後 */
	    int afterThreeDaysNum = Integer.parseInt(dfShort.format(tempCal
		    .getTime()));

	    /* deadlines come in ascending order: sum up those already past due */
	    int passDueTasks = 0;
	    int passDueDones = 0;
	    for (TaskRelationDto dto : taskRelations) {
		int deadlineInt = Integer.parseInt(dto.getDeadline());
		if (todayNum <= deadlineInt) {
		    // Because the rows are ascending, the first row dated today or later ends the summing;
		    // with today 20080101, rows 20071230 and 20071231 are summed and the loop stops at
		    // 20080101.
		    break;
		}
		passDueTasks += dto.getTotalRows();
		passDueDones += dto.getDoneRows();
	    }
	    Map<String, Object> map = new HashMap<String, Object>();
	    /* placeholder date for the past-due entry */
	    map.put("due", "00000000");
	    map.put("due_formatted", "Past due");
	    map.put("total_rows", passDueTasks);
	    map.put("done_rows", passDueDones);
	    map.put("color", "red");
	    // The past-due entry is added even when both counts are zero.
	    list.add(map);

	    Calendar cal = null;
	    // This second pass skips the past rows that the first loop summed and emits only rows
	    // dated today or later.
	    for (TaskRelationDto dto : taskRelations) {
		int deadlineInt = Integer.parseInt(dto.getDeadline());
		if (todayNum <= deadlineInt) {
		    int deadlineNum = Integer.parseInt(dto.getDeadline());
		    String deadlineStr = null;
		    if (deadlineNum == todayNum) {
			deadlineStr = "Today due";
		    } else if (deadlineNum == tomorrowNum) {
			deadlineStr = "Tomorrow due";
		    } else {
			deadlineStr = dto.getDeadlineFormated();
		    }

		    map = new HashMap<String, Object>();
		    map.put("due", dto.getDeadline());
		    map.put("due_formatted", deadlineStr);
		    map.put("total_rows", dto.getTotalRows());
		    map.put("done_rows", dto.getDoneRows());

		    cal = new GregorianCalendar();
		    cal
			    .setTime(new SimpleDateFormat("yyyyMMdd").parse(dto
				    .getDeadline()));
		    // Parsing and reformatting the deadline gives back the same yyyyMMdd number for a
		    // valid date.
		    int dueNum = Integer.parseInt(dfShort.format(cal.getTime()));
		    // Since only rows from today on get here, red means due today; with today 20080101,
		    // 20080103 is yellow, being within three days, and 20080105 is blue.
		    map.put("color",
			    (todayNum >= dueNum) ? "red"
				    : (afterThreeDaysNum >= dueNum) ? "yellow"
					    : "blue");
		    list.add(map);
		}
	    }
	    JSONArray jsonArray = JSONArray
		    .fromObject(list.toArray(new Map[list.size()]));
	    return jsonArray.toString();

	} catch (ParseException e) {
	    throw new SystemUnexpectedRuntimeException(e);
	}
    }

    /**
     * Gives ({active:[...],archive:[...]}); an absent or empty side is written as the literal null
     * rather than an empty array.
     */
    public String createTaskGroupsJSON(TaskGroupRelation[] activeGroups,
	    TaskGroupRelation[] archiveGroups) {

	String activeGroupsJson = "null";
	if (activeGroups != null && activeGroups.length > 0) {
	    Iterator<TaskGroupRelation> itActiveGroups = Arrays.asList(
		    activeGroups).iterator();
	    activeGroupsJson = genTaskGroupsJSON(itActiveGroups,
		    activeGroups.length);
	}

	String archiveGroupsJson = "null";
	if (archiveGroups != null && archiveGroups.length > 0) {
	    Iterator<TaskGroupRelation> itArchiveGroups = Arrays.asList(
		    archiveGroups).iterator();
	    archiveGroupsJson = genTaskGroupsJSON(itArchiveGroups,
		    archiveGroups.length);
	}

	return "({active:" + activeGroupsJson + ",archive:"
		+ archiveGroupsJson + "})";
    }

    /**
     * Groups consecutive relations that share an activity id into one activity object holding a
     * taskGroups list; activities 1, 1, 2 give [{activity 1, taskGroups:[g1,g2]},{activity 2,
     * taskGroups:[g3]}]. The input must be ordered by activity, or one activity shows up as
     * several entries, and size must be at least 1, which both callers ensure.
     */
    private String genTaskGroupsJSON(Iterator<TaskGroupRelation> itTaskGroups,
	    int size) {

	// Zero serves as the marker for no previous activity yet.
	long beforeActivityId = 0;
	int counter = 0;

	List<Map<String, Object>> listParent = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> listChild = null;
	Map<String, Object> mapParent = null;

	// The loop runs size + 1 times; the extra pass finds the iterator exhausted and takes the
	// branch that stores the last activity.
	do {
	    TaskGroupRelation taskGroupRelation = itTaskGroups.hasNext() ? itTaskGroups
		    .next()
		    : null;

	    /* no more groups: close the last activity */
	    if (taskGroupRelation == null) {
		mapParent.put("taskGroups", listChild);
		listParent.add(mapParent);
		break;
	    }

	    if (beforeActivityId == 0) {
		mapParent = getActivityMap(taskGroupRelation);
		listChild = new ArrayList<Map<String, Object>>();
		listChild.add(getTaskGroupMap(taskGroupRelation));
	    } else if (beforeActivityId != taskGroupRelation.getActivityId()) {
		mapParent.put("taskGroups", listChild);
		listParent.add(mapParent);
		mapParent = getActivityMap(taskGroupRelation);

		listChild = new ArrayList<Map<String, Object>>();
		listChild.add(getTaskGroupMap(taskGroupRelation));
	    } else {
		listChild.add(getTaskGroupMap(taskGroupRelation));
	    }

	    beforeActivityId = taskGroupRelation.getActivityId();
	} while (++counter <= size);

	JSONArray jsonArray = JSONArray.fromObject(listParent
		.toArray(new Map[listParent.size()]));

	return jsonArray.toString();
    }

    private Map<String, Object> getActivityMap(
	    TaskGroupRelation taskGroupRelation) {

	Map<String, Object> map = new HashMap<String, Object>();
	map.put("activityId", new Long(taskGroupRelation.getActivityId()));
	map.put("activityName", taskGroupRelation.getActivityName());
	map.put("activityColor", taskGroupRelation.getActivityColor());

	return map;
    }

    private Map<String, Object> getTaskGroupMap(
	    TaskGroupRelation taskGroupRelation) {

	Map<String, Object> map = new HashMap<String, Object>();

	map.put("id", new Long(taskGroupRelation.getTaskGroupId()));
	map.put("name", taskGroupRelation.getName());
	map.put("all", new Integer(taskGroupRelation.getAllTasks()));
	map.put("done", new Integer(taskGroupRelation.getDoneTasks()));
	map.put("activityId", new Long(taskGroupRelation.getActivityId()));

	return map;
    }

    /**
     * The deadline is trimmed, and a null deadline becomes an empty string; startDate and
     * description pass through unchanged.
     */
    public String createTaskGroupJSON(TaskGroupRelation taskGroupRelation) {

	Map<String, Object> map = new HashMap<String, Object>();
	map.put("activityId", taskGroupRelation.getActivityId());
	map.put("taskGroupId", taskGroupRelation.getTaskGroupId());
	map.put("taskGroupName", taskGroupRelation.getName());
	map.put("startDate", taskGroupRelation.getStartDate());
	map.put("deadline", taskGroupRelation.getDeadline() == null ? ""
		: taskGroupRelation.getDeadline().trim());
	map.put("description", taskGroupRelation.getDescription());

	JSONObject json = JSONObject.fromObject(map);

	return json.toString();
    }

    /**
     * For ids 5 and 7 the result is ({task_ids:[5,7]}); an empty array gives ({task_ids:[]}).
     */
    public String createNewTaskIdsJSON(long[] taskIds) {

	StringBuilder buf = new StringBuilder();

	buf.append("({task_ids:[");
	for (long id : taskIds) {
	    buf.append(id).append(",");
	}
	/* drop the trailing comma */
	if (taskIds.length > 0) {
	    buf.delete(buf.length() - 1, buf.length());
	}
	buf.append("]})");

	return buf.toString();
    }
}
