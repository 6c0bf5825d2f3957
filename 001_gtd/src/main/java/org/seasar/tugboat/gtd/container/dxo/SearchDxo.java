/*
 * Declares conversion of an arbitrary source object into a SearchDto.
 */
package org.seasar.tugboat.gtd.container.dxo;

import org.seasar.tugboat.gtd.container.dto.SearchDto;

public interface SearchDxo {
  public SearchDto convertSearchDto(Object xmlObject);
}
