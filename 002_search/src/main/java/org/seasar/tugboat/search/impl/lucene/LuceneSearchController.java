/*
 * Hands out command instances keyed by invocation signature from a Seasar container loaded from
 * search.dicon. returnFindCommand and returnSaveCommand return a component already registered
 * under the key if there is one. Otherwise they fetch the findCommand or saveCommand component,
 * give it this controller's metadata and register it under the key. Both lookups lock the
 * container, so the check and the registration happen together. initialize prepares the index and
 * starts periodic optimization.
 */
package org.seasar.tugboat.search.impl.lucene;

import org.aopalliance.intercept.MethodInvocation;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.S2ContainerFactory;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.search.SearchCommand;
import org.seasar.tugboat.search.SearchTask;
import org.seasar.tugboat.search.impl.AbstractSearchController;

public class LuceneSearchController extends AbstractSearchController {

	private final String FIND_COMMAD_NAME = "findCommand";

	private final String SAVE_COMMAD_NAME = "saveCommand";

	private Logger logger = Logger.getLogger(LuceneSearchController.class);

	/**
	 * Each controller instance creates its own container when it is constructed.
	 */
	private S2Container container = S2ContainerFactory.create("search.dicon");

	private SearchTask searchTask = null;

	private LuceneSearchMetaData metaData = null;

	public LuceneSearchController(LuceneSearchMetaData metaData) {
		this.metaData = metaData;
		logger.debug("constractor()");
	}

	public void initialize() {
		logger.debug("initialize()");
		// The index is initialized before the optimize task starts; the timer runs the task's
		// first optimization with no delay.
		metaData.getDirectoryManager().inializeIndex();
		// The task is kept only in this local variable, so getSearchTask returns whatever
		// setSearchTask stored.
		SearchTask searchTask = new OptimizeTask();
		searchTask.execute(metaData);
	}

	public SearchCommand returnFindCommand(MethodInvocation invocation) {
		String commandKey = getUniqueName(invocation);
		synchronized (container) {
			if (container.hasComponentDef(commandKey)) {
				return (SearchCommand) container.getComponent(commandKey);
			} else {
				FindCommand command = (FindCommand) container.getComponent(FIND_COMMAD_NAME);
				command.setMetaData(this.metaData);
				// Once registered, later calls with the same key get this instance back, along
				// with its own init state and annotation info.
				container.register(command, commandKey);
				return command;
			}
		}
	}

	public SearchCommand returnSaveCommand(MethodInvocation invocation) {
		String commandKey = getUniqueName(invocation);
		logger.debug(new StringBuilder("CommandName ").append(commandKey)
				.toString());
		synchronized (container) {
			if (container.hasComponentDef(commandKey)) {
				logger.debug(new StringBuilder("true ").append(commandKey)
						.toString());
				return (SearchCommand) container.getComponent(commandKey);
			} else {
				logger.debug(new StringBuilder("false ").append(commandKey)
						.toString());
				SaveCommand command = (SaveCommand) container
						.getComponent(SAVE_COMMAD_NAME);
				command.setMetaData(this.metaData);
				container.register(command, commandKey);
				return command;
			}
		}
	}
	
	/**
	 * Builds the key from the invocation object's class name followed by ":" and each argument's
	 * runtime class name. For example, invocation class C with one SearchCondition argument gives
	 * "C:org.seasar.tugboat.search.SearchCondition", and no arguments gives just "C". A null
	 * argument throws NullPointerException.
	 */
	private static String getUniqueName(MethodInvocation invocation){
		String key = invocation.getClass().getName();
		Object[] args = invocation.getArguments();
		for (Object arg : args) {
			key = new StringBuilder(key).append(":").append(arg.getClass().getName()).toString();
		}
		return key;
	}

	public SearchTask getSearchTask() {
		return searchTask;
	}

	public void setSearchTask(SearchTask searchTask) {
		this.searchTask = searchTask;
	}

}
