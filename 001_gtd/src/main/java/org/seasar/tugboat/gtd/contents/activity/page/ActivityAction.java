/*
 * Declares the single page-display operation for Activity, returning a String.
 */
package org.seasar.tugboat.gtd.contents.activity.page;

/**
 * Activityのページ表示用のAction
 *
 */
public interface ActivityAction {

	public String initialize();

}
