/*
 * Declares ActivityMember lookups and updates that S2Dao implements at runtime. Members are
 * selected by activity id, user id, keyword or a paging condition object, and each @Arguments name
 * is the parameter's bind name in the SQL. Single-row finders return one entity and list finders
 * return arrays, while insert and the update methods return affected-row counts.
 */
package org.seasar.tugboat.gtd.contents.activity.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityPageCondition;

@S2Dao(bean = ActivityMember.class)
public interface ActivityMembersDao {
	
	/**
	 * Activityメンバー全データ取得
	 * @return ActivityMember配列
	 */
	public ActivityMember[] findAll();
	
	@Arguments("activityId")
	public ActivityMember[] selectByActivityId(long activityId);
	
	/**
	 * The ActivityPageCondition carries both the activity and the paging values under the single
	 * name "condition".
	 */
	@Arguments("condition")
	public ActivityMember[] selectByActivityIdPerPage(ActivityPageCondition condition);

	/** userIdによる検索 */
	@Arguments("userId")
	public ActivityMember[] findByUserId(long userId);

	/** userIdとactivityIdでエンティティを取得 */
	@Arguments({"activityId", "userId"})
	public ActivityMember findByActivityIdAndUserId(long activityId, long userId);
	
	/**
	 * keywordでの検索 
	 */
	@Arguments("keyword")
	public ActivityMember[] findActivityMembersSearch(String keyword);
	
	/**
	 * activityIdでのActivityメンバーの取得
	 */
	@Arguments("activityId")
	public ActivityMember[] findActivityMembersByActivityId(long activityId);
	
	/**
	 * Takes a Long array so that several activity ids can be bound under one name.
	 */
	@Arguments("activityIds")
	public ActivityMember[] findActivityMembersByActivityIds(Long[] activityIds);
	
	@Arguments({"id", "keyword"})
	public ActivityMember[] findActivityMembersByIdAndKeyword(long id, String keyword);
	
	/**
	 * activityMemberの登録
	 * @return　登録数
	 */
	@Arguments("activityMembers")
	public int insert(ActivityMember entity);
	
	/**
	 * activityMemberの変更	
	 * @return　登録数
	 */
	@Arguments("activityMembers")
	public int update(ActivityMember entity);
	
	/**
	 * The annotation lists three names for a single long parameter; only that parameter is passed
	 * to the query.
	 */
	@Arguments({"activityId", "offset", "limit"})
	public int getActivityRecordCountByUserId(long activityId);
	
	/**
	 * ユーザー削除フラグの更新.
	 * 
	 * @return 削除件数
	 */
	@Arguments({"activityId", "userId"})
	public int updateDeleteFlagByActivityIdAndUserId(long activityId, long userId);
}
