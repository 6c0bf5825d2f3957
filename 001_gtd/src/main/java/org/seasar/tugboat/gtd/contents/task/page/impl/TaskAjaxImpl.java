/*
 * Serves the asynchronous requests of the task screen. Request values arrive through the setters,
 * and then one operation runs: it reads the logged-in user from the singleton S2 container under
 * "loginUser", calls TaskService or ActivityService, and usually turns the result into JSON
 * through TaskHelper. Filters arrive as comma-separated ID strings, which splitToken and toLongs
 * turn into arrays; a token of "0" is dropped. updateClassification ends by calling
 * getTaskListByQueryParams, so one request must carry both the update data and the query fields.
 */
package org.seasar.tugboat.gtd.contents.task.page.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationsByActivityDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskViewStateRelationDto;
import org.seasar.tugboat.gtd.contents.task.helper.TaskHelper;
import org.seasar.tugboat.gtd.contents.task.page.TaskAjax;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * タスクの非同期通信の実装クラスです
 *
 */
public class TaskAjaxImpl implements TaskAjax {
	
    /**
     * Only add writes to it, once per tag, at debug level.
     */
    Logger logger_ = Logger.getLogger(TaskAjaxImpl.class);
    
    // ID
    int id_;
    
    // アクティビティ
    int activityId_;
    
    // 状態
    int statusId_;
    
    // バスケット
    int classificationId_;
    
    // タイトル
    String title_;
    
    // 説明
    String description_;
    
    // 決定者
    int personId_;
    
    // 期限
    String deadline_;
    
    // 問い合わせキーワード
    String keyword_;
    
    // 問い合わせ状況
    String queryStatusId_;
    
    // 問い合わせバスケット
    String queryClassificationId_;
    
    // 問い合わせアクティビティ
    String queryActivityId_;
    
    // 問い合わせ決定者
    String queryPersonId_;
    
    // 最初のデータ
    int offset_;
    
    // データの取得件数
    int limit_;
    
    // 現在のページ位置
    int currentPageNumber_;
	
	// JSON
	String params_;
	
	// 表示モード
	int selectMode_;
	
	// 現在のフォルダID
	int selectFolderId_;
	
	// ブラウザの表示/非表示
	int isVisibleBrowser_;
	
	// 選択したタグID
	String selectTags_;
	
	// 選択したタブID
	int selectedTabId_;

	// タグ
	String tags_;

    // サービス
    TaskService taskService_;
    
    // サービス
    ActivityService activityService_;
	
	// ヘルパー
	TaskHelper taskHelper_;
	
	/**
	 * IDのゲッターです<br>
	 *
	 * @return ID
	 */
	public int getId() {
		return id_;
	}

    /**
     * IDのセッターです<br>
     *
     * @param id ID
     */
	public void setId(int id) {
		id_ = id;
	}

	/**
	 * アクティビティIDのゲッターです<br>
	 *
	 * @return アクティビティID
	 */
	public int getActivityId() {
		return activityId_;
	}

	/**
	 * アクティビティIDのセッターです<br>
	 *
	 * @param activityId アクティビティID
	 */
	public void setActivityId(int activityId) {
		activityId_ = activityId;
	}

	/**
	 * 状況IDのゲッターです<br>
	 *
	 * @return 状況ID
	 */
	public int getStatusId() {
		return statusId_;
	}

	/**
	 * 状況IDのセッターです<br>
	 *
	 * @param statusId 状況ID
	 */
	public void setStatusId(int statusId) {
		statusId_ = statusId;
	}

    /**
     * 所属するバスケットのゲッターです<br>
     *
     * @return 所属するバスケットID
     */
    public int getClassificationId() {
        return classificationId_;
    }

    /**
     * 所属するバスケットのセッターです<br>
     *
     * @param classificationId 所属するバスケットID
     */
    public void setClassificationId(int classificationId) {
        classificationId_ = classificationId;
    }
    
    /**
     * タイトルのゲッターです
     * 
     * @return タイトル
     */
    public String getTitle() {
        return title_;
    }
    
