// Stand-in for Seasar2's S2JSF MessageUtil (org.seasar.jsf.util.MessageUtil): builds a FacesMessage
// from the application's "appMessages" resource bundle, formatting the message with its arguments.
package org.seasar.jsf.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

public final class MessageUtil {

    public static final String BUNDLE_NAME = "appMessages";

    private MessageUtil() {
    }

    public static FacesMessage getErrorMessage(String messageId, Object[] args) {
        return getMessage(FacesMessage.SEVERITY_ERROR, messageId, args);
    }

    public static FacesMessage getMessage(FacesMessage.Severity severity, String messageId, Object[] args) {
        String text = format(messageId, args);
        return new FacesMessage(severity, text, text);
    }

    private static String format(String messageId, Object[] args) {
        Locale locale = Locale.getDefault();
        FacesContext context = FacesContext.getCurrentInstance();
        if (context != null && context.getViewRoot() != null && context.getViewRoot().getLocale() != null) {
            locale = context.getViewRoot().getLocale();
        }
        String pattern;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            pattern = ResourceBundle.getBundle(BUNDLE_NAME, locale,
                    loader != null ? loader : MessageUtil.class.getClassLoader()).getString(messageId);
        } catch (MissingResourceException e) {
            pattern = messageId;
        }
        return new MessageFormat(pattern, locale).format(args == null ? new Object[0] : args);
    }
}
