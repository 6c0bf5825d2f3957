/*
 * Carries a nonce, a creation string, classifications and tags as a ROME feed extension module,
 * registered under the class and URI that TaskHeaderFeedModule supplies. The setters keep whatever
 * values and arrays they are given, and copyFrom pulls all four fields back in through the
 * interface getters.
 */
package org.seasar.tugboat.gtd.webservices.feeds.atom;

import com.sun.syndication.feed.module.ModuleImpl;

import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.entity.Tag;

public class TaskHeaderFeedModuleImpl extends ModuleImpl implements TaskHeaderFeedModule {
	
	private static final long serialVersionUID = 4273344927842365525L;
	
	String nonce_;
	
	String created_;
	
	Classification[] classifications_;
	
	Tag[] tags_;

	public TaskHeaderFeedModuleImpl() {
		// ROME looks up a module by this URI, so the interface constant must match the namespace
		// that feed readers and writers use for these fields.
		super(TaskHeaderFeedModule.class, TaskHeaderFeedModule.URI);
	}

	public String getNonce() {
		return nonce_;
	}

	public void setNonce(String nounce) {
		this.nonce_ = nounce;
	}

	public String getCreated() {
		return created_;
	}

	public void setCreated(String created) {
		this.created_ = created;
	}
	
	public Classification[] getClassifications() {
		return classifications_;
	}

	public void setClassifications(Classification[] classifications) {
		this.classifications_ = classifications;
	}
	
	public Tag[] getTags() {
		return tags_;
	}
	
	public void setTags(Tag[] tags) {
		this.tags_ = tags;
	}

	/**
	 * ROME calls this when it clones a module; the argument must implement TaskHeaderFeedModule or
	 * the cast throws ClassCastException.
	 */
	public void copyFrom(Object obj) {
		final TaskHeaderFeedModule taskFeed = (TaskHeaderFeedModule)obj;
		this.setNonce(taskFeed.getNonce());
		this.setCreated(taskFeed.getCreated());
		// The arrays are stored as references, not copied, so the source module and this one share
		// the same classification and tag arrays.
		this.setClassifications(taskFeed.getClassifications());
		this.setTags(taskFeed.getTags());
	}

	public Class<TaskHeaderFeedModule> getInterface() {
		return TaskHeaderFeedModule.class;
	}

}