    /**
     * タイトルのセッターです
     * 
     * @param title タイトル
     */
    public void setTitle(String title) {
        title_ = title;
    }
    
    /**
     * 説明のゲッターです
     * 
     * @return 説明
     */
    public String getDescription() {
        return description_;
    }
    
    /**
     * 説明のセッターです
     * 
     * @param description 説明
     */
    public void setDescription(String description) {
        description_ = description;
    }
	
	/**
	 * 決定者のゲッターです
	 * 
	 * @return 決定者
	 */
	public int getPersonId() {
		return personId_;
	}
	
	/**
	 * 決定者のセッターです
	 * 
	 * @param personId 決定者
	 */
	public void setPersonId(int personId) {
		personId_ = personId;
	}
	
	/**
	 * 期限のゲッターです
	 * 
	 * @return 期限
	 */
	public String getDeadline() {
		return deadline_;
	}
	
	/**
	 * 期限のセッターです
	 * 
	 * @param deadline 期限
	 */
	public void setDeadline(String deadline) {
		deadline_ = deadline;
	}

	/**
	 * キーワードのゲッターです
	 * 
	 * @return キーワード
	 */
	public String getKeyword() {
		return keyword_;
	}
	
	/**
	 * キーワードのセッターです
	 * 
	 * @param keyword キーワード
	 */
	public void setKeyword(String keyword) {
		keyword_ = keyword;
	}
	
	/**
	 * 問い合わせ状況IDのゲッターです
	 * 
	 * @return 問い合わせ状況ID
	 */
	public String getQueryStatusId() {
		// Holds comma-separated status IDs, read through splitToken, so "0" and non-numeric tokens
		// add no filter value.
		return queryStatusId_;
	}
	
	/**
	 * 問い合わせ状況IDのセッターです
	 * 
	 * @param queryStatusId 問い合わせ状況ID
	 */
	public void setQueryStatusId(String queryStatusId) {
		queryStatusId_ = queryStatusId;
	}
	
	/**
	 * 問い合わせバスケットIDのゲッターです
	 * 
	 * @return 問い合わせバスケットID
	 */
	public String getQueryClassificationId() {
		return queryClassificationId_;
	}
	
	/**
	 * 問い合わせバスケットIDのセッターです
	 * 
	 * @param queryClassificationId 問い合わせバスケットID
	 */
	public void setQueryClassificationId(String queryClassificationId) {
		queryClassificationId_ = queryClassificationId;
	}

	/**
	 * 問い合わせアクティビティIDのゲッターです
	 * 
	 * @return 問い合わせアクティビティID
	 */
	public String getQueryActivityId() {
		return queryActivityId_;
	}
	
	/**
	 * 問い合わせアクティビティIDのセッターです
	 * 
	 * @param queryActivityId 問い合わせアクティビティID
	 */
	public void setQueryActivityId(String queryActivityId) {
		queryActivityId_ = queryActivityId;
	}
	
	/**
	 * 問い合わせ決定者のゲッターです
	 * 
	 * @return 問い合わせ決定者
	 */
	public String getQueryPersonId() {
		// Holds comma-separated person IDs; in getTaskListByQueryParams "-1" and "0" carry special
		// meaning, and the other tokens are parsed as Long.
		return queryPersonId_;
	}
	
	/**
	 * 問い合わせ決定者のセッターです
	 * 
	 * @param queryPersonId 問い合わせ決定者
	 */
	public void setQueryPersonId(String queryPersonId) {
		queryPersonId_ = queryPersonId;
	}
	
	/**
	 * 開始件数のゲッターです
	 *
	 * @return 開始件数
	 */
	public int getOffset() {
		// Passed unchanged into the TaskDto of the list query.
		return offset_;
	}
	
	/**
	 * 開始件数のセッターです
	 *
	 * @param offset 開始件数
	 */
	public void setOffset(int offset) {
		offset_ = offset;
	}
	
