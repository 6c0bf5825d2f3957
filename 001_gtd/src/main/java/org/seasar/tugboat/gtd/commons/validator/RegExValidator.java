/*
 * Checks a JSF input value against the regular expression in the pattern property and throws a
 * ValidatorException with text from the appMessages bundle when it does not match. Pattern,
 * message key and format arguments are set as properties and saved and restored with the view
 * state as one three-slot array.
 */
package org.seasar.tugboat.gtd.commons.validator;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.faces.FacesException;
import javax.faces.application.FacesMessage;
import javax.faces.component.StateHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.apache.commons.validator.GenericValidator;

public class RegExValidator implements Validator, StateHolder {
    static final String BUNDLE_NAME = "appMessages";
    /**
     * Regular expression handed to GenericValidator.matchRegexp on each validate call.
     */
    String pattern_;
    boolean transient_ = false;
    String messageId_;
    Object[] messageArgs_;

    public void validate(FacesContext context, UIComponent component, Object value)
            throws FacesException {

        // The value is cast to String first, so a non-String value fails with a ClassCastException
        // rather than a message.
        if(!GenericValidator.matchRegexp((String)value, pattern_)) {
            throw new ValidatorException(new FacesMessage(getResourceMessage()));
        }
    }

    public String getMessageId() {
        return messageId_;
    }

    public void setMessageId(String messageId) {
        this.messageId_ = messageId;
    }

    public Object[] getMessageArgs() {
        return messageArgs_;
    }

    public void setMessageArgs(Object[] messageArgs) {
        this.messageArgs_ = messageArgs;
    }

    public String getPattern() {
        return pattern_;
    }

    public void setPattern(String pattern) {
        this.pattern_ = pattern;
    }

    public boolean isTransient() {
        return transient_;
    }

    public void setTransient(boolean newTransient) {
        transient_ = newTransient;
    }

    /**
     * Index 0 holds the pattern, 1 the key and 2 the arguments; restoreState reads the same
     * positions, so both methods must change together.
     */
    public Object saveState(FacesContext context) {
        Object[] values = new Object[3];
        values[0] = pattern_;
        values[1] = messageId_;
        values[2] = messageArgs_;
        return values;
    }

    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[])state;
        pattern_ = values[0].toString();
        messageId_ = values[1].toString();
        messageArgs_ = (Object[])values[2];
    }

    /**
     * バンドルからメッセージを読み込み、書式設定情報を適用します。
     * @return String
     */
    String getResourceMessage() {
        // Looks up the key in appMessages and fills its MessageFormat placeholders, so "{0} must
        // match" with {"Code"} gives "Code must match".
        ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);
        String mess = bundle.getString(messageId_);
        return MessageFormat.format(mess, messageArgs_);
    }
}
