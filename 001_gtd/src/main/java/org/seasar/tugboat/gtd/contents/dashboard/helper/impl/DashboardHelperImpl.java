/*
 * Turns keyword search results into one JSON string for the dashboard. Paging figures come from
 * the search condition, and results are grouped into task, meeting and activity lists by class ID.
 * Each result becomes a map with a shortened title, an excerpt, a date and identifiers. The
 * excerpt runs through createBody, which splits the keywords on spaces, then replaceTag, which
 * cuts the body from the line holding the first keyword match, truncates it and wraps every match
 * in the highlight tags. escapeHtml is applied to all text outside those tags. Lengths and tags
 * come from setters; the tags default to a span pair.
 */
package org.seasar.tugboat.gtd.contents.dashboard.helper.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import org.seasar.tugboat.gtd.container.dto.SearchConditionDto;
import org.seasar.tugboat.gtd.container.dto.SearchDto;
import org.seasar.tugboat.gtd.container.service.SearchService;
import org.seasar.tugboat.gtd.contents.dashboard.helper.DashboardHelper;

public class DashboardHelperImpl implements DashboardHelper {
	/**
	 * Shared by all instances; SimpleDateFormat is not thread-safe, which is why every use below
	 * is synchronized on it.
	 */
	static DateFormat DATE_SHORT_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	
	/** titleの文字数 */
	int titleLength_;
	public void setTitleLength(int titleLength) {
		this.titleLength_ = titleLength;
	}
	
	/** bodyの文字数 */
	int bodyLength_;
	public void setBodyLength(int bodyLength) {
		this.bodyLength_ = bodyLength;
	}
	
	/** ハイライト開始タグ */
	String highlightStartTag_ = "<span>";
	public void setHighlightStartTag(String highlightStartTag) {
		this.highlightStartTag_ = highlightStartTag;
	}
	
	/** ハイライト終了タグ */
	String highlightEndTag_ = "</span>";
	public void setHighlightEndTag(String highlightEndTag) {
		this.highlightEndTag_ = highlightEndTag;
	}
	
	public DashboardHelperImpl() {
	}
	
	/**
	 * search_count and the paging flags are copied from the condition; page_offset is the string
	 * "0" whenever the count is zero, otherwise the condition's offset.
	 */
	public String createKeywordSearchResultContents(SearchDto[] searchResults, SearchConditionDto searchCondition) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		
		// count
		returnMap.put("search_count", searchCondition.getCount());
		// offset
		returnMap.put("page_offset" , searchCondition.getCount() == 0 ? "0" : searchCondition.getOffset() );
		// 総ページ数
		returnMap.put("total_page" , searchCondition.getTotalPage());
		// next
		returnMap.put("next_page"  , searchCondition.hasNext());
		// previous
		returnMap.put("previous_page"  , searchCondition.hasPrevious());
		
		List<SearchDto> taskList = new ArrayList<SearchDto>();
		List<SearchDto> meetingList = new ArrayList<SearchDto>();
		List<SearchDto> activityList = new ArrayList<SearchDto>();
		
		// データをクラスIDごとに格納
		for (SearchDto searchResult : searchResults) {
			// Task and task-comment results go to task, the three meeting kinds go to meeting, and
			// activities go to activity; any other class ID is dropped from the output.
			if (searchResult.getClassId() == SearchService.CLASS_TASK || searchResult.getClassId() == SearchService.CLASS_TASK_COMMENT) {
				taskList.add(searchResult) ;
			} else if (searchResult.getClassId() == SearchService.CLASS_MEETING || searchResult.getClassId() == SearchService.CLASS_MEETING_AGENDA || searchResult.getClassId() == SearchService.CLASS_MEETING_COMMENT) {
				meetingList.add(searchResult);
			} else if (searchResult.getClassId() == SearchService.CLASS_ACTIVETY) {
				activityList.add(searchResult);
			}
		}
		returnMap.put("task", returnJsonList(taskList, searchCondition));
		returnMap.put("meeting", returnJsonList(meetingList, searchCondition));
		returnMap.put("activity", returnJsonList(activityList, searchCondition));

