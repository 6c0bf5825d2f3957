/*
 * Declares saving one or many SearchDto entries and finding those that match a SearchCondition.
 */
package org.seasar.tugboat.gtd.container.sao;

import org.seasar.tugboat.gtd.container.dto.SearchDto;
import org.seasar.tugboat.search.SearchCondition;

public interface SearchSao {

	public int save(SearchDto dto);

    public int saves(SearchDto[] dtos);

	public SearchDto[] find(SearchCondition condition);

}