	/**
	 * 取得件数のゲッターです
	 *
	 * @return 取得件数
	 */
	public int getLimit() {
		// Used twice: in the query DTO and as the page size given to the JSON helper.
		return limit_;
	}
	
	/**
	 * 取得件数のセッターです
	 *
	 * @param limit 取得件数
	 */
	public void setLimit(int limit) {
		limit_ = limit;
	}
	
	/**
	 * ページ数のゲッターです
	 *
	 * @return ページ数
	 */
	public int getCurrentPageNumber() {
		// Only the JSON helper reads the page number; the query itself pages by offset, so the
		// caller sets both.
		return currentPageNumber_;
	}
	
	/**
	 * ページ数のセッターです
	 *
	 * @param currentPageNumber ページ数
	 */
	public void setCurrentPageNumber(int currentPageNumber) {
		currentPageNumber_ = currentPageNumber;
	}
	
	/**
	 * JSONのセッターです
	 *
	 * @param params JSON
	 */
	public void setParams(String params) {
		// Read only by updateClassification, which expects a JSON object with integer folderId and
		// statusId and a params array of objects with a string id.
		params_ = params;
	}
	
	/**
	 * 表示モードのセッターです
	 *
	 * @param selectMode 表示モード
	 */
	public void setSelectMode(int selectMode) {
		// Has no getter, so BeanUtils in add does not copy it; only selectModeBlockOrList sends it
		// to the service.
		selectMode_ = selectMode;
	}
	
	/**
	 * 現在のフォルダIDのセッターです
	 *
	 * @param selectFolderId フォルダID
	 */
	public void setSelectFolderId(int selectFolderId) {
		// Passed as the second argument of getTasksByQueryParams alongside the query DTO.
		selectFolderId_ = selectFolderId;
	}
	
	/**
	 * ブラウザの表示状態のセッターです
	 *
	 * @param isVisibleBrowser 表示状態
	 */
	public void setIsVisibleBrowser(int isVisibleBrowser) {
		// Sent as is to the service by updateIsVisibleBrowser.
		isVisibleBrowser_ = isVisibleBrowser;
	}
	
	/**
	 * 選択したタグIDのセッターです
	 *
	 * @param selectTags 選択したタグID
	 */
	public void setSelectTags(String selectTags) {
		selectTags_ = selectTags;
	}
	
	/**
	 * 選択したタブのセッターです
	 *
	 * @param selectedTabId 選択したタブID
	 */
	public void setSelectedTabId(int selectedTabId) {
		// Sent as is to the service by updateSelectedTab.
		selectedTabId_ = selectedTabId;
	}
	
	/**
	 * タグのゲッターです
	 * 
	 * @return タグ
	 */
	public String getTags() {
		return tags_;
	}

	/**
	 * タグのセッターです
	 * 
	 * @param tags タグ
	 */
	public void setTags(String tags) {
		// Holds comma-separated tag names, which add splits, trims and de-duplicates.
		tags_ = tags;
	}

    /**
     * サービスのセッターです<br>
     * @param taskService サービス
     */
    public void setTaskService(TaskService taskService) {
        this.taskService_ = taskService;
    }
    
    /**
     * サービスのセッターです<br>
     * @param activityService サービス
     */
    public void setActivityService(ActivityService activityService) {
        this.activityService_ = activityService;
    }
    
    /**
     * ヘルパーのセッターです<br>
     * @param taskHelper ヘルパー
     */
    public void setTaskHelper(TaskHelper taskHelper) {
        this.taskHelper_ = taskHelper;
    }

