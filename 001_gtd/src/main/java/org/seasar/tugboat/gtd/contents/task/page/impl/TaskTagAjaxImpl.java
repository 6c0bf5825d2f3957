/*
 * Ajax endpoint for task tags: the login user's own tags, one task's tags, replacing a task's tags
 * from comma text, a page of tasks that carry chosen tags, a keyword search rendered as HTML, and
 * tagging dragged tasks. Request values bind through setters and services are injected through
 * setters. Each action except the keyword search scopes its query by the session's login user id.
 * Replies come from `TaskHelper`, as JSON or HTML.
 */
package org.seasar.tugboat.gtd.contents.task.page.impl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.task.dto.TagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;
import org.seasar.tugboat.gtd.contents.task.helper.TaskHelper;
import org.seasar.tugboat.gtd.contents.task.page.TaskTagAjax;
import org.seasar.tugboat.gtd.contents.task.service.TaskTagService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * TaskTagAjaxImpl.
 * 
 * 
 */
@FormAnnotation(formId = "taskTagAjax", isAuthorizationCheck = true, isDirectAccessCheck = true)
public class TaskTagAjaxImpl implements TaskTagAjax {
	Logger logger_ = Logger.getLogger(TaskTagAjaxImpl.class);

	int id_;

	String tags_;

	String keyword_;

	int offset_;

	int limit_;

	public int getId() {
		return id_;
	}

	public void setId(int id) {
		id_ = id;
	}

	public String getTags() {
		return tags_;
	}

	public void setTags(String tags) {
		tags_ = tags;
	}

	public void setKeyword(String keyword) {
		keyword_ = keyword;
	}

	public int getOffset() {
		return offset_;
	}

	public void setOffset(int offset) {
		offset_ = offset;
	}

	public int getLimit() {
		return limit_;
	}

	public void setLimit(int limit) {
		limit_ = limit;
	}

	/**
	 * Defaults to 1. It is only passed to the helper for paging output; the query itself uses
	 * `offset_` and `limit_`.
	 */
	int currentPageNumber_ = 1;

	String params_;

	TaskTagService taskTagService_;

	TaskHelper taskHelper_;

	public int getCurrentPageNumber() {
		return currentPageNumber_;
	}

	public void setCurrentPageNumber(int currentPageNumber) {
		currentPageNumber_ = currentPageNumber;
	}

	public String getParams() {
		return params_;
	}

	public void setParams(String params) {
		params_ = params;
	}

	public void setTaskTagService(TaskTagService taskTagService) {
		taskTagService_ = taskTagService;
	}

	public void setTaskHelper(TaskHelper taskHelper) {
		taskHelper_ = taskHelper;
	}

	public String findByOwnTags() {
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		TaskTagDto[] tags = taskTagService_.findByUserId(sessionLoginUser
				.getUserId());

		// JSON
		return taskHelper_.createOwnTagsJSON(tags);
	}

	public String findByTaskId() {
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		return taskHelper_.createTaskTagsJSON(taskTagService_.findByTaskId(id_,
				sessionLoginUser.getUserId()));
	}

	/**
	 * Parses the tags the same way as the detail endpoint: split on commas, skip blank tokens,
	 * trim, and collapse duplicates in a `HashSet`. The difference is that the result is always an
	 * array, never null. Each kept tag is logged at debug level as "@[tag]".
	 */
	public String update() {
		// TagをStringTokenizerで整理
		StringTokenizer token = new StringTokenizer(tags_, ",");
		Set tagList = new HashSet();
		while (token.hasMoreTokens()) {
			String tag = token.nextToken();
			if (tag != null && !"".equals(tag.trim())) {
				tagList.add(tag.trim());
			}
		}
		String[] tags = new String[tagList.size()];
		if (!tagList.isEmpty()) {
			Iterator it = tagList.iterator();
			int i = 0;
			while (it.hasNext()) {
				tags[i] = (String) it.next();
				logger_.debug("@[" + tags[i] + "]");
				i++;
			}
		}

		UserDto sessionLoginUser = SessionUtil.getLoginUser();

		// DBへ更新
		TaskTagDto[] taskTags = taskTagService_.update(id_, tags,
				sessionLoginUser.getUserId());

		return taskHelper_.createTaskTagsJSON(taskTags);
	}

	public String findTags() {
		return null;
	}

	// 選択したタグ（カンマ区切りのタグID、未指定は全タグ）が付いたタスクの一覧
	public String findTasksByHasTags() {
		// `tagIds` stays null when the tag string is null or blank. Otherwise each comma part is
		// trimmed and parsed as a long: "3, 8" gives [3, 8]. An empty part such as the one in
		// "3,,8" makes `Long.valueOf` throw a `NumberFormatException`.
		Long[] tagIds = null;
		if (tags_ != null && !"".equals(tags_.trim())) {
			String[] values = tags_.split(",");
			tagIds = new Long[values.length];
			for (int i = 0; i < values.length; i++) {
				tagIds[i] = Long.valueOf(values[i].trim());
			}
		}
		long userId = SessionUtil.getLoginUser().getUserId();
		// The page query and the row count use the same tag filter and user. The helper gets the
		// total rows, the page number and the limit, so it can build paging together with the task
		// list.
		TaskRelationDto[] tasks = taskTagService_.findTasksByHasTags(tagIds,
				userId, offset_, limit_);
		int rows = taskTagService_.getRowsByHasTags(tagIds, userId);

		return taskHelper_.createTasksJSON(tasks, rows, currentPageNumber_,
				limit_, userId);
	}

	public String findTagsByKeyword() {
		// Logs the whole form state. The search itself uses only the keyword and is not limited to
		// the login user.
		logger_.debug(toString());
		// TagDtoを取得
		TagDto[] dtos = taskTagService_.findTagsByKeyword(keyword_);

		// html作成
		return taskHelper_.createTagsHTML(dtos);
	}

	// ドラッグ&ドロップされたタスクにタグを付ける
	public String updateByDragnDrop() {
		// Null or blank params return null, not an empty string as in the group endpoint.
		if (params_ == null || "".equals(params_.trim())) {
			return null;
		}

		// Expects a shape like {"tagId":"2","params":[{"id":"3"},{"id":"5"}]}, which attaches tag
		// 2 to tasks 3 and 5. The values are cast to `String`, so they must arrive quoted.
		JSONObject jsonObject = JSONObject.fromObject(params_);
		int tagId = new Integer((String) jsonObject.get("tagId"));
		JSONArray paramsJson = jsonObject.getJSONArray("params");
		long[] taskIds = new long[paramsJson.size()];
		for (int i = 0; i < paramsJson.size(); i++) {
			taskIds[i] = Integer.parseInt((String) paramsJson.getJSONObject(i)
					.get("id"));
		}

		// DBへ更新
		UserDto sessionLoginUser = SessionUtil.getLoginUser();
		// This overload applies one tag to many tasks. It is not the single-task replacement used
		// by `update`.
		TaskTagDto[] taskTags = taskTagService_.update(taskIds, tagId,
				sessionLoginUser.getUserId());

		return taskHelper_.createTaskTagsJSON(taskTags);
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

}
