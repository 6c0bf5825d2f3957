/*
 * Renders DTOs as text by the Accept value: "application/atom+xml" selects an Atom feed built with
 * ROME, "application/json" selects json-lib output, and any other value, null included, returns an
 * empty string. Only the secure-info and single-task methods build Atom; every other public method
 * returns "" for the Atom type. Atom feeds go through generateFeed, which serializes them and
 * wraps any failure in an unchecked exception. The JSON builders for arrays return null rather
 * than "[]" when given a null or empty array. The class keeps no fields, so calls can come in any
 * order.
 */
package org.seasar.tugboat.gtd.webservices.helper.impl;

import com.sun.syndication.feed.atom.Content;
import com.sun.syndication.feed.atom.Entry;
import com.sun.syndication.feed.atom.Feed;
import com.sun.syndication.feed.atom.Link;
import com.sun.syndication.feed.atom.Person;
import com.sun.syndication.io.WireFeedOutput;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.webservices.feeds.atom.TaskDetailItemModule;
import org.seasar.tugboat.gtd.webservices.feeds.atom.TaskDetailItemModuleImpl;
import org.seasar.tugboat.gtd.webservices.feeds.atom.TaskHeaderFeedModule;
import org.seasar.tugboat.gtd.webservices.feeds.atom.TaskHeaderFeedModuleImpl;
import org.seasar.tugboat.gtd.webservices.helper.WebServiceHelper;

public class WebServiceHelperImpl implements WebServiceHelper {
    
    /**
     * Create content of a secure information.
     * @param accept Accept
     * @param nonce nonce
     * @param createdAt created date
     * @return create content
     */
    public String createSecureInfo(String accept, String nonce, String createdAt) {
        // Starting with "" makes an unknown Accept type return an empty string, and calling equals
        // on the constant keeps a null Accept from throwing.
        String result = "";
        if ("application/atom+xml".equals(accept)) {
            result = createAtomForSecureInfo(nonce, createdAt);
        } else if ("application/json".equals(accept)) {
            result = createJsonForSecureInfo(nonce, createdAt);
        }
        return result;
    }
    
    /**
     * Create ATOM for SecureInfo.
     * @param nonce nonce
     * @param createdAt created date
     * @return create content
     */
    protected String createAtomForSecureInfo(String nonce, String createdAt) {
        Feed feed = new Feed();
        feed.setFeedType("atom_1.0");
        // The nonce becomes the feed id as well as the value carried in the extension module
        // below.
        feed.setId(nonce);
        // The updated time is the moment of rendering; createdAt is passed on only as a string in
        // the module.
        feed.setUpdated(new Date());
        feed.setTitle("tugbaot.GTD");
        
        TaskHeaderFeedModule exUserElement = new TaskHeaderFeedModuleImpl();
        exUserElement.setNonce(nonce);
        exUserElement.setCreated(createdAt);
        // Nonce and creation time are attached through the feed's module list rather than through
        // a standard Atom field.
        feed.getModules().add(exUserElement);
        
        // Create Content.
        return generateFeed(feed);
        
    }
    
    /**
     * Serializes the feed into a StringWriter with WireFeedOutput, which picks its generator by
     * the feed type, so callers must set "atom_1.0" first. Any exception is printed and rethrown
     * as SystemUnexpectedRuntimeException, so callers never handle a checked exception.
     */
    protected String generateFeed(Feed feed) {
        try {
            WireFeedOutput out = new WireFeedOutput();
            StringWriter bw = new StringWriter();
            out.output(feed, bw);
            String result = bw.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new SystemUnexpectedRuntimeException(e);
        }
    }
    
    /**
     * Create JSON for SecureInfo.
     * @param nonce nonce
     * @param createdAt created date
     * @return create content
     */
    protected String createJsonForSecureInfo(String nonce, String createdAt) {

        // A HashMap is used, so the key order in the JSON text is not fixed.
        Map<String, String> map = new HashMap<String, String>();
        map.put("nonce", nonce);
        map.put("createdAt", createdAt);
        // Produces an object with the two keys "nonce" and "createdAt".
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    
    }
    
