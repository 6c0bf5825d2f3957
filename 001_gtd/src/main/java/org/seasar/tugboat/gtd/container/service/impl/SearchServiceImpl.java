/*
 * Builds and queries a Lucene index of tasks, task comments, meetings, agendas and agenda
 * discussions. Each generate method copies one entity into a SearchDto keyed by class code and ID,
 * with a "last,first" user name and the current time as modified, and returns whatever the
 * SearchSao save gives. search requires the keyword in body or title and an activity owned by the
 * user, sorts the hits, and hands the shared SearchCondition to the SearchSao. It then copies the
 * paging values back onto the request. highlightTerm marks each query term inside a title through
 * the formatter.
 */
package org.seasar.tugboat.gtd.container.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.dto.SearchConditionDto;
import org.seasar.tugboat.gtd.container.dto.SearchDto;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.container.sao.SearchSao;
import org.seasar.tugboat.gtd.container.service.SearchService;
import org.seasar.tugboat.gtd.container.service.TextSearchResultFormatter;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivitiesDao;
import org.seasar.tugboat.gtd.contents.activity.entity.Activity;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCommentRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.search.SearchCondition;

public class SearchServiceImpl implements SearchService {

	Logger logger_ = Logger.getLogger(SearchServiceImpl.class);

	/**
	 * Queries and sorting refer to these field names by string, so they find matches only if the
	 * index stores entries under the same names.
	 */
	static final String FIELD_CLASS = "class";

	static final String FIELD_ID = "id";

	static final String FIELD_USER_ID = "userId";

	static final String FIELD_ACTIVITY_ID = "activityId";

	static final String FIELD_TITLE = "title";

	static final String FIELD_BODY = "body";

	static final String FIELD_CLASSIFICATION_ID = "classificationId";

	static final String FIELD_SUB_PROJECT_ID = "subProjectId";

	static final String FIELD_CONTEXT_ID = "contextId";

	static final String FIELD_PRIVACY = "privacy";

	static final String FIELD_SHARE = "share";

	static final String FIELD_MODIFIED = "modified";

	private SearchSao searchSao_;

	/**
	 * Supplies the analyzer and is reused by every search. Each search overwrites its query, sort
	 * and offset and reads paging values back after find, so those values belong to the latest
	 * call.
	 */
	private SearchCondition searchCondition_;

	private TextSearchResultFormatter textSearchResultFormatter_;

	// ActivityDao
	ActivitiesDao activitiesDao_;

	public void setSearchSao(SearchSao searchSao) {
		this.searchSao_ = searchSao;
	}

	public SearchCondition getSearchCondition() {
		return searchCondition_;
	}

	/**
	 *
	 * @param searchCondition
	 *            Sets the 'searchCondition' property.
	 */
	public void setSearchCondition(SearchCondition searchCondition) {
		this.searchCondition_ = searchCondition;
	}
	/**
	 * @param textSearchResultFormatter the textSearchResultFormatter to set
	 */
	public void setTextSearchResultFormatter(
			TextSearchResultFormatter textSearchResultFormatter) {
		this.textSearchResultFormatter_ = textSearchResultFormatter;
	}

	/**
	 *
	 * @param activitiesDao
	 *            ActivitiesDao Sets the 'activitiesDao' property.
	 */
	public void setActivitiesDao(ActivitiesDao activitiesDao) {
		this.activitiesDao_ = activitiesDao;
	}

	public void initialize() {
	}

	public int generateTaskIndex(TaskRelation entity) {
		SearchDto dto = new SearchDto();
		// The unique ID joins the class code and the entity ID, e.g. task 42 gives "10/42", so
		// entries of different kinds never share a key even when their IDs are equal.
		dto.setUniqueId(CLASS_TASK + ID_SEPARATOR + entity.getTaskId());
		dto.setId(entity.getTaskId());
		dto.setTitle(entity.getTitle());
		dto.setBody(entity.getDescription());
		dto.setUserId(entity.getUserId());
		dto.setActivityId(entity.getActivityId());
		dto.setClassId(CLASS_TASK);
		// String concatenation turns a null name part into the text "null", so a null first name
		// yields a name ending in ",null".
		dto.setUserName(entity.getUserLastName() + ","
				+ entity.getUserFirstName());
		// Modified is the time of indexing, not of the entity's last change; search sorts on it,
		// newest first.
		dto.setModified(System.currentTimeMillis());
		return searchSao_.save(dto);
	}