    /**
     * タスクを追加します
     *
     * @return 処理の正否
     */
    public String add() {
        // コンテナを取得
        S2Container container = SingletonS2ContainerFactory.getContainer();

        // 情報取得
        UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");

        // タグの情報を設定
        String[] tags = null;
        // A null or blank tag string leaves tags null. Otherwise, tokens are split on commas, so
        // empty tokens between commas never appear, and each token is trimmed before it goes into
        // the set.
        if (tags_ != null && !"".equalsIgnoreCase(tags_.trim())) {
	        StringTokenizer token = new StringTokenizer(tags_, ",");
	        Set<String> tagList = new HashSet<String>();
	        while(token.hasMoreTokens()) {
	        	String tag = token.nextToken();
	            if (tag != null && !"".equalsIgnoreCase(tag.trim())) {
	        		tagList.add(tag.trim());
	        	}
	        }
	        // The array is sized from the set, so a repeated tag counts once. For example, " a, b
	        // ,a" gives {"a","b"} and length 2, while " , " gives an empty array, not null.
	        tags = new String[tagList.size()];
	        if (!tagList.isEmpty()) {
	        	// Array order follows HashSet iteration, not the order in which the tags were
	        	// typed.
	        	Iterator it = tagList.iterator();
	        	int i = 0;
	        	while (it.hasNext()) {
	        		tags[i] = (String) it.next();
	        		logger_.debug("@[" + tags[i] + "]");
	        		i++;
	        	}
	        }
        }

        // Any checked or runtime failure from copying or from addTask is rethrown as
        // SystemUnexpectedRuntimeException, so the request ends with that exception and no return
        // value.
        try {
        	// タスクを生成
        	TaskDto taskDto = new TaskDto();
        	// Copies each readable property of this object into the same-named property of
        	// TaskDto, so title, deadline and the like travel by name. Renaming a getter here or a
        	// setter in TaskDto quietly drops that value, and setter-only fields such as params
        	// are never copied.
        	BeanUtils.copyProperties(taskDto, this);
        	// Set after the copy, so the owner is always the logged-in user and never a request
        	// value.
        	taskDto.setUserId(sessionLoginUser.getUserId());
			
        	// タスク内容を生成
        	TaskBodyDto bodyDto = new TaskBodyDto();
        	// The body text is the same description that the copy above also places on the
        	// TaskDto, if TaskDto has such a property.
        	bodyDto.setBody(description_);

        	// タスクの関係を生成
        	TaskRelationDto relationsDto = new TaskRelationDto();
        	// The activity is the only relation value taken from the request.
        	relationsDto.setActivityId(activityId_);
        	// Status TODO, the INBOX basket and the login user as person in charge are fixed here.
        	// The submitted statusId_, classificationId_ and personId_ are not used for the
        	// relation.
        	relationsDto.setStatusId(TaskRelation.STATUS_TODO);
        	relationsDto.setClassificationId(Classification.INBOX);           // INBOXに追加することで固定する
        	relationsDto.setPersonInChargeId(sessionLoginUser.getUserId());   // JSP入力だが自身ユーザーに固定する

        	// The relation's user is the logged-in user as well, matching the TaskDto owner.
        	relationsDto.setUserId(sessionLoginUser.getUserId());
        	
        	// サービス処理
        	taskService_.addTask(taskDto, bodyDto, relationsDto, tags);
		} catch(Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}

		// Success gives an empty string; a failure does not reach here.
		return "";
    }
	
	/**
	 * アクティビティの一覧をJSON形式で取得します
	 *
	 * @return JSON形式のアクティビティ一覧
	 */
	public String getActivitiesJSON() {
        // コンテナを取得
        S2Container container = SingletonS2ContainerFactory.getContainer();
		
        // 情報取得
        UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		
		// サービス処理
		ActivityDto[] activities = activityService_.getOwnActivities(sessionLoginUser.getUserId());
		// JSON形式に変換
		return taskHelper_.createActivitiesJsonForTask(activities);
	}
	
