/*
 * Unchecked exception for a missing record, whose four constructors pass message and cause
 * straight to RuntimeException.
 */
package org.seasar.tugboat.gtd.container.exception;

public class RecordNotFoundRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -6196241183210801151L;

    public RecordNotFoundRuntimeException() {
        super();
    }

    public RecordNotFoundRuntimeException(String arg0) {
        super(arg0);
    }

    public RecordNotFoundRuntimeException(Throwable arg0) {
        super(arg0);
    }

    public RecordNotFoundRuntimeException(String arg0, Throwable arg1) {
        super(arg0, arg1);
    }

}
