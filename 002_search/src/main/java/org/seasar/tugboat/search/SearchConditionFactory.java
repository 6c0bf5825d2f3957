/*
 * getDefaultCondition returns null, so no default condition object is produced here.
 */
package org.seasar.tugboat.search;

public class SearchConditionFactory {

	public SearchCondition getDefaultCondition(){
		return null;
	}
}
