/*
 * Base runtime exception that carries a message ID and optional arguments instead of finished
 * text. The shorter constructors pass null for the missing parts and reach the three-argument one.
 */
package org.seasar.tugboat.gtd.container.exception;

/**
 * <p>
 * アプリケーションの実行時例外の基底クラス。メッセージIDと引数を保持する
 * </p>
 */
public class AppRuntimeException extends RuntimeException {

    /** SerialVersionUID */
    private static final long serialVersionUID = -5230187545380461425L;

    /** メッセージID */
    String messageId_;
    /** メッセージ引数 */
    Object[] args_;

    public AppRuntimeException(final String messageId) {

        this(messageId, null);
    }

    public AppRuntimeException(final String messageId, final Object[] args) {

        this(messageId, args, null);
    }

    public AppRuntimeException(final String messageId, final Object[] args,
            final Throwable cause) {

        // The ID also becomes the RuntimeException message, so getMessage returns the raw ID.
        super(messageId, cause);
        this.messageId_ = messageId;
        // The array is kept as passed, without a copy.
        this.args_ = args;
    }

    public String getMessageId() {

        return messageId_;
    }

    public Object[] getArgs() {

        return args_;
    }
}
