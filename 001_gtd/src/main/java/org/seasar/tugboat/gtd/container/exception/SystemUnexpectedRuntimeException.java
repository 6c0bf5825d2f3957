/*
 * Unchecked wrapper for an unexpected failure, reporting the wrapped cause's message as its own.
 */
package org.seasar.tugboat.gtd.container.exception;

/**
 * <p>
 * システムの予期しないエラーが発生した場合の実行時例外クラス
 * </p>
 */
public class SystemUnexpectedRuntimeException extends RuntimeException {

    /** SerialVersionUID */
    private static final long serialVersionUID = 2535606965194866928L;

    /**
     * {@inheritDoc}
     */
    public SystemUnexpectedRuntimeException(Throwable t) {

        super(t);
    }

    @Override
    public String getMessage() {

        // Requires a non-null cause; with null, this call throws NullPointerException.
        return getCause().getMessage();
    }
}
