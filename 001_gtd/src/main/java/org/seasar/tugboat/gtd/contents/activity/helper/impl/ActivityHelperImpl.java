/*
 * Turns activity, member and user DTOs from the activity screens into response strings: JSON
 * arrays, parenthesised object literals or an HTML list. Most methods first copy each DTO into a
 * Map, either by reflection through BeanUtils.describe or by hand with chosen keys, and then let
 * json-lib serialise the Map array. Exceptions raised inside the try blocks are rethrown as
 * SystemUnexpectedRuntimeException. Null input yields null from every JSON builder, and an empty
 * array does too except in createPersonInChargeJSON. The HTML builder returns an empty string
 * instead.
 */
package org.seasar.tugboat.gtd.contents.activity.helper.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.seasar.tugboat.gtd.commons.util.SystemConfiguration;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.helper.ActivityHelper;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * タスク画面用HELPERクラス
 *
 */
public class ActivityHelperImpl  implements ActivityHelper {

//--Field--------------------------------------------------------------------------------------------------------------
	private static final String SMTP_KEY = "tugboat.gtd.mail.smtp";


//--Getter, Setter-----------------------------------------------------------------------------------------------------

//--Public-------------------------------------------------------------------------------------------------------------
	/**
	 * ログインユーザーに紐づくアクティビティ情報をjson形式の文字列に変換
	 * @return 取得アクティビティ
	 */
	@SuppressWarnings("unchecked")
	public String createOwnActivitiesJSON(ActivityDto[] activities) {
		// Callers must handle a null response, because an empty result produces null rather than
		// an empty array.
		if (activities == null || activities.length == 0) return null;

		try {
			List listJson = new ArrayList();
			Map listMapJson;
			for (ActivityDto activity : activities) {
				// BeanUtils.describe turns every readable property, including class, into a
				// String-valued entry, so numbers and flags reach the client as strings.
				listMapJson = BeanUtils.describe(activity);
				listJson.add(listMapJson);
			}

			JSONArray activitiesJson = JSONArray.fromObject(
					(Map[])listJson.toArray(new Map[listJson.size()]) );

			// A missing configuration value becomes an empty string, so the smtp key is always
			// present in the output.
			String smtp = SystemConfiguration.getValue(SMTP_KEY);
			if (smtp == null) {
				smtp = "";
			}

			// Builds an object literal by hand with unquoted keys and wraps it in parentheses, so
			// the result is a JavaScript expression rather than strict JSON, e.g.
			// ({activities:[{...},{...}],smtp:"value"}).
			return  "({"+
					  "activities:" + activitiesJson.toString() + ","+
					  "smtp:\"" + smtp + "\"" +
					"})";

		} catch(Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}


	/**
	 * アクティビティリストをjson形式の文字列に変換
	 * @return アクティビティリスト
	 */
	@SuppressWarnings("unchecked")
	public String createOwnActivitiesForSelectMenuJSON(ActivityDto[] activities) {
		if (activities == null || activities.length == 0) return null;

		try {
			List listJson = new ArrayList();
			Map<String, String> listMapJson;
			for (ActivityDto activity : activities) {
				// Each entry has exactly the keys id, value, color and icon. The id is stringified
				// and icon is always empty.
				listMapJson = new HashMap<String, String>();
				listMapJson.put("id", String.valueOf(activity.getId()));
				listMapJson.put("value", activity.getName());
				listMapJson.put("color", activity.getColorValue());
				listMapJson.put("icon", "");
				listJson.add(listMapJson);
			}

			JSONArray activitiesJson = JSONArray.fromObject(
					(Map[])listJson.toArray(new Map[listJson.size()]) );

			return  activitiesJson.toString();

		} catch(Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}


	/**
	 * Member情報をJSON形式に整形する
	 *
	 * @param members Memberリスト
	 * @param totalRecords 行数
	 * @param currentPageNumber ページ数
	 * @param recordPerPage ページ行数
	 * @param userId ログインユーザーID
	 * @return  JSON形式のMemberリスト
	 */
	@SuppressWarnings("unchecked")
	public String createMembersJSON(ActivityMemberDto[] members, int totalRecords, int currentPageNumber,
			                        int recordPerPage, long userId) {
		if (members == null || members.length == 0) return null;

		try {
			// Stays 0 when the login user is not among the members passed in; if the user appears
			// more than once, the last match wins.
			int myRoleId = 0;

			//　Dtoの内容をHashMapに変換
			List listJson = new ArrayList();
			Map listMapJson;
			for (ActivityMemberDto member : members) {
				listMapJson = BeanUtils.describe(member);
				listJson.add(listMapJson);

				if (member.getUserId() == userId) {
					myRoleId = member.getRoleId();
				}
			}

			// HashMapをJSONに変換
			JSONArray membersJson = JSONArray.fromObject(
					(Map[])listJson.toArray(new Map[listJson.size()]) );

			// ページングに使用するレコード数等も付加する
			Map<String, Integer> page = new HashMap<String, Integer>();
			page.put("results", new Integer(totalRecords));
			// Ceiling division: 25 records at 10 per page give 2 + 1 = 3 pages, while 20 give
			// exactly 2. recordPerPage must be non-zero, since zero throws ArithmeticException,
			// which the catch rewraps.
			page.put("totalPages", new Integer(totalRecords/recordPerPage + (((totalRecords%recordPerPage)==0)?0:1)));
			page.put("currentPageNumber", new Integer(currentPageNumber));
			JSONObject pageJson = JSONObject.fromObject(page);

			// ログインユーザーのロールIDを付加する
			Map<String, Integer> role = new HashMap<String, Integer>();
			role.put("roleId", new Integer(myRoleId));
			JSONObject roleJson = JSONObject.fromObject(role);

			// Same parenthesised literal form as createOwnActivitiesJSON, here with the members,
			// page and role keys.
			return  "({"+
							  "members:" + membersJson.toString() + ","+
							  "page:" + pageJson.toString() + ","+
							  "role:" + roleJson.toString() + ""+
				    "})";

		} catch(Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}


	/**
	 * メンバー情報1件をjson形式の文字列に変換
	 *
	 * @param member ActivityMemberDto
	 * @return JSON形式の文字列
	 */
	public String createMemberJson(ActivityMemberDto member) {
		if (member == null) return null;

		try {
			// json-lib reads the DTO's bean properties directly here instead of going through a
			// Map.
			return JSONObject.fromObject(member).toString();

		} catch(Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}


	/**
	 * 指定文字列に一致するユーザーのユーザーリストを表示するHTMLを作成する
	 * @param users ユーザーリスト
	 * @return HTML
	 */
	public String createUsersForAutoCompleterHTML(UserDto[] users) {
		// Unlike the JSON builders, null or empty input yields an empty string rather than null.
		if (users == null || users.length == 0) {
			return "";
		}

		try {
			StringBuilder buf = new StringBuilder();
			buf.append("<ul class=\"list_for_auto_completer\" " +
					"xmlns:tgb=\"http://tugboat.seasar.org/ns/compatibility/annotations/1.0\">");
		    for (UserDto user : users) {
		    	// Each item carries the user id in a tgb:value attribute and shows "Last,First".
		    	// Only the names are HTML-escaped, so a last name A&B is written as A&amp;B.
		    	buf.append("<li ").append("tgb:value=\"").append(user.getUserId()).append("\">")
		    			.append(StringEscapeUtils.escapeHtml(user.getLastName())).append(",")
		    			.append(StringEscapeUtils.escapeHtml(user.getFirstName())).append("</li>");
		    }
		    buf.append("</ul>");

		    return buf.toString();

		} catch (Exception e){
			throw new SystemUnexpectedRuntimeException(e);
		}
	}


	/**ユーザーに紐づくメンバーをJSON形式の文字列に変換
	 * @param userId ユーザーID
	 * @param members アクティビティに紐づくユーザーリスト
	 * @return JSON形式の文字列
	 */
	@SuppressWarnings("unchecked")
	public String createPersonInChargeJSON(long userId, ActivityMemberDto[] members) {
		// Only null returns null; an empty array still yields the single All entry.
		if (members == null) return null;

		List listJson = new ArrayList();
		Map listMapJson = new HashMap();

		// 最初に項目はAllにする
		listMapJson.put("personId", "0");
		listMapJson.put("personLastName", "All");
		listMapJson.put("personFirstName", "");
		listMapJson.put("isMe", false);
		listJson.add(listMapJson);

		// メンバー1行目に自分自身の項目設定
		for (ActivityMemberDto member : members) {
			if (userId == member.getUserId()) {
				listMapJson = new HashMap();
				listMapJson.put("personId", String.valueOf(member.getUserId()));
				listMapJson.put("personFirstName", member.getFirstName());
				listMapJson.put("personLastName", "[Me] " + member.getLastName());
				listMapJson.put("isMe", true);
				listJson.add(listMapJson);
				break;
			}
		}

		// The remaining members follow in input order. Repeated user ids other than the login
		// user's are not merged.
		for (ActivityMemberDto member : members) {
			// 自分自身の項目は設定済みなのでスキップ
			if (userId == member.getUserId()) {
				continue;
			}

			// ユーザーID 0 は "All" 項目と重なるのでスキップ
			if (0 == member.getUserId()) {
				continue;
			}

			listMapJson = new HashMap();
			listMapJson.put("personId", String.valueOf(member.getUserId()));
			listMapJson.put("personFirstName", member.getFirstName());
			listMapJson.put("personLastName", member.getLastName());
			listMapJson.put("isMe", false);
			listJson.add(listMapJson);
		}

		// Example: userId 5 with members 5, 7 and 0 gives All, then the [Me] entry for 5, then 7;
		// member 0 is dropped.
		JSONArray membersJson = JSONArray.fromObject(
				(Map[])listJson.toArray(new Map[listJson.size()]) );

		return  membersJson.toString();
	}


//--Protected----------------------------------------------------------------------------------------------------------

//--Private------------------------------------------------------------------------------------------------------------
}
