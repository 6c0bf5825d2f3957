/*
 * Declares how keyword search results and their search condition become dashboard response
 * content.
 */
package org.seasar.tugboat.gtd.contents.dashboard.helper;

import org.seasar.tugboat.gtd.container.dto.SearchConditionDto;
import org.seasar.tugboat.gtd.container.dto.SearchDto;

public interface DashboardHelper {

	public String createKeywordSearchResultContents( SearchDto[] searchResults,
			SearchConditionDto searchCondition );
}
