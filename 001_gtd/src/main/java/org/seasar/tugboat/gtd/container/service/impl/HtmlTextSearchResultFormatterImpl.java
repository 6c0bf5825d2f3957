/*
 * Formats search hits as HTML. highlightTerm wraps each exact, case-sensitive occurrence of a term
 * in an opening and a closing tag. summaryDocument cuts a long text to a window that starts just
 * after the last sentence or line break before the furthest search term and ends once a width
 * budget is spent, with "..." marking the cut ends.
 */
package org.seasar.tugboat.gtd.container.service.impl;

import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.service.TextSearchResultFormatter;

public class HtmlTextSearchResultFormatterImpl implements TextSearchResultFormatter {
	
	String preTag_;
	String postTag_;
	
	Logger logger_ = Logger.getLogger(HtmlTextSearchResultFormatterImpl.class);
	
	public HtmlTextSearchResultFormatterImpl() {
		preTag_ = "<b style=\"background-color:#999; color:#FFFF66;\">";
		postTag_ = "</b>";
	}
	
	/**
	 * Tags may come escaped: "&lt;em&gt;" becomes "<em>".
	 */
	public HtmlTextSearchResultFormatterImpl(String preTag, String postTag) {
		this.preTag_ = htmlUnescape(preTag);
		this.postTag_ = htmlUnescape(postTag);
	}
	
	private String htmlUnescape(String string) {
		String result = "";
		result = StringUtils.replace(string, "&lt;", "<");
		result = StringUtils.replace(result, "&gt;", ">");
		return result;
	}
	
	/*
	 * @see org.seasar.tugboat.gtd.container.service.TextSearchResultFormatter#highlightTerm(java.lang.String, java.lang.String)
	 */
	public String highlightTerm(String originalString, String searchString) {
		// An empty term leaves the text unchanged; "a cat" with "cat" gives "a " + preTag + "cat"
		// + postTag.
		String result = StringUtils.replace(
			originalString,
			searchString,
			preTag_ + searchString + postTag_);
		return result;
	}

	/*
	 * @see org.seasar.tugboat.gtd.container.service.TextSearchResultFormatter#summaryDocument(java.lang.String, java.lang.String, int)
	 */
	public String summaryDocument(String originalString, String searchString,
			int length) {
		String[] token = new String[] {".", "\u3001", "\u3002", "\n\r", "\n", "\r"};
		
		String TOKEN_SPACE = " ";
		String STR_PLUS = "+";
		String STR_MINUS = "-";
		
		String STR_MORE = "...";
		
		int contentIndex = 0;
		
		// Short documents need no summary
		if (originalString.getBytes().length < length) {
			return originalString;
		}
		
		// Find the furthest position of any search term
		StringTokenizer searchStringToken = new StringTokenizer(
				searchString, TOKEN_SPACE);
		// A '-' term is skipped, a leading '+' is dropped, and a term that is not found gives -1,
		// leaving contentIndex alone. For example, "foo +bar -baz" with foo at 10 and bar at 40
		// gives 40.
		String[] searchStringList = new String[searchStringToken.countTokens()];
		int counter = 0;
		while (searchStringToken.hasMoreTokens()) {
			counter++;
			searchStringList[counter-1] = searchStringToken.nextToken();
			if (searchStringList[counter-1].startsWith(STR_MINUS)) {
				// Skip excluded terms
				continue;
			}
			if (searchStringList[counter-1].startsWith(STR_PLUS)) {
				// Strip the leading plus sign
				searchStringList[counter-1] = searchStringList[counter-1].substring(1);
			}
			int pos = originalString.indexOf(searchStringList[counter-1]);
			contentIndex = (pos > contentIndex) ? pos : contentIndex;
		}
		
		logger_.debug("::::: contentIndex :[" + contentIndex + "]");
		
		String result = originalString;
		
		int startPosition = originalString.getBytes().length;
		
		boolean isHit = false;
		// Scans back to index 1 for a break character; if none is found, startPosition keeps the
		// byte length, which the check below resets to 0.
		for (int i = contentIndex; i > 0; i--) {
			for (int j = 0; j < token.length; j++) {
				if (token[j].equalsIgnoreCase(
						originalString.substring(i, i + 1))) {
					startPosition = i + token[j].length();
					isHit = true;
					break;
				}
			}
			if (isHit) break;
		}
		
		if (startPosition == -1 
				|| startPosition == originalString.getBytes().length
				|| contentIndex == 0) {
			startPosition = 0;
		}
		
		logger_.debug("::::: startPosition:[" + startPosition + "]");
		
		int dstlen = 0;
		boolean isExistsBefore = (startPosition != 0);
		boolean isExistsAfter = false;
		// Characters up to 0xff count 1 and others count 2. With length 10, eight ASCII characters
		// followed by wide ones reach a width of 12 at index 9, so the cut ends before that
		// character. Reaching the last character keeps it and adds no trailing marker.
		for (int i = startPosition; i < originalString.length(); i++) {
			dstlen += (originalString.charAt(i) <= 0xff) ? 1 : 2;
			if (dstlen > length 
					|| i == originalString.length() - 1) {
				result = originalString.substring(startPosition, (dstlen > length) ? i : i + 1);
				isExistsAfter = !(i == originalString.length() - 1);
				break;
			}
		}
		
		logger_.debug("::::: summaryLength:[" + result.getBytes().length + "]");
		
		// A window that starts at index 25 and stops early becomes "..." + result + "...".
		if (result.length() != originalString.getBytes().length) {
			if (isExistsBefore) result = STR_MORE + result;
			if (isExistsAfter) result = result + STR_MORE;
		}
		
		return result;
	}

}
