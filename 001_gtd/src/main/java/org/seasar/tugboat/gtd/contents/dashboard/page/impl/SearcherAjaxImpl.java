/*
 * Runs a keyword search for the logged-in user. The injected keyword and offset are packed into a
 * SearchConditionDto, SearchService runs it with the id of the container's loginUser component,
 * and DashboardHelper turns the results into the returned string. The setters must run before
 * keywordSearch because it only reads their fields.
 */
package org.seasar.tugboat.gtd.contents.dashboard.page.impl;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.tugboat.gtd.container.dto.SearchConditionDto;
import org.seasar.tugboat.gtd.container.dto.SearchDto;
import org.seasar.tugboat.gtd.container.service.SearchService;
import org.seasar.tugboat.gtd.contents.dashboard.helper.DashboardHelper;
import org.seasar.tugboat.gtd.contents.dashboard.page.SearcherAjax;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

public class SearcherAjaxImpl implements SearcherAjax {

	SearchService searchService_;

	public void setSearchService( SearchService searchService ) {
		searchService_ = searchService;
	}

	DashboardHelper dashboardHelper_;

	public void setDashboardHelper( DashboardHelper dashboardHelper ) {
		this.dashboardHelper_ = dashboardHelper;
	}

	/**
	 * Passed unchanged into the search condition; stays 0 if setOffset is never called.
	 */
	int offset;

	public void setOffset( int offset ) {
		this.offset = offset;
	}

	String keyword_;

	public void setKeyword( String keyword ) {
		this.keyword_ = keyword;
	}

	public String keywordSearch() {
		final S2Container container = SingletonS2ContainerFactory
				.getContainer();
		// The user id comes from this container component, not from any request value set on this
		// object.
		final UserDto sessionLoginUser = (UserDto) container
				.getComponent( "loginUser" );

		SearchConditionDto searchCondition = new SearchConditionDto();
		searchCondition.setKeyword( keyword_ );
		searchCondition.setOffset( offset );
		SearchDto[] searchDto = searchService_.search( searchCondition,
				sessionLoginUser.getUserId() );

		// The same condition object goes to the helper, so it sees the keyword and offset that
		// produced these results.
		return dashboardHelper_.createKeywordSearchResultContents( searchDto,
				searchCondition );
	}

	/**
	 * 文字列化する。
	 * 
	 * @return 文字列
	 */
	@Override
	public String toString() {
		// Reflection prints every field, including the injected service and helper, one per line.
		return ReflectionToStringBuilder.toString( this,
				ToStringStyle.MULTI_LINE_STYLE );
	}
}
