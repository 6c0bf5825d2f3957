/*
 * Unchecked exception carrying no message or cause; its constructor logs the offending method name
 * under message code ETBS0005.
 */
package org.seasar.tugboat.search.exception;

import org.seasar.framework.log.Logger;

public class InvalidMethodNameException extends RuntimeException {
	private static final long serialVersionUID = -78594367582043L;
	private Logger logger = Logger.getLogger(InvalidMethodNameException.class);

	public InvalidMethodNameException(String name) {
		super();
		logger.log("ETBS0005", new Object[] { name });
	}
}
