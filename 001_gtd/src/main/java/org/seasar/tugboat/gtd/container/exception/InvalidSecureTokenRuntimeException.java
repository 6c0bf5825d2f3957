/*
 * Unchecked exception signalling an invalid WSSE token; getMessage always returns one fixed
 * English text, whatever the context.
 */
package org.seasar.tugboat.gtd.container.exception;

/**
 * <p>
 * WEBサービスで使用される「WSSE」が不正な場合の例外クラス
 * </p>
 */
public class InvalidSecureTokenRuntimeException extends RuntimeException {

    /** SerialVersionUID */
    private static final long serialVersionUID = 2785332204977829896L;

    @Override
    public String getMessage() {

        return "Invalid secure token(WSSE) error.";
    }
}
