/*
 * Declares the ROME module for task header data on a feed: the namespace and prefix, the element
 * and attribute names used when reading it, and accessors for a nonce, a creation value,
 * classifications and tags.
 */
package org.seasar.tugboat.gtd.webservices.feeds.atom;

import com.sun.syndication.feed.module.Module;

import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.entity.Tag;

public interface TaskHeaderFeedModule extends Module {

	/**
	 * ROME matches feed elements to this module and its parser by this URI, not by the tgb prefix.
	 */
	public static final String URI = "http://tugboat-gtd.seasar.org/module";

	public static final String NS_TUGBOAT = "tgb";

	public static final String ELEMENT_USER = "user";

	public static final String ELEMENT_CREATED = "created";

	public static final String ELEMENT_NOUNCE = "nonce";

	public static final String ELEMENT_HEADER = "header";

	public static final String ELEMENT_FOLDER = "folder";

	public static final String ELEMENT_TAG = "tag";

	public static final String ATRB_ID = "id";

	public static final String ATRB_NAME = "name";

	public static final String ATRB_NUMBER_OF_COUNT = "number_of_count";

	public String getNonce();

	public void setNonce(String nonce);

	public String getCreated();

	public void setCreated(String created);

	public Classification[] getClassifications();

	public void setClassifications(Classification[] classifications);

	public Tag[] getTags();

	public void setTags(Tag[] tags);

}
