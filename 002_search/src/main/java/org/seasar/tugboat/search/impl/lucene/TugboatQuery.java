/*
 * A Lucene Query that only carries a literal string and returns it from toString for any field.
 */
package org.seasar.tugboat.search.impl.lucene;

import org.apache.lucene.search.Query;

public class TugboatQuery extends Query {

	private String query = null;
	
	public TugboatQuery(String query) {
		this.query = query;
	}
	
	 @Override
	 public String toString(String field) {
	   return this.query;
	 }
}
