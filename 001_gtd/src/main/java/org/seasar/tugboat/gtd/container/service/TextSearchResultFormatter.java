/*
 * Declares shortening a document around search terms and marking those terms within text.
 */
package org.seasar.tugboat.gtd.container.service;

public interface TextSearchResultFormatter {
	
	public String summaryDocument(String originalString, String searchString, int length);

	public String highlightTerm(String originalString, String searchString);
}