	public int generateTaskCommentIndex(TaskCommentRelation entity) {
		SearchDto dto = new SearchDto();
		// The comment's own ID keys the entry and goes in dataLevel1, while id holds the parent
		// task's ID.
		dto.setUniqueId(CLASS_TASK_COMMENT + ID_SEPARATOR + entity.getId());
		dto.setDataLevel1(entity.getId());
		dto.setId(entity.getTaskId());
		// The comment text fills both title and body, so it can match either keyword clause.
		dto.setTitle(entity.getComment());
		dto.setBody(entity.getComment());
		dto.setUserId(entity.getUserId());
		dto.setActivityId(entity.getActivityId());
		dto.setClassId(CLASS_TASK_COMMENT);
		dto.setUserName(entity.getUserLastName() + ","
				+ entity.getUserFirstName());
		dto.setModified(System.currentTimeMillis());
		return searchSao_.save(dto);
	}

	public int generateMeetingIndex(MeetingBasic entity) {
		SearchDto dto = new SearchDto();
		dto.setUniqueId(CLASS_MEETING + ID_SEPARATOR + entity.getId());
		dto.setId(entity.getId());
		dto.setTitle(entity.getTitle());
		dto.setBody(entity.getBody());
		dto.setUserId(entity.getPostedUserId());
		dto.setActivityId(entity.getActivityId());
		dto.setClassId(CLASS_MEETING);
		dto.setUserName(entity.getLastName() + "," + entity.getFirstName());
		dto.setModified(System.currentTimeMillis());
		return searchSao_.save(dto);
	}

    public int generateMeetingAgendaIndex(MeetingAgenda entity) {
        SearchDto dto = new SearchDto();
        // id holds the meeting and dataLevel1 holds the agenda, so the entry names its meeting as
        // well as itself.
        dto.setUniqueId(CLASS_MEETING_AGENDA + ID_SEPARATOR + entity.getId());
        dto.setDataLevel1(entity.getId());
        dto.setId(entity.getMeetingBasicId());
        dto.setTitle(entity.getBody());
        dto.setBody(entity.getBody());
        dto.setUserId(entity.getPostedUserId());
        dto.setActivityId(entity.getActivityId());
        dto.setClassId(CLASS_MEETING_AGENDA);
        dto.setUserName(entity.getLastName() + "," + entity.getFirstName());
        dto.setModified(System.currentTimeMillis());
        return searchSao_.save(dto);
    }

    public int generateMeetingAgendaDiscussionIndex(MeetingAgendaDiscussion entity) {
        SearchDto dto = new SearchDto();
        // Three levels: id is the meeting, dataLevel1 the agenda and dataLevel2 the discussion;
        // the key uses code 26, e.g. "26/5".
        dto.setUniqueId(CLASS_MEETING_COMMENT + ID_SEPARATOR + entity.getId());
        dto.setDataLevel2(entity.getId());
        dto.setDataLevel1(entity.getAgendaId());
        dto.setId(entity.getMeetingBasicId());
        dto.setTitle(entity.getBody());
        dto.setBody(entity.getBody());
        dto.setUserId(entity.getPostedUserId());
        dto.setActivityId(entity.getActivityId());
        dto.setClassId(CLASS_MEETING_COMMENT);
        dto.setUserName(entity.getLastName() + "," + entity.getFirstName());
        dto.setModified(System.currentTimeMillis());
        return searchSao_.save(dto);
    }

