/*
 * Holds the SearchController passed to its constructor and returns that same instance from
 * getController, creating nothing itself.
 */
package org.seasar.tugboat.search.impl;

import org.seasar.tugboat.search.ControllerFactory;
import org.seasar.tugboat.search.SearchController;

public class ControllerFactoryImpl implements ControllerFactory{
	private String configDicon;
	private SearchController controller ;

	public ControllerFactoryImpl(SearchController controller) {
		super();
		this.controller = controller;
	}

	public  SearchController getController() {
		return controller;
	}

}