    /**
     * Create content of a task relation DTO.
     * @param accept Accept
     * @param dto task relation
     * @return create content
     */
    public String createContentForTask(String accept, TaskRelationDto dto) {
        // Handles both formats: Atom goes to createAtomForTask and JSON to createJsonForTask, and
        // any other type gives "".
        String result = "";
        if ("application/atom+xml".equals(accept)) {
            result = createAtomForTask(dto);
        } else if ("application/json".equals(accept)) {
            result = createJsonForTask(dto);
        }
        return result;
    }
    
    /**
     * Create content of a task relation DTO.
     * @param accept Accept
     * @param dtos task relations
     * @return create content
     */
    public String createContentForTask(String accept, 
        TaskRelationDto[] dtos) {
        // The array form handles JSON only, so the Atom type falls through and returns "".
        String result = "";
        if ("application/atom+xml".equals(accept)) {
            // ATOM output is not supported here.
        } else if ("application/json".equals(accept)) {
            // Here a null or empty array yields null, not "".
            result = createJsonForTasks(dtos);
        }
        return result;
    }

    /**
     * Create folder record counts of a task relation DTO.
     * @param accept Accept
     * @param dto task relation
     * @return create content
     */
    public String createFolderRecords(String accept, 
        TaskRelationDto dto) {
        
        String result = "";
        if ("application/atom+xml".equals(accept)) {
            // ATOM output is not supported here.
        } else if ("application/json".equals(accept)) {
            // Only JSON is produced, holding the per-folder task counts.
            result = createJsonForFolderRecords(dto);
        }
        return result;
    }
    
    public String createActities(String accept, ActivityDto[] activities) {
        String result = "";
        if ("application/atom+xml".equals(accept)) {
            // ATOM output is not supported here.
        } else if ("application/json".equals(accept)) {
            // For JSON a null or empty array gives null, and for any other type the method returns
            // "".
            result = createJsonForActivities(activities);
        }
        return result;
    }
    
    public String createActivityMembers(String accept, 
            ActivityMemberDto[] members) {
        String result = "";
        if ("application/atom+xml".equals(accept)) {
            // ATOM output is not supported here.
        } else if ("application/json".equals(accept)) {
            // For JSON a null or empty array gives null, and for any other type the method returns
            // "".
            result = createJsonForActivityMembers(members);
        }
        return result;
    }

    protected String createAtomForTask(TaskRelationDto dto) {
        Feed feed = new Feed();
        feed.setFeedType("atom_1.0");
        // The user id is appended to a fixed base URL, so dto must not be null.
        feed.setId("http://gtd-app.sandbox.example/users/" + dto.getUserId());
        feed.setUpdated(new Date());
        feed.setTitle("tugbaot.GTD - Task feeds");
        
        Content subtitle = new Content();
        subtitle.setValue("tugbaot.GTD - Task feeds");
        feed.setSubtitle(subtitle);

        Link selfLink = new Link();
        // The self link repeats the feed id URL.
        selfLink.setHref("http://gtd-app.sandbox.example/users/" + dto.getUserId());
        selfLink.setRel("self");
        feed.setOtherLinks(Collections.singletonList(selfLink));
        
        List<Entry> entries = new ArrayList<Entry>();
        Entry entry1 = new Entry();
        entry1.setTitle(dto.getTitle());
        // The entry id and its alternate link share one task URL built from the task id.
        entry1.setId("http://gtd-app.sandbox.example/browse/tasks/" + dto.getTaskId());
        
        Link altLink = new Link();
        altLink.setHref("http://gtd-app.sandbox.example/browse/tasks/" + dto.getTaskId());
        entry1.setAlternateLinks(Collections.singletonList(altLink));
        
        // Published and updated both take the current time on every call.
        entry1.setPublished(new Date());
        entry1.setUpdated(new Date());
        
        Person author = new Person();
        author
            .setName(dto.getUserLastName() + "," + dto.getUserFirstName());
        entry1.setAuthors(Collections.singletonList(author));
        
        Content content1 = new Content();
        content1.setValue(dto.getDescription());
        entry1.setContents(Collections.singletonList(content1));
        
        TaskDetailItemModule exDetailElement = new TaskDetailItemModuleImpl();
        exDetailElement.setStatusId(dto.getStatusId());
        exDetailElement.setActivityId(dto.getActivityId());
        exDetailElement.setActivityName(dto.getActivityValue());
        // "#" is prepended here, so a color value of "ff0000" becomes "#ff0000", while the JSON
        // form emits the bare value.
        exDetailElement.setActivityColor("#" + dto.getColorValue());
        exDetailElement.setClassificationId(dto.getClassificationId());
        exDetailElement.setPersonInChargeId(dto.getPersonInChargeId());
        exDetailElement.setPersonInChargeFirstName(
            dto.getPersonInChargeFirstName());
        exDetailElement.setPersonInChargeLastName(
            dto.getPersonInChargeLastName());
        // Tags are set only for a non-empty array, so null and empty leave the module's tags
        // unset.
        if (dto.getTaskTagDtos() !=null && dto.getTaskTagDtos().length > 0) {
            exDetailElement.setTags(dto.getTaskTagDtos());
        }
        
        // The detail module rides on the single entry, and the feed always carries exactly one
        // entry.
        entry1.getModules().add(exDetailElement);
        entries.add(entry1);

        feed.setEntries(entries);

        // Create Content.
        return generateFeed(feed);
    }
    