		// JSONオブジェクトに変換
		JSONObject jsonObject = JSONObject.fromObject(returnMap);
		// JSON文字列に変換
		String json = jsonObject.toString();
		return json;
	}
	
	/**
	 * 複数件時のDTO変換処理をする。<BR>
	 * <PRE>
	 * 検索結果ごとに
	 * [title, body, modified, userName, dataID, dataLevel]
	 * を持つ連想配列のリストになる
	 * </PRE>
	 * @param searchResults
	 * @return
	 */
	private List<Map<?, ?>> returnJsonList(List<SearchDto> searchResults, SearchConditionDto searchCondition) {
		List<Map<?, ?>> dtoList = new ArrayList<Map<?, ?>>();
		for (SearchDto searchResult : searchResults) {
			Map<String, Object> result = new HashMap<String, Object>();
			// Titles longer than titleLength_ keep that many characters plus "...". With a limit
			// of 10, a 13-character title becomes its first 10 characters followed by "...";
			// titles at or under the limit are kept whole.
			if (searchResult.getTitle().length() > this.titleLength_) {
				result.put("title"   , searchResult.getTitle().substring(0, this.titleLength_) + "...");
			} else {
				result.put("title"   , searchResult.getTitle() );
			}

			// body
			String body =  searchResult.getBody();
			String keyword = searchCondition.getKeyword();
			result.put("body", createBody(body, keyword));
			
			// Modified is in epoch milliseconds and is formatted as yyyy-MM-dd; the lock keeps
			// concurrent calls from corrupting the shared formatter.
			synchronized (DATE_SHORT_FORMAT) {
				result.put("modified", DATE_SHORT_FORMAT.format(new Date(searchResult.getModified())));
			}
			result.put("userName", searchResult.getUserName());
			result.put("dataID"  , searchResult.getId());
			// A data level of zero or less is sent as an empty string rather than a number.
			result.put("dataLevel"  , (searchResult.getDataLevel1() > 0) ?  String.valueOf(searchResult.getDataLevel1()) : "");
			dtoList.add(result);

		}

		return dtoList;
	}
	
	/**
	 * bodyの主制御を実施<BR>
	 * <PRE>
	 * 最初のキーワードを含む行から切り出し、キーワードをハイライトにする
	 * </PRE>
	 * @param body
	 * @param keywords
	 * @return
	 */
	private String createBody(String body, String keywords) {
		String returnValue = body;
		// Space-separated tokens become separate keywords. StringTokenizer yields no empty tokens,
		// so "foo  bar" gives two keywords, and an all-space string gives none, in which case
		// replaceTag only escapes the body.
		StringTokenizer keywordTokenizer = new StringTokenizer(keywords, " "); 
		List<String> keywordList = new ArrayList<String>();
		while (keywordTokenizer.hasMoreElements()) {
			keywordList.add(keywordTokenizer.nextToken());
		}
		
		// ハイライト処理
		returnValue = replaceTag(returnValue, keywordList);
		
		return returnValue;
	}
	
	/**
	 * 当該bodyの内容をキーワードでタグ変換する<BR>
	 * <PRE>
	 * 処理手順は以下の通り。
	 * 　１.最初のキーワードを抽出
	 * 　２.改行コード単位でbodyを切り出す
	 * 　３.キーワードでハイライトに変換
	 * </PRE>
	 * @param document
	 * @param args
	 * @return
	 */
	private String replaceTag(String document, List<String> args) {
		if (document == null || "".equals(document)) {
			return document;
		}
		// Without keywords the whole body is escaped but not truncated.
		if (args == null || args.size() == 0) {
			return escapeHtml(document);
		}
		
		// パターン文字列の構築-------
		String patterns = "";
		// Each keyword is quoted so that regex characters in it match literally; the keywords form
		// one alternation, matched case-insensitively.
		for(String arg: args){
			patterns += Pattern.quote(arg) + "|";
		}
		// Drops the trailing "|"; args is non-empty here, so there is always a character to
		// remove.
		patterns = patterns.substring(0, patterns.length() -1);
		// -------------------------

		Pattern pattern = Pattern.compile(patterns, Pattern.CASE_INSENSITIVE);
		
		// 最初の単語を抽出----
		Matcher wordMatcher = pattern.matcher(document);
		// Only the first match decides where the excerpt starts; later matches are highlighted
		// below if they survive truncation.
		if(wordMatcher.find()){
			
			int wordIndex = wordMatcher.start();
			
			// 当該最初の単語の改行コードが出現する位置を取得
			int returnCodeIndex = document.substring(0, wordIndex).lastIndexOf("\n");

			String separatDoc = "";
			if(returnCodeIndex == -1) {
				// 改行コードが取得できない場合、bodyの先頭から最終文字が対象
				separatDoc = document.substring(0, document.length());
			} else {
				// 改行コードが取得できる場合、改行コードから最終文字が対象
				separatDoc = document.substring(returnCodeIndex, document.length());
			}
			
			// ハイライト範囲の補正
			if(separatDoc.length() > bodyLength_) {
				separatDoc = separatDoc.substring(0, bodyLength_) + "...";
			}

			Matcher matcher = pattern.matcher(separatDoc);
			StringBuffer sb = new StringBuffer();
			int lastEnd = 0;
			// Text between matches and the matched text are escaped separately, while the
			// highlight tags are appended raw so they stay markup.
			while (matcher.find()) {
				sb.append(escapeHtml(separatDoc.substring(lastEnd, matcher.start())));
				sb.append(highlightStartTag_).append(escapeHtml(matcher.group())).append(highlightEndTag_);
				lastEnd = matcher.end();
			}
			
			sb.append(escapeHtml(separatDoc.substring(lastEnd)));
			return sb.toString();

		}else{
			// キーワードにマッチする単語なし

			// ハイライト範囲の補正
			if(document.length() > bodyLength_) {
				return escapeHtml(document.substring(0, bodyLength_) + "...");
			}
				
			return escapeHtml(document);
		}
	}
	
	/**
	 * HTMLの特殊文字を実体参照に変換する<BR>
	 * @param text
	 * @return
	 */
	private static String escapeHtml(String text) {
		// Each character is replaced once in a single pass, so an existing "&lt;" becomes
		// "&amp;lt;".
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only these five characters change; everything else, including newlines, is copied as
			// is.
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
