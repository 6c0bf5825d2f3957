/*
 * Exception raised when a login id or email is already registered, carrying a message id for
 * lookup through AppRuntimeException. Only the two-String constructor fills the loginId and email
 * fields read by the getters; the other constructors leave both null.
 */
package org.seasar.tugboat.gtd.container.exception;

/**
 * <p>
 * ユーザー登録時にすでに利用されているLOGINIDやEMAILアドレスの場合に利用する例外
 * </p>
 */
public class UserAlreadyExistRuntimeException extends AppRuntimeException {

    /** SerialVersionUID */
    private static final long serialVersionUID = 1305281142735643545L;

    /** ログインユーザーID */
    String loginId_;
    /** EMAILアドレス */
    String email_;

    /**
     * {@inheritDoc}
     */
    public UserAlreadyExistRuntimeException(final String messageId) {

        super(messageId);
    }

    /**
     * {@inheritDoc}
     */
    public UserAlreadyExistRuntimeException(final String messageId,
            final Object[] args) {

        super(messageId, args);
    }

    /**
     * {@inheritDoc}
     */
    public UserAlreadyExistRuntimeException(final String messageId,
            final Object[] args, final Throwable cause) {

        super(messageId, args, cause);
    }

    /**
     * <p>
     * ユーザー登録時に既に存在するログインユーザーIDやEMAILアドレスを格納する
     * </p>
     *
     * @param loginId
     *            ログインユーザーID
     * @param email
     *            EMAILアドレス
     */
    public UserAlreadyExistRuntimeException(final String loginId,
            final String email) {

        // Uses the fixed key validator.errors.userAlreadyExist with the login id as argument 0 and
        // the email as argument 1, so the message text can place both values.
        super("validator.errors.userAlreadyExist", new Object[]{
            loginId, email
        });
        this.loginId_ = loginId;
        this.email_ = email;
    }

    /* ゲッタ */

    public String getLoginId() {

        return loginId_;
    }

    public String getEmail() {

        return email_;
    }
}
