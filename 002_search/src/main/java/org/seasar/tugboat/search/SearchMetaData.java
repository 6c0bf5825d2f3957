/*
 * Exposes the Analyzer setting and the dicon path that BeanAnnotaionInfo builds its container
 * from.
 */
package org.seasar.tugboat.search;

import org.apache.lucene.analysis.Analyzer;

/**
 * 検索エンジンのメタデータです。
 *
 */
public interface SearchMetaData {

	public static final String SEARCH_DICON_PATH = "search.dicon";

	public Analyzer getAnalyzer() ;

	public void setAnalyzer(Analyzer analyzer);

}
