package org.seasar.tugboat.gtd.webservices.feeds.rss;

import com.sun.syndication.feed.rss.Channel;
import com.sun.syndication.feed.rss.Description;
import com.sun.syndication.feed.rss.Guid;
import com.sun.syndication.feed.rss.Item;
import com.sun.syndication.io.WireFeedOutput;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.commons.util.SystemConfiguration;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCollectionOfRecord;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;

/**
 * Publishes task feeds as RSS.
 */
public class TaskRssPublishServiceImpl implements TaskRssPublishService {
    /**
     * TITLE1 and TITLE2 make up the channel title, with "[activity] " inserted between them when
     * an activity name is given.
     */
    private final static String TITLE1 = "Tugboat - ";

    private final static String TITLE2 = "Task Feeds";

    /**
     * ROME's WireFeedOutput picks its generator from this feed type string.
     */
    private final static String FEED_TYPE = "rss_2.0";

    /**
     * Declares descriptions as HTML, which is why the item bodies escape task text and use markup.
     */
    private final static String BODY_TYPE = "text/html";

    private TaskService taskService_;

    private ActivityService activityService_;

    public void setTaskService(TaskService taskService) {
        taskService_ = taskService;
    }

    public void setActivityService(ActivityService activityService) {
        activityService_ = activityService;
    }

    public String publish(long activityId, long userId, int limit) {
        final TaskRelationDto[] tasks = taskService_
                .getTasksByActivityAndUserId(activityId, userId, limit);
        final ActivityDto activity = activityService_
                .getActivityById(activityId);
        return getRSS(activity.getName(), tasks);
    }

    public String publish(long userId, int limit) {

        // tasks of the user
        final TaskRelationDto[] tasks = taskService_.getTasksByUserId(userId,
                limit);

        // Throws NumberFormatException if the setting is missing or not numeric. Both record
        // queries span from that many days before today through today in yyyyMMdd form; for
        // example, 7 covers the last seven days plus today.
        final int retroactiveDate = Integer.parseInt(SystemConfiguration
                .getValue("tugboat.gtd.rss.retroactive_date"));

        // today's ToDo records
        final TaskRelationDto[] collectTasks1 = taskService_
                .findTaskCollectionOfRecordsByTerm(
                        TaskCollectionOfRecord.COLLECT_TYPE_TODAY_TODO,
                        CalendarUtil.addAmount(-1 * retroactiveDate,
                                "yyyyMMdd"), CalendarUtil
                                .now("yyyyMMdd"),
                        userId);
        // getCollectionOfRecordsByFullDate returns null when there are no records, and getRSS
        // skips a null map.
        final Map<String, TaskRelationDto[]> collectTasksByFullDate1 = getCollectionOfRecordsByFullDate(collectTasks1);

        // yesterday's Done records
        final TaskRelationDto[] collectTasks2 = taskService_
                .findTaskCollectionOfRecordsByTerm(
                        TaskCollectionOfRecord.COLLECT_TYPE_YESTERDAY_DONE,
                        CalendarUtil.addAmount(-1 * retroactiveDate,
                                "yyyyMMdd"), CalendarUtil
                                .now("yyyyMMdd"),
                        userId);
        final Map<String, TaskRelationDto[]> collectTasksByFullDate2 = getCollectionOfRecordsByFullDate(collectTasks2);

        // Passing a null activity name selects the generic channel title.
        return getRSS(null, tasks, collectTasksByFullDate1,
                collectTasksByFullDate2);
    }

