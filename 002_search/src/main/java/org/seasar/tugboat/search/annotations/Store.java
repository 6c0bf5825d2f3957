/*
 * Choices for whether a field value is stored: no, yes, or compressed.
 */
package org.seasar.tugboat.search.annotations;

public enum Store {
	NO, YES, COMPRESS
}
