/*
 * Declares one accessor that hands out a SearchController instance.
 */
package org.seasar.tugboat.search;

/**
 * SearchControllerを取得するファクトリーです。
 *
 */
public interface ControllerFactory {

	public SearchController getController() ;
}
