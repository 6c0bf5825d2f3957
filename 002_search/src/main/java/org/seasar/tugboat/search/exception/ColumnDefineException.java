/*
 * Unchecked exception for field definition problems, where each constructor logs under its own
 * message code as soon as it is created. The Index and Store forms log the given value and attach
 * no cause. The Throwable form keeps the cause and logs its message.
 */
package org.seasar.tugboat.search.exception;

import org.seasar.framework.log.Logger;
import org.seasar.tugboat.search.annotations.Index;
import org.seasar.tugboat.search.annotations.Store;

public class ColumnDefineException extends RuntimeException {
	private static final long serialVersionUID = -272943906839285L;
	private Logger logger = Logger.getLogger(ColumnDefineException.class) ;

	public ColumnDefineException(Index index) {
		super();
		logger.log("ETBS0003", new Object[]{index});
	}
	public ColumnDefineException(Store store) {
		super();
		logger.log("ETBS0004", new Object[]{store});
	}
	public ColumnDefineException(Throwable e) {
		super(e);
		logger.log("ETBS0002", new Object[]{e.getMessage()}, e);
	}
}
