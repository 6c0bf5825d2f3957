/*
 * Authorization exception built on AppRuntimeException, where every constructor forwards a message
 * id, optionally with arguments and a cause, unchanged. AjaxMethodInterceptor throws it when a
 * required login session is absent, passing a literal text as the message id.
 */
package org.seasar.tugboat.gtd.container.exception;

/**
 * システム実行時の認可に関する例外クラス
 */
public class SystemAuthorizationRuntimeException extends AppRuntimeException {

    /** SerialVersionUID */
    private static final long serialVersionUID = 343640432632904548L;

    /**
     * {@inheritDoc}
     */
    public SystemAuthorizationRuntimeException(final String messageId) {

        super(messageId);
    }

    /**
     * {@inheritDoc}
     */
    public SystemAuthorizationRuntimeException(final String messageId,
            final Object[] args) {

        super(messageId, args);
    }

    /**
     * {@inheritDoc}
     */
    public SystemAuthorizationRuntimeException(final String messageId,
            final Object[] args, final Throwable cause) {

        super(messageId, args, cause);
    }

}
