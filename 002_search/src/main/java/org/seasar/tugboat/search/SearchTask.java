/*
 * A unit of work that takes one object and returns another object.
 */
package org.seasar.tugboat.search;

/**
 * 具象タスクを表す。
 */
public interface SearchTask {
	public Object execute(Object objc);
}
