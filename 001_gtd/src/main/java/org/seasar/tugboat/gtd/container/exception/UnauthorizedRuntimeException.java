/*
 * Unchecked exception for an unauthorized operation; getMessage always returns the fixed text
 * Unauthorized.
 */
package org.seasar.tugboat.gtd.container.exception;

/**
 * <p>
 * 認可されずに操作した場合の例外クラス
 * </p>
 */
public class UnauthorizedRuntimeException extends RuntimeException {

    /** SerialVersionUID */
    private static final long serialVersionUID = -8999337269439573306L;

    @Override
    public String getMessage() {

        return "Unauthorized";
    }
}
