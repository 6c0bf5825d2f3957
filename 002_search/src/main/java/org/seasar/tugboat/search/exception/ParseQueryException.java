/*
 * Unchecked exception that wraps a cause; constructing it logs the cause message and stack trace
 * under message code ETBS0006.
 */
package org.seasar.tugboat.search.exception;

import org.seasar.framework.log.Logger;

public class ParseQueryException extends RuntimeException {
	private static final long serialVersionUID = -2675843578465785943L;
	private Logger logger = Logger.getLogger(ParseQueryException.class) ;

	public ParseQueryException(Throwable e) {
		super(e);
		logger.log("ETBS0006", new Object[]{e.getMessage()}, e);
	}
}
