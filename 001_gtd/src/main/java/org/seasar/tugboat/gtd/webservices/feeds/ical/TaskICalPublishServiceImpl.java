/*
 * Renders one user's tasks in one activity as iCalendar text. publish fetches up to limit tasks
 * and the activity, then getICalendar builds a calendar with fixed header properties named after
 * the activity and adds one VTODO per task. Start and deadline strings are parsed as yyyyMMdd, and
 * any parse or URL failure aborts the whole feed as SystemUnexpectedRuntimeException. Both
 * services must be injected through the setters before publish is called.
 */
package org.seasar.tugboat.gtd.webservices.feeds.ical;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.Date;
import net.fortuna.ical4j.model.component.VToDo;
import net.fortuna.ical4j.model.property.CalScale;
import net.fortuna.ical4j.model.property.Method;
import net.fortuna.ical4j.model.property.Priority;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.Url;
import net.fortuna.ical4j.model.property.Version;
import net.fortuna.ical4j.model.property.XProperty;

import org.seasar.tugboat.gtd.commons.util.SystemConfiguration;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;

/**
 * iCal compliant feeds.
 */
public class TaskICalPublishServiceImpl implements TaskICalPublishService {
	
	private TaskService taskService_;

	private ActivityService activityService_;
	
	public void setTaskService(TaskService taskService) {
		taskService_ = taskService;
	}
	
	public void setActivityService(ActivityService activityService) {
		activityService_ = activityService;
	}

	public String publish(long activityId, long userId, int limit) {
		final TaskRelationDto[] tasks = taskService_.getTasksByActivityAndUserId(activityId, userId, limit);
        final ActivityDto activity = activityService_.getActivityById(activityId);
		return getICalendar(activity.getName(), tasks);
	}

	private String getICalendar(String activityName, TaskRelationDto[] tasks) {

		final Calendar calendar = new Calendar();
		calendar.getProperties().add(new ProdId("-//Example//Tugboat.GTD 0.9.3//EN"));
		calendar.getProperties().add(Version.VERSION_2_0);
		calendar.getProperties().add(CalScale.GREGORIAN);
		calendar.getProperties().add(Method.PUBLISH);
		// X-WR-* are non-standard extension properties that calendar clients read for the display
		// name, time zone and description.
		calendar.getProperties().add(new XProperty("X-WR-CALNAME", activityName));
		calendar.getProperties().add(new XProperty("X-WR-TIMEZONE", "Asia/Tokyo"));
		calendar.getProperties().add(new XProperty("X-WR-CALDESC", ""));

		// With no tasks the header-only calendar is still valid iCalendar, so callers always get
		// parseable text.
		if (tasks == null || tasks.length == 0) {
			return calendar.toString();
		}

		// A new formatter is made on each call because SimpleDateFormat keeps mutable state and
		// cannot be shared safely between threads.
		final DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		for (TaskRelationDto task : tasks) {
			Date taskStartDate = null;
			Date taskDeadline = null;

			try {
				final java.util.Date startDate = formatter.parse(task.getStartDate());
				taskStartDate = new Date(startDate);
				// "99999999" means no deadline
				if(task.getDeadline() != null && !"".equals(task.getDeadline())){
				    if(!"99999999".equals(task.getDeadline())){
		                final java.util.Date deadline = formatter.parse(task.getDeadline());
		                taskDeadline = new Date(deadline);
				    }
				}
			} catch (ParseException e) {
				throw new SystemUnexpectedRuntimeException(e);
			}

			// Without a deadline the task is anchored at its start date. With a deadline the start
			// and due date are both set to the deadline, so the start date does not appear in the
			// output.
			VToDo toDo = (taskDeadline == null) ? 
			        new VToDo(taskStartDate, task.getTitle()) :
			        new VToDo(taskDeadline, taskDeadline, task.getTitle());

			// The link is the configured context path plus /browse/tasks/ and the task id. A
			// context path holding characters that URI rejects raises URISyntaxException here.
			final String url = SystemConfiguration.getValue("tugboat.gtd.context_path") + "/browse/tasks/" + task.getTaskId();
			try {
				toDo.getProperties().add(new Url(new URI(url)));
			} catch (URISyntaxException e) {
				throw new SystemUnexpectedRuntimeException(e);
			}
			// The classification id is written directly as the iCalendar PRIORITY value.
			toDo.getProperties().add(new Priority(task.getClassificationId()));
			calendar.getComponents().add(toDo);
		}

		return calendar.toString();
	}
	
}