	/**
	 * アクティビティの文字列からアクティビティIDの一覧を取得します
	 *
	 * @param activityParams 文字列
	 * @return アクティビティIDの一覧
	 */
	Integer[] getActicityIdsFromParams(String activityParams) {
		// アクティビティの文字列が存在すれば
		if (activityParams != null && !"".equalsIgnoreCase(activityParams)) {
			// Each token except "0" becomes an Integer, so "3,0,5" gives [3, 5] and "0" alone
			// gives an empty array rather than null. Unlike splitToken, a non-numeric token throws
			// NumberFormatException.
			List<Integer> list = new ArrayList<Integer>();
			StringTokenizer tokenActivity = new StringTokenizer(activityParams, ",");
			// カンマをセパレータとしてリストに追加
			while (tokenActivity.hasMoreTokens()) {
				// アクティビティID
				String activityId = tokenActivity.nextToken();
				if (!"0".equalsIgnoreCase(activityId)) {
					list.add(new Integer(activityId));
				}
			}
			// 配列として返却
			return list.toArray(new Integer[list.size()]);
		}
		// アクティビティが設定されていないので抽出条件にはしない
		return null;
	}	
	
	/**
	 * 状況の文字列から状況IDの一覧を取得します
	 *
	 * @param statusParams 文字列
	 * @return 状況IDの一覧
	 */
	Integer[] getStatusIdsFromParams(String statusParams) {
		// 状況の文字列が存在すれば
		if (statusParams != null && !"".equalsIgnoreCase(statusParams)) {
			// Uses the same rules as the activity parser: "0" is skipped, a bad token throws, and
			// only a null or empty input returns null.
			List<Integer> list = new ArrayList<Integer>();
			StringTokenizer tokenStatus = new StringTokenizer(statusParams, ",");
			// カンマをセパレータとしてリストに追加
			while (tokenStatus.hasMoreTokens()) {
				// 状況ID
				String statusId = tokenStatus.nextToken();
				if (!"0".equalsIgnoreCase(statusId)) {
					list.add(new Integer(statusId));
				}
			}
			// 配列として返却
			return list.toArray(new Integer[list.size()]);
		}
		// 状況が設定されていないので抽出条件にはしない
		return null;
	}
	
	/**
	 * 所属するバスケットの文字列から所属するバスケットIDの一覧を取得します
	 *
	 * @param classParams 文字列
	 * @return 所属するバスケットIDの一覧
	 */
	Integer[] getClassIdsFromParams(String classParams) {
		// 所属するバスケットの文字列が存在すれば
		if (classParams != null && !"".equalsIgnoreCase(classParams)) {
			// Uses the same rules again for basket IDs: "2,0" gives [2], and "" gives null.
			List<Integer> list = new ArrayList<Integer>();
			StringTokenizer tokenClass = new StringTokenizer(classParams, ",");
			// カンマをセパレータとしてリストに追加
			while (tokenClass.hasMoreTokens()) {
				// 所属するバスケットID
				String classId = tokenClass.nextToken();
				if (!"0".equalsIgnoreCase(classId)) {
					list.add(new Integer(classId));
				}
			}
			// 配列として返却
			return list.toArray(new Integer[list.size()]);
		}
		// 所属するバスケットが設定されていないので抽出条件にはしない
		return null;
	}
	