    protected String createJsonForTask(TaskRelationDto dto) {
        Map<String, String> map = new HashMap<String, String>();
        // All values are strings, so numeric ids are converted with String.valueOf.
        map.put("id", String.valueOf(dto.getTaskId()));
        map.put("title", dto.getTitle());
        map.put("description", dto.getDescription());
        map.put("activityId", String.valueOf(dto.getActivityId()));
        map.put("activityName", dto.getActivityValue());
        map.put("activityColor", String.valueOf(dto.getColorValue()));
        map.put("classId", String.valueOf(dto.getClassificationId()));
        map.put("classValue", dto.getClassificationValue());
        map.put("statusId", String.valueOf(dto.getStatusId()));
        map.put("statusValue", dto.getStatusValue());
        map.put("personId", String.valueOf(dto.getPersonInChargeId()));
        map.put("personFirstName", dto.getPersonInChargeFirstName());
        map.put("personLastName", dto.getPersonInChargeLastName());
        // "due" takes the already formatted deadline string, so the JSON holds no date object.
        map.put("due", dto.getDeadlineFormated());
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    }
    
    /**
     * Builds one map per DTO with the same keys as createJsonForTask, keeping the input order.
     */
    protected String createJsonForTasks(TaskRelationDto[] dtos) {
        if (dtos ==null || dtos.length == 0) {
            return null;
        }
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (TaskRelationDto dto: dtos) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(dto.getTaskId()));
            map.put("title", dto.getTitle());
            map.put("description", dto.getDescription());
            map.put("activityId", String.valueOf(dto.getActivityId()));
            map.put("activityName", dto.getActivityValue());
            map.put("activityColor", String.valueOf(dto.getColorValue()));
            map.put("classId", String.valueOf(dto.getClassificationId()));
            map.put("classValue", dto.getClassificationValue());
            map.put("statusId", String.valueOf(dto.getStatusId()));
            map.put("statusValue", dto.getStatusValue());
            map.put("personId", String.valueOf(dto.getPersonInChargeId()));
            map.put("personFirstName", dto.getPersonInChargeFirstName());
            map.put("personLastName", dto.getPersonInChargeLastName());
            map.put("due", dto.getDeadlineFormated());
            list.add(map);
        }
        // The list is copied into a Map array before conversion, so the result is a JSON array of
        // objects.
        JSONArray jsonArray = 
            JSONArray.fromObject(list.toArray(new Map[list.size()]));
        return jsonArray.toString();
    }
    
    protected String createJsonForFolderRecords(TaskRelationDto dto) {
        // The values are Integers, so the counts come out as JSON numbers rather than strings.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("inbox", dto.getInboxTasks());
        // "tasks" sums today, week, month, hold and someday, and leaves out inbox, archive and
        // trash. For example, 2 today, 3 week, 1 month, 0 hold and 4 someday give 10.
        map.put("tasks", dto.getTodayTasks() + dto.getWeekTasks()
            + dto.getMonthTasks() + dto.getHoldTasks() + dto.getSomedayTasks());
        map.put("today", dto.getTodayTasks());
        map.put("todo", dto.getTodayTodoTasks());
        map.put("doing", dto.getTodayDoingTasks());
        map.put("done", dto.getTodayDoneTasks());
        map.put("week", dto.getWeekTasks());
        map.put("month", dto.getMonthTasks());
        map.put("hold", dto.getHoldTasks());
        map.put("someday", dto.getSomedayTasks());
        map.put("archive", dto.getArchiveTasks());
        map.put("trash", dto.getTrashBoxTasks());
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    }
    
    /**
     * Each activity maps to "id", "value" (its name), "color" (the raw color value) and
     * "description".
     */
    protected String createJsonForActivities(ActivityDto[] activities) {
        if (activities == null || activities.length == 0) {
            return null;
        }
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (ActivityDto activity: activities) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(activity.getId()));
            map.put("value", activity.getName());
            map.put("color", activity.getColorValue());
            map.put("description", activity.getDescription());
            list.add(map);
        }
        JSONArray jsonArray = 
            JSONArray.fromObject(list.toArray(new Map[list.size()]));
        return jsonArray.toString();
    }
    
    /**
     * In this list form "id" is the member's own id and "userId" is separate; "join" holds the
     * formatted registration date.
     */
    protected String createJsonForActivityMembers(ActivityMemberDto[] members) {
        if (members == null || members.length == 0) {
            return null;
        }
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (ActivityMemberDto member: members) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(member.getId()));
            map.put("userId", String.valueOf(member.getUserId()));
            map.put("firstName", member.getFirstName());
            map.put("lastName", member.getLastName());
            map.put("roleId", String.valueOf(member.getRoleId()));
            map.put("join", member.getRegisteredFormated());
            list.add(map);
        }
        JSONArray jsonArray = 
            JSONArray.fromObject(list.toArray(new Map[list.size()]));
        return jsonArray.toString();
    }

    public String createActivityMember(String accept, ActivityMemberDto member) {
        String result = "";
        if ("application/atom+xml".equals(accept)) {
            // ATOM output is not supported here.
        } else if ("application/json".equals(accept)) {
            // For any type other than JSON this returns "".
            result = createActivityMemberJSON(member);
        }
        return result;
    }

    /**
     * Unlike the list form, this single-member JSON puts the user id under "id" and has no roleId
     * or join date. A null member yields null.
     */
    protected String createActivityMemberJSON(ActivityMemberDto member) {
        if (member == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(member.getUserId()));
        map.put("firstName", member.getFirstName());
        map.put("lastName", member.getLastName());
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    }

    public String createSuggestedList(String accept, UserDto[] members) {
        String result = "";
        if ("application/atom+xml".equals(accept)) {
            // ATOM output is not supported here.
        } else if ("application/json".equals(accept)) {
            // For any type other than JSON this returns "".
            result = createSuggestedListJSON(members);
        }
        return result;
    }

    /**
     * Each user gives "id" (the user id), "firstName" and "lastName". A null or empty array yields
     * null instead of an empty JSON array.
     */
    protected String createSuggestedListJSON(UserDto[] members) {
        if (members == null || members.length == 0) {
            return null;
        }
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (UserDto user: members) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(user.getUserId()));
            map.put("firstName", user.getFirstName());
            map.put("lastName", user.getLastName());
            list.add(map);
        }
        JSONArray jsonArray = 
            JSONArray.fromObject(list.toArray(new Map[list.size()]));
        return jsonArray.toString();
        
    }
    
}
