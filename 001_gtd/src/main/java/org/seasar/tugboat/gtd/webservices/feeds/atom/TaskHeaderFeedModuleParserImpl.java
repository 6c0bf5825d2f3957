/*
 * Reads a feed element's user child in the module namespace and copies its created and nonce texts
 * into a new task header module, which keeps those values unset when user is absent.
 */
package org.seasar.tugboat.gtd.webservices.feeds.atom;

import com.sun.syndication.feed.module.Module;
import com.sun.syndication.io.ModuleParser;

import org.jdom.Element;
import org.jdom.Namespace;

public class TaskHeaderFeedModuleParserImpl implements ModuleParser {

	public String getNamespaceUri() {
		return TaskHeaderFeedModule.URI;
	}

	public Module parse(Element element) {

		Namespace ns = Namespace.getNamespace(TaskHeaderFeedModule.URI);

		TaskHeaderFeedModule module = new TaskHeaderFeedModuleImpl();

		Element user = element.getChild(TaskHeaderFeedModule.ELEMENT_USER, ns);
		if (user != null) {
			// Both created and nonce must be present under user, since getChild yields null for a
			// missing child.
			Element createdElement = user.getChild(TaskHeaderFeedModule.ELEMENT_CREATED, ns);
			module.setCreated(createdElement.getText());

			Element nounceElement = user.getChild(TaskHeaderFeedModule.ELEMENT_NOUNCE, ns);
			module.setNonce(nounceElement.getText());
		}

		// TODO must parse header

		return module;
	}

}