	/**
	 * タスクの一覧を取得します
	 *
	 * @return JSON形式のタスク一覧
	 */
	public String getTaskListByQueryParams() {
		// 決定者IDの文字列からタスクの決定者を取得する
		List<Long> personParams = new ArrayList<Long>();
		// タスクの決定者が未設定のものも条件にする(null指定)
		boolean queryPersonIsNull = false;

	    // コンテナを取得
      S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
      UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		
		// For each token, "-1" asks for tasks with no person set, "0" is ignored, and any other
		// token is parsed as a Long, which throws if it is not numeric. For example, "-1,0,7"
		// gives queryPersonIsNull true and person IDs [7]. A null string applies no person filter.
		if (queryPersonId_ != null) {
			StringTokenizer tokenPerson = new StringTokenizer(queryPersonId_, ",");
			// カンマをセパレータとしてリストに追加
			while (tokenPerson.hasMoreTokens()) {
				// 決定者ID
				String personId = tokenPerson.nextToken();
				if ("-1".equalsIgnoreCase(personId)) {
					queryPersonIsNull = true;
				} else {
					if (!"0".equalsIgnoreCase(personId)) {
						personParams.add(new Long(personId));
					}
				}
			}
		}
		
		// タスクDto生成
		TaskDto taskDto = new TaskDto();

		taskDto.setUserId(sessionLoginUser.getUserId());
		// splitToken gives null for a missing list or one made only of "0" and non-numbers, so the
		// DTO gets null and never an empty array.
		taskDto.setQueryStatusIds(this.splitToken(queryStatusId_, ","));
		taskDto.setQueryClassificationIds(this.splitToken(queryClassificationId_, ","));
		// Activity IDs go through the same parsing and are then widened to Long, with null passed
		// through.
		taskDto.setQueryActivityIds(this.toLongs(this.splitToken(queryActivityId_, ",")));
		// An empty person list becomes null, consistent with the other filters.
		taskDto.setQueryPersonIds(personParams.size() == 0 ? null : personParams.toArray(new Long[personParams.size()]));
		taskDto.setQueryPersonIsNull(queryPersonIsNull);
		// Both service calls below receive this same DTO, so the row count and the page of tasks
		// come from identical filters; the helper then gets rows, page number and limit to build
		// the paged JSON.
		taskDto.setOffset(offset_);
		taskDto.setLimit(limit_);
		
		// サービス処理
		// タスク件数の取得
		int rows = taskService_.getTaskCountByQueryParams(taskDto);
		// タスクの一覧を取得
		TaskRelationDto[] tasks = taskService_.getTasksByQueryParams(taskDto, selectFolderId_, true);
		// JSON形式に変換
		return taskHelper_.createTasksJSON(tasks, rows, currentPageNumber_, limit_, sessionLoginUser.getUserId());
	}
	 
	/**
	 * 文字列を分割してID配列を返却します
	 *
	 * @param tokens 分割する文字列
	 * @param delimiter 区切り文字
	 * @return Integer[] ID配列
	 */
	Integer[] splitToken(String tokens, String delimiter) {
		
        // Null input gives null at once, before any tokenizing.
        if (tokens == null) {
            return null;
        }
		
		// Tokens are not trimmed, so " 4" fails to parse and is skipped below.
		StringTokenizer tokenClass = new StringTokenizer(tokens, delimiter);
		
		List<Integer> paramList = new ArrayList<Integer>();
		// 区切り文字をセパレータとしてリストに追加
		while (tokenClass.hasMoreTokens()) {
			// ID
			String classId = tokenClass.nextToken();
			// "0" is skipped as a no-filter value.
			if ("0".equalsIgnoreCase(classId)) {
				continue;
			}
            // A token that is not an integer, such as "x" or "1.5", is skipped instead of failing
            // the request; for example, "2,0,x,4" gives [2, 4].
            try {
                paramList.add(new Integer(classId));
            } catch (NumberFormatException e) {
                continue;
            }
		}

		// An empty result becomes null, so callers never see a zero-length array.
		return paramList.size() == 0 ? null : paramList.toArray(new Integer[paramList.size()]);
	}

	/**
	 * ID配列をLong型に変換します（nullはnullのまま）
	 */
	Long[] toLongs(Integer[] ids) {
		// Null stays null, so an unset filter stays unset.
		if (ids == null) {
			return null;
		}
		Long[] result = new Long[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// Widening keeps the length and order; each element must be non-null, which holds for
			// arrays built by splitToken.
			result[i] = Long.valueOf(ids[i].longValue());
		}
		return result;
	}

    /**
     * 初期表示のタスクを取得します
     *
     * @return JSON形式のタスク一覧
     */
    public String getDefaultFolderTasks() {
	    // コンテナを取得
        S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
      UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		// サービス処理
        TaskRelationDto folderTasks = taskService_.getDefaultFoloderTasks(sessionLoginUser.getUserId());
		// JSON形式に変換
        return taskHelper_.createDefaultFolderTasksJSON(folderTasks);
    }
    
    /**
     * 吹き出し画面表示のタスクの詳細を表示します
     *
     * @return JSON形式のタスクの詳細
     */
    public String getTaskForBalloonJSON() {
	    // コンテナを取得
        S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
      UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		// サービス処理
      TaskRelationDto taskDto = taskService_.getTaskById(id_, sessionLoginUser.getUserId());
		// JSON形式に変換
      return taskHelper_.createBalloonDetailJSON(taskDto);
    }
    
