/*
 * Starts periodic index optimization. execute casts its parameter to LuceneSearchMetaData and
 * schedules an OptimizeTimerTask on a daemon Timer, running at once and then every optimizeTime
 * seconds. Each run calls optimizeIndex on the metadata's directory manager.
 */
package org.seasar.tugboat.search.impl.lucene;

import java.util.Timer;
import java.util.TimerTask;

import org.seasar.framework.log.Logger;
import org.seasar.tugboat.search.SearchTask;

public class OptimizeTask implements SearchTask {

	private Logger logger = Logger.getLogger(OptimizeTask.class);
	
	public OptimizeTask() {
	}

	public Object execute(Object parameter) {

		LuceneSearchMetaData metaData = (LuceneSearchMetaData) parameter;

		// A daemon timer does not keep the JVM alive on its own.
		Timer timer = new Timer(true);
		TimerTask task = new OptimizeTimerTask(metaData);
		// For example, 90 seconds gives a 90000 ms period. A zero or negative value makes schedule
		// throw IllegalArgumentException.
		timer.schedule(task, 0, metaData.getOptimizeTime() * 1000);
		return null;
	}

	public class OptimizeTimerTask extends TimerTask {

		private LuceneSearchMetaData metaData = null;

		public OptimizeTimerTask(LuceneSearchMetaData metaData) {
			this.metaData = metaData;
		}

		@Override
		public void run() {
			metaData.getDirectoryManager().optimizeIndex();
		}
	}
}
