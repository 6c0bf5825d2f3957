/*
 * Holds the Lucene settings shared by commands and tasks: the index file path, the analyzer and
 * the optimize interval. getDirectoryManager asks DirectoryManager.getInstance for a manager on
 * every call instead of keeping one.
 */
package org.seasar.tugboat.search.impl.lucene;

import org.apache.lucene.analysis.Analyzer;
import org.seasar.tugboat.search.SearchMetaData;

public class LuceneSearchMetaData implements SearchMetaData {

	/**
	 * Seconds between optimize runs. OptimizeTask multiplies this by 1000 to get the timer period.
	 */
	private int optimizeTime = 90;

	private String indexFilePath = null;

	private Analyzer analyzer = null;

	public void setIndexFilePath(String indexFilePath) {
		this.indexFilePath = indexFilePath;
	}

	public String getIndexFilePath() {
		return indexFilePath;
	}

	public Analyzer getAnalyzer() {
		return analyzer;
	}

	public void setAnalyzer(Analyzer analyzer) {
		this.analyzer = analyzer;
	}

	public int getOptimizeTime() {
		return optimizeTime;
	}

	public void setOptimizeTime(int optimizeTime) {
		this.optimizeTime = optimizeTime;
	}

	public DirectoryManager getDirectoryManager() {
		return DirectoryManager.getInstance(this);
	}

}