	/**
	 * タスクの所属するバスケットを変更します
	 *
	 * @return 処理の正否
	 */
	public String updateClassification() {
	    // コンテナを取得
	    S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
	    UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		String message = "";
		// For example, {"folderId":2,"statusId":1,"params":[{"id":"15"},{"id":"16"}]} gives
		// classId 2, statusId 1 and updateIds [15, 16].
		JSONObject jsonObject = JSONObject.fromObject(params_);
    	// The casts require folderId and statusId to be JSON integers, not strings.
    	int classId = ((Integer)jsonObject.get("folderId")).intValue();
    	int statusId = ((Integer)jsonObject.get("statusId")).intValue();
    	// Each array element comes back as a DynaBean, which is read by property name below.
    	List params = JSONArray.toList(jsonObject.getJSONArray("params"));
    	long[] updateIds = new long[params.size()];
    	for (int i = 0; i < params.size(); ++i) {
    		DynaBean bean = (DynaBean)params.get(i);
    		// Each id must be a JSON string holding an int value; it is parsed as int and then
    		// widened to long.
    		updateIds[i] = Integer.parseInt((String)bean.get("id"));
    	}
    	// サービス処理
    	taskService_.updateClassificationId(classId, statusId, updateIds, sessionLoginUser.getUserId());
    	// 変更後タスクを取得
    	message = getTaskListByQueryParams();
		// The reply is the refreshed list from getTaskListByQueryParams, built from this request's
		// query, paging and folder fields, not a success flag.
		return message;
	}
	
	/**
	 * 消去済タスクボックス内のデータを削除します
	 *
	 * @return 処理の正否
	 */
	public String emptyTrashBox() {
	    // コンテナを取得
	    S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
	    UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		String message = "";
		// サービス処理
		int result = taskService_.emptyTrashBox(sessionLoginUser.getUserId());
		// The service's int result is returned as text; for example, 3 becomes "3".
		message = String.valueOf(result);
		return message;
	}
	
	/**
	 * タスクの表示モードを変更します
	 *
	 * @return 処理の正否
	 */
    public String selectModeBlockOrList() {
	    // コンテナを取得
	    S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
	    UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		// サービス処理
		taskService_.updateSelectedMode(selectMode_, sessionLoginUser.getUserId());
		// Only the service call has an effect; null is returned.
		return null;
    }
    
	/**
	 * 表示状態を取得します
	 *
	 * @return JSON形式の表示状態
	 */
	public String getBeforeViewStatusesJSON() {
		// コンテナを取得
        S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
        UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		// 選択したフォルダ情報・表示モードの取得
		TaskViewStateRelationDto viewStatuses = taskService_.getViewStateRelations(sessionLoginUser.getUserId());
		// JSON形式に変換
		return taskHelper_.createBeforeViewStatusesJSON(viewStatuses, sessionLoginUser.getUserId());
	}

	/**
	 * ブラウザの表示状態を変更します
	 *
	 * @return 処理の正否
	 */
    public String updateIsVisibleBrowser() {
	    // コンテナを取得
	    S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
	    UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		// サービス処理
		taskService_.updateIsVisibleBrowser(isVisibleBrowser_, sessionLoginUser.getUserId());
		// Like the mode change, it returns null after the service call.
		return null;
    }

	/**
	 * タブの状態を変更します
	 *
	 * @return 処理の正否
	 */
    public String updateSelectedTab() {
	    // コンテナを取得
	    S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
	    UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		// サービス処理
		taskService_.updateSelectedTab(selectedTabId_, sessionLoginUser.getUserId());
		// Returns null after storing the tab through the service.
		return null;
    }
    
	/**
	 * toStringを行います
	 * 
	 * @return 結果
	 */
	public String toString() {
		// Reflection includes the services and helper as well as the request fields.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
