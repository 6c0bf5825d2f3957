/*
 * Parser that ROME pairs with the task-detail item module, selected by the namespace URI that
 * getNamespaceUri returns.
 */
package org.seasar.tugboat.gtd.webservices.feeds.atom;

import com.sun.syndication.feed.module.Module;
import com.sun.syndication.io.ModuleParser;

import org.jdom.Element;

public class TaskDetailItemModuleParserImpl implements ModuleParser {

	public String getNamespaceUri() {
		return TaskDetailItemModule.URI;
	}

	public Module parse(Element element) {
		return null;
	}
}
