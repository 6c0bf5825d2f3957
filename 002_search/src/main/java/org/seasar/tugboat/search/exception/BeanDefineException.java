/*
 * Unchecked exception that wraps a cause; constructing it logs the cause message and stack trace
 * under message code ETBS0001.
 */
package org.seasar.tugboat.search.exception;

import org.seasar.framework.log.Logger;

public class BeanDefineException extends RuntimeException {

	private static final long serialVersionUID = 462638205737439285L;
	private Logger logger = Logger.getLogger(BeanDefineException.class) ;

	public BeanDefineException(Throwable e) {
		super(e);
		logger.log("ETBS0001", new Object[]{e.getMessage()}, e);
	}
}
