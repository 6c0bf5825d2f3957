/*
 * Turns one task relation into either an Atom feed or a JSON string, choosing the format from the
 * accept type. createContent passes the DTO to createATOM or createJSON. Both build their output
 * from the DTO's properties, and both rethrow any library failure as
 * SystemUnexpectedRuntimeException, so callers only ever see unchecked errors.
 */
package org.seasar.tugboat.gtd.webservices.helper.impl;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.webservices.helper.TaskWebServiceHelper;

public class TaskWebServiceHelperImpl implements TaskWebServiceHelper {

	public String createContent(String acceptType, TaskRelationDto taskRelaiton) {
		// Matching ignores case, so TEXT/JSON also selects JSON; any other accept type, including
		// null, leaves this empty string as the result.
		String result = "";
		if ("xml/atom".equalsIgnoreCase(acceptType)) {
			result = createATOM(taskRelaiton);
		} else if ("text/json".equalsIgnoreCase(acceptType)) {
			result = createJSON(taskRelaiton);
		}
		return result;
	}

	public String createContent(String acceptType, TaskRelationDto[] taskRelaitons) {
		return null;
	}

	String createATOM(TaskRelationDto dto) {
		SyndFeed feed = new SyndFeedImpl();
		feed.setFeedType("atom_0.3");
		feed.setTitle("Sample Feed - tugboat.GTD - tasks");
		feed.setLink("http://tasks-demo.example");
		feed.setDescription("This feed has been created using Rome (Java syndication utilities");
		List<SyndEntry> entries = new ArrayList<SyndEntry>();

		// task to entry
		SyndEntry entry;
		// The feed always holds exactly one entry. Its link ends with the task id, and its
		// published date is the time of this call, not of the task.
		entry = new SyndEntryImpl();
		entry.setTitle(dto.getTitle());
		entry.setLink("http://127.0.0.1:8080/rest/tasks/" + dto.getId());
		entry.setPublishedDate(new Date());
		// The first and last names are joined with one space; a null name part shows up as the
		// text null.
		entry.setAuthor(dto.getUserFirstName() + " " + dto.getUserLastName());
		SyndContent description = new SyndContentImpl();
		description.setType("xml/atom");
		description.setValue(dto.getDescription());
		entry.setDescription(description);
		entries.add(entry);
		feed.setEntries(entries);

		String result = null;
		try {
			SyndFeedOutput output = new SyndFeedOutput();
			result = output.outputString(feed);
		} catch (FeedException e) {
			e.printStackTrace();
			throw new SystemUnexpectedRuntimeException(e);
		}
		return result;
	}

	String createJSON(TaskRelationDto dto) {
		JSONObject json;
		try {
			// BeanUtils.describe reads each readable property into a map of string values, so
			// every JSON value comes out as a string; for example, an id of 5 becomes "5".
			Map map = BeanUtils.describe(dto);
			json = JSONObject.fromObject(map);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SystemUnexpectedRuntimeException(e);
		}
		return json.toString();
	}
}
