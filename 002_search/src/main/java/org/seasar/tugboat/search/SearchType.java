/*
 * Names the two operation kinds, find and save.
 */
package org.seasar.tugboat.search;

public enum SearchType {
	FIND, SAVE
}
