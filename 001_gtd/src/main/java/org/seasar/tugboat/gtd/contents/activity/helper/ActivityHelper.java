package org.seasar.tugboat.gtd.contents.activity.helper;

import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * タスク画面用HELPERインターフェース
 *
 */
public interface ActivityHelper {

//--Field--------------------------------------------------------------------------------------------------------------


//--Getter, Setter-----------------------------------------------------------------------------------------------------


//--Public-------------------------------------------------------------------------------------------------------------
	/**
	 * Activityテーブル検索結果を画面に出力するJSON形式に変換する
	 * @param activities 取得データ
	 * @return JSON形式の文字列
	 */
	public String createOwnActivitiesJSON(ActivityDto[] activities);


	/**
	 * Activityテーブル検索結果を"select"メニュー用に画面に出力するJSON形式に変換する
	 * @param activities 取得データ
	 * @return JSON形式の文字列
	 */
	public String createOwnActivitiesForSelectMenuJSON(ActivityDto[] activities);


	/**
	 * メンバー関係のテーブル検索結果を画面に出力するJSON形式に変換する
	 * @param members メンバーデータ
	 * @param totalRecords 行数
	 * @param currentPageNumber ページ数
	 * @param recordPerPage ページ行数
	 * @param userId ログインユーザーID
	 * @return JSON形式の文字列
	 */
	public String createMembersJSON(ActivityMemberDto[] members, int totalRecords, int currentPageNumber,
			                        int recordPerPage, long userId);


	/**
	 * メンバー情報1件取得をJSON形式に変換する
	 * @param member ActivityMemberDto
	 * @return JSON形式の文字列
	 */
	public String createMemberJson(ActivityMemberDto member);


	/**
	 * 指定文字列に一致するユーザーのユーザーリストを表示するHTMLを作成する
	 * @param users ユーザーリスト
	 * @return HTML
	 */
	public String createUsersForAutoCompleterHTML(UserDto[] users);

	/**
	 * アクティビティに関連するユーザ（担当者）をJSON形式の文字列に変換する
	 * @param userId ユーザID
	 * @param members アクティビティに関連するユーザリスト
	 * @return JSON形式の文字列
	 */
	public String createPersonInChargeJSON(long userId, ActivityMemberDto[] members);

//--Protected----------------------------------------------------------------------------------------------------------

//--Private------------------------------------------------------------------------------------------------------------
}