	public SearchDto[] search(SearchConditionDto dto, long userId) {
		// An empty keyword gives the query parser nothing to parse: it finds nothing
		if (StringUtils.isBlank(dto.getKeyword())) {
			return new SearchDto[0];
		}
		long startDateTime = System.currentTimeMillis();

		// Fetch the activities the user owns
		Activity[] activitiesEntity = activitiesDao_.selectOwnActivities(userId);

		// Restrict the search to those activities
		List<String> activityIdList = new ArrayList<String>();
		// The IDs become strings because the activity clause matches them as exact index terms.
		for(Activity activity : activitiesEntity) {
			activityIdList.add(String.valueOf(activity.getId()));
		}
		
		String[] activityIds = activityIdList.toArray(new String[activityIdList.size()]);

		try {
			// The keyword is parsed twice with Lucene query syntax, once against body and once
			// against title. As SHOULD clauses inside a MUST, a hit in either field is enough. A
			// syntax error is thrown here and handled below.
			BooleanQuery keywordQuery = new BooleanQuery();
			keywordQuery.add(new QueryParser(FIELD_BODY, searchCondition_.getAnalyzer()).parse(dto.getKeyword()),
					BooleanClause.Occur.SHOULD);
			keywordQuery.add(new QueryParser(FIELD_TITLE, searchCondition_.getAnalyzer()).parse(dto.getKeyword()),
					BooleanClause.Occur.SHOULD);

			BooleanQuery bq = new BooleanQuery();
			bq.add(keywordQuery, BooleanClause.Occur.MUST);

			// activityIds is never null here, so the activity clause is always required. A user
			// with no activities gets an empty clause, which matches no document.
			if (activityIds != null) {
				BooleanQuery activityQuery = createActivityQuery(activityIds);
				bq.add(activityQuery, BooleanClause.Occur.MUST);
			}

			logger_.debug("***** Search.Query:" + bq);

			// Ascending class code lists tasks (10) before comments (15), meetings (20), agendas
			// (23) and discussions (26). Ties go by score, then by modified time, newest first.
			Sort sort = new Sort(new SortField[] {
					new SortField(FIELD_CLASS, false),
					SortField.FIELD_SCORE,
					new SortField(FIELD_MODIFIED, true) });

			Map<String, String> keywords = new HashMap<String, String>();
			keywords.put(FIELD_BODY, dto.getKeyword());
			searchCondition_.setQuery(bq);
			searchCondition_.setSort(sort);
			searchCondition_.setOffset(dto.getOffset());
			SearchDto[] result = searchSao_.find(searchCondition_);
			long endDateTime = System.currentTimeMillis();
			// This is elapsed milliseconds; dividing by 1000 gives seconds for the log, e.g. 250
			// ms logs 0.25 sec.
			double procDateTime = endDateTime - startDateTime;
			logger_.debug("<b>Search for " + dto.getKeyword() + " </b>"
					+ searchCondition_.getCount() + " couent" + "("
					+ Double.toString(procDateTime / 1000) + " sec)");
			// Paging results are read from the shared condition after find and copied onto the
			// request DTO for the caller.
			dto.setOffset(searchCondition_.getOffset());
			dto.setCount(searchCondition_.getCount());
			dto.setTotalPage(searchCondition_.getTotalPage());
			dto.setNext(searchCondition_.hasNextPage());
			dto.setPrevious(searchCondition_.hasPreviousPage());

			return result;
		} catch (Exception e) {
			// Any failure, parse errors included, surfaces as an unchecked exception.
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	/**
	 * Builds a condition matching any of the given activity IDs.
	 *
	 * @param activityIds
	 * @return
	 */
	private BooleanQuery createActivityQuery(String[] activityIds) {
		// Each ID is an exact term match, e.g. ["3", "7"] gives activityId:3 activityId:7. More
		// IDs than BooleanQuery's clause limit, 1024 by default, make add throw TooManyClauses.
		BooleanQuery activityQuery = new BooleanQuery();
		for (String activityId : activityIds) {
			TermQuery activityIdQuery = new TermQuery(new Term(
					FIELD_ACTIVITY_ID, activityId));
			activityQuery.add(activityIdQuery, BooleanClause.Occur.SHOULD);
		}
		logger_.debug("activityQuery:" + activityQuery.toString());
		return activityQuery;
	}

	String highlightTerm(String title, String content) {

		String TOKEN_SPACE = " ";
		String STR_PLUS = "+";
		String STR_MINUS = "-";

		String result = "";

		// When the content has spaces, every '+' is removed from each term and terms starting with
		// '-' are skipped. Each remaining term found in the original title is wrapped in the
		// result built so far, so "+foo -bar baz" marks foo and baz.
		if (content.indexOf(TOKEN_SPACE) > -1) {
			StringTokenizer contentToken = new StringTokenizer(content, TOKEN_SPACE);

			result = title;

			while (contentToken.hasMoreTokens()) {
				String strContentToken = contentToken.nextToken();

				// Strip plus signs from the term before highlighting
				strContentToken = StringUtils.replace(strContentToken, STR_PLUS, "");

				if (strContentToken.startsWith(STR_MINUS)) {
					// Skip excluded terms
					continue;

				} else if (title.indexOf(strContentToken) > -1) {
					result = textSearchResultFormatter_.highlightTerm(
												result,
												strContentToken);
				}
			}
		} else {
			// A single term is highlighted as a whole
			result = textSearchResultFormatter_.highlightTerm(title, content);
		}

		return result;
	}
}