    private String getRSS(String activityName, TaskRelationDto[] tasks,
            Map<String, TaskRelationDto[]> todoRecs,
            Map<String, TaskRelationDto[]> doneRecs) {

        final String lang = SystemConfiguration
                .getValue("tugboat.gtd.rss.lang");
        final String rootURL = SystemConfiguration
                .getValue("tugboat.gtd.context_path");

        final Channel channel = new Channel();
        channel.setFeedType(FEED_TYPE);
        channel.setLanguage(lang);

        // For an activity named Work the title becomes "Tugboat - [Work] Task Feeds".
        if (activityName == null) {
            channel.setTitle(TITLE1 + TITLE2);
            channel.setDescription(TITLE1 + TITLE2);
        } else {
            channel.setTitle(TITLE1 + "[" + activityName + "] " + TITLE2);
            channel
                    .setDescription(TITLE1 + "[" + activityName + "] "
                            + TITLE2);
        }

        // link (top page)
        channel.setLink(rootURL);

        List<Item> items = new ArrayList<Item>();

        // Collection-record items are added only inside this branch, so when tasks is null or
        // empty the channel has no items even if records exist.
        if (tasks != null && tasks.length != 0) {

            // one item per task
            for (TaskRelationDto t : tasks) {
                addItem(items, t);
            }

            // items for the collection records
            if (todoRecs != null)
                buildRssItems(TaskCollectionOfRecord.COLLECT_TYPE_TODAY_TODO,
                        items, todoRecs);
            if (doneRecs != null)
                buildRssItems(
                        TaskCollectionOfRecord.COLLECT_TYPE_YESTERDAY_DONE,
                        items, doneRecs);
        }

        channel.setItems(items);

        // Any serialization failure is printed and rethrown wrapped, so callers see only
        // SystemUnexpectedRuntimeException.
        try {
            WireFeedOutput out = new WireFeedOutput();
            StringWriter bw = new StringWriter();
            out.output(channel, bw);
            String result = bw.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * Builds one RSS item per date from the collection records.
     * 
     * @param collectType
     * @param items 
     * @param collectTasks 
     */
    private void buildRssItems(String collectType, List<Item> items,
            Map<String, TaskRelationDto[]> collectTasks) {

        final String rootURL = SystemConfiguration
                .getValue("tugboat.gtd.context_path");

        // The map comes from getCollectionOfRecordsByFullDate as a TreeMap, so yyyyMMdd keys
        // iterate in ascending order and the oldest date becomes the first item.
        final Iterator<String> i = collectTasks.keySet().iterator();
        while (i.hasNext()) {
            final String fulldete = i.next().toString();
            final TaskRelationDto[] todos = collectTasks.get(fulldete);

            // dates for the ToDo/Done list
            final String fullDateString = CalendarUtil
                    .getDateString(CalendarUtil.buildCalendar(fulldete,
                            "yyyyMMdd"), "yyyy-MM-dd");
            // The publication time is the record date at the configured batch hour and minute. For
            // example, key yyyyMMdd with hour 6 and minute 30 is parsed from "yyyyMMdd6:30" using
            // the pattern yyyyMMddH:m.
            final Calendar fullDateCalendar = CalendarUtil.buildCalendar(
                    fulldete
                            + SystemConfiguration
                                    .getValue("tugboat.gtd.batch.schedule_hour") + ":"
                            + SystemConfiguration
                                    .getValue("tugboat.gtd.batch.schedule_min"),
                    "yyyyMMddH:m");

            StringBuilder buf = new StringBuilder();

            // date heading
            buf.append("<div><span style=\"font-weight:bold;\">").append(
                    fullDateString).append("</span></div>\n");

            int prevStatus = 0, prevClass = 0;
            for (TaskRelationDto t : todos) {

                // blank line when status or classification changes
                if ((prevStatus > 0 && prevStatus != t.getStatusId())
                        || (prevClass > 0 && prevClass != t
                                .getClassificationId())) {
                    buf.append("<div><br/></div>");
                }

                // task line
                buf
                        .append("<div style=\"font-family:monospace; font-size:12px;\">")
                        .append("[").append(StringEscapeUtils.escapeHtml(t.getActivityValue())).append("][")
                        .append(
                                t.getClassificationId() == Classification.TODAY ? "" : StringEscapeUtils.escapeHtml(t
                                        .getClassificationValue())).append(
                                t.getClassificationId() == Classification.TODAY ? (t
                                        .getStatusId() == TaskRelation.STATUS_TODO ? "ToDo"
                                        : t.getStatusId() == TaskRelation.STATUS_DOING ? "Doing" : "")
                                        : "").append("]").append("[").append(
                                "".equals(t.getDeadlineFormated()) ? "N/A"
                                        : StringEscapeUtils.escapeHtml(t.getDeadlineFormated())).append("] ")
                        .append(
                                "<a href=\"" + rootURL + "/browse/tasks/"
                                        + t.getTaskId()
                                        + "\" target=\"_blank\">"
                                        + StringEscapeUtils.escapeHtml(t.getTitle()) + "</a>").append("</div>\n");

                // These are updated after the line is written so the next task is compared against
                // this one.
                prevStatus = t.getStatusId();
                prevClass = t.getClassificationId();
            }

            // add the rss item
            addItem(collectType, items, fullDateString, buf.toString(),
                    fullDateCalendar);
        }
    }

    /**
     * Adds an item for a collection record date to the RSS feed.
     * @param items 
     * @param dateString 
     * @param description 
     * @param modified 
     */
    private void addItem(String mode, List<Item> items, String dateString,
            String description, Calendar modified) {

        final String rootURL = SystemConfiguration
                .getValue("tugboat.gtd.context_path");

        // Any mode other than COLLECT_TYPE_TODAY_TODO is treated as yesterday's Done list, in both
        // the title and the link.
        Item item = new Item();

        // title
        item
                .setTitle("["
                        + dateString
                        + "] "
                        + (mode
                                .equals(TaskCollectionOfRecord.COLLECT_TYPE_TODAY_TODO) ? "Today Tasks"
                                : "Yesterday Done Tasks"));

        // link == rdf:about
        String permalink = rootURL
                + "/task-collection-of-records/"
                + (mode
                        .equals(TaskCollectionOfRecord.COLLECT_TYPE_TODAY_TODO) ? "today"
                        : "yesterday") + "/" + dateString;
        item.setLink(permalink);

        // guid
        Guid guid = new Guid();
        // The guid equals the link and is marked as a permalink, so readers de-duplicate items by
        // this URL.
        guid.setPermaLink(true);
        guid.setValue(permalink);
        item.setGuid(guid);

        // uri
        item.setUri(permalink);

        // Date
        item.setPubDate(modified.getTime());

        // author
        item.setAuthor("Tugboat.GTD");

        // description
        Description desc = new Description();
        desc.setType(BODY_TYPE);
        desc.setValue(description);
        item.setDescription(desc);

        // add the item
        items.add(item);
    }

    /**
     * Adds an item for a task to the RSS feed.
     * @param items 
     * @param task 
     */
    private void addItem(List<Item> items, TaskRelationDto task) {

        final String rootURL = SystemConfiguration
                .getValue("tugboat.gtd.context_path");

        Item item = new Item();

        // title
        item.setTitle("[" + getFolderName(task.getStatusId(), task.getClassificationId()) + "]" + task.getTitle());

        // link == rdf:about
        String permalink = rootURL + "/browse/tasks/" + task.getTaskId();
        item.setLink(permalink);

        // guid
        Guid guid = new Guid();
        guid.setPermaLink(true);
        guid.setValue(permalink);
        item.setGuid(guid);

        // uri
        item.setUri(permalink);

        // Date (modified is yyyyMMddHHmm...)
        final String modified = task.getModified();
        // The string needs at least 12 leading digits (yyyyMMddHHmm) or substring throws. Seconds
        // and anything after them are ignored, the month is reduced by one because Calendar months
        // start at zero, and the JVM default time zone applies.
        final Calendar calendar = new GregorianCalendar(Integer
                .parseInt(modified.substring(0, 4)), Integer.parseInt(modified
                .substring(4, 6)) - 1, Integer.parseInt(modified
                .substring(6, 8)), Integer.parseInt(modified.substring(8, 10)),
                Integer.parseInt(modified.substring(10, 12)));
        item.setPubDate(calendar.getTime());

        // author
        item
                .setAuthor(task.getUserLastName() + ","
                        + task.getUserFirstName());

        // description
        Description desc = new Description();
        desc.setType(BODY_TYPE);
        // The description is escaped first and its newlines are then turned into <br/>, so the
        // inserted tags are not escaped themselves.
        desc.setValue(StringUtils.replace(StringEscapeUtils.escapeHtml(task.getDescription()), "\n", "<br/>"));
        item.setDescription(desc);

        // add the item
        items.add(item);
    }

    /**
     * The activity feed passes null maps, so it contains task items only.
     */
    private String getRSS(String activityName, TaskRelationDto[] tasks) {
        return getRSS(activityName, tasks, null, null);
    }

    /**
     * Groups the tasks by full date.
     * 
     * @param collectTasks
     * @return tasks keyed by full date, or null when there are none
     */
    private Map<String, TaskRelationDto[]> getCollectionOfRecordsByFullDate(
            TaskRelationDto[] collectTasks) {

        // Returning null rather than an empty map tells getRSS to skip this record type.
        if (collectTasks == null || collectTasks.length == 0) {
            return null;
        }

        final Map<String, TaskRelationDto[]> records = new TreeMap<String, TaskRelationDto[]>();

        // Groups consecutive records that share a full date, so the input must already be ordered
        // by date. A date that reappears later in the input would overwrite its earlier group
        // through put.
        String prevFullDate = "";
        List<TaskRelationDto> list = new ArrayList<TaskRelationDto>();
        final Iterator<TaskRelationDto> itTasks = Arrays.asList(collectTasks)
                .iterator();
        int counter = 0;
        // The loop runs one more time than there are records so the last group can be stored. For
        // dates A, A, B: A is added, a second A is added, B stores [A, A] and starts [B], then the
        // extra pass stores [B] and the loop stops.
        for (;;) {
            // t is null only on the extra final pass, which the length check below handles before
            // t is dereferenced.
            TaskRelationDto t = itTasks.hasNext() ? itTasks.next() : null;

            // first record
            if (counter == 0) {
                list.add(t);
                // past the last record: store the remaining group
            } else if (collectTasks.length == counter) {
                records.put(prevFullDate, list
                        .toArray(new TaskRelationDto[list.size()]));
                // same fullDate as the previous record
            } else if (prevFullDate.equals(t.getFullDate())) {
                list.add(t);
                // fullDate changed: store the group and start a new one
            } else if (!prevFullDate.equals(t.getFullDate())) {
                records.put(prevFullDate, list
                        .toArray(new TaskRelationDto[list.size()]));
                list = new ArrayList<TaskRelationDto>();
                list.add(t);
            }

            // Because this is skipped on the final pass, prevFullDate still holds the last real
            // date when the final group is stored.
            if (t != null)
                prevFullDate = t.getFullDate();
            counter++;

            // counter runs one past the last index to flush the final group
            if (counter > collectTasks.length)
                break;
        }

        return records;
    }
    
    /**
     * Maps a status and classification id pair to a folder label; combinations not listed, such as
     * HOLD with DOING, give an empty label.
     */
    private String getFolderName(int statusId, int classId) {
        // The first matching condition wins. WEEK, MONTH, SOMEDAY and INBOX match regardless of
        // status, while TODAY and HOLD also depend on the status.
        String result =
        classId == Classification.TODAY && statusId == TaskRelation.STATUS_TODO ? "To Do" : 
        classId == Classification.TODAY && statusId == TaskRelation.STATUS_DOING ? "Doing" : 
        classId == Classification.TODAY && statusId == TaskRelation.STATUS_DONE ? "Done" : 
        classId == Classification.WEEK ? "Week" : 
        classId == Classification.MONTH ? "Month" : 
        classId == Classification.HOLD && statusId == TaskRelation.STATUS_TODO ? "Hold" : 
        classId == Classification.HOLD && statusId == TaskRelation.STATUS_DONE ? "Hold.Done" : 
        classId == Classification.SOMEDAY ? "Someday" : 
        classId == Classification.INBOX ? "Inbox" : "";
        
        return result;
    }
}
