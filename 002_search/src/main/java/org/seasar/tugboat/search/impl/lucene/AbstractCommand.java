/*
 * Base for commands: it holds LuceneSearchMetaData given through the setter, plus an init flag
 * that initalize sets; subclasses can override initalize.
 */
package org.seasar.tugboat.search.impl.lucene;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.tugboat.search.SearchCommand;

public abstract class AbstractCommand implements SearchCommand {

	protected boolean init = false ;
	protected LuceneSearchMetaData metaData = null ;

	public void setMetaData(LuceneSearchMetaData metaData) {
		this.metaData = metaData ;
	}

	protected void initalize(MethodInvocation invocation) {
		init = true ;
	}
}
