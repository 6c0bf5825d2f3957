// Stand-in for Seasar2's Logger (org.seasar.framework.log.Logger), writing through java.util.logging.
// Message codes are written with their arguments, since Seasar's message resources are not here.
package org.seasar.framework.log;

import java.util.Arrays;
import java.util.logging.Level;

public class Logger {

    private final java.util.logging.Logger log;

    private Logger(Class<?> clazz) {
        log = java.util.logging.Logger.getLogger(clazz.getName());
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz);
    }

    public boolean isDebugEnabled() {
        return log.isLoggable(Level.FINE);
    }

    public void debug(Object message) {
        log.log(Level.FINE, String.valueOf(message));
    }

    public void debug(Object message, Throwable t) {
        log.log(Level.FINE, String.valueOf(message), t);
    }

    public void info(Object message) {
        log.log(Level.INFO, String.valueOf(message));
    }

    public void error(Object message) {
        log.log(Level.SEVERE, String.valueOf(message));
    }

    public void error(Object message, Throwable t) {
        log.log(Level.SEVERE, String.valueOf(message), t);
    }

    public void log(String messageCode, Object[] args) {
        log(messageCode, args, null);
    }

    /** The code's first letter gives the level, as in Seasar: E error, W warning, I info, D debug. */
    public void log(String messageCode, Object[] args, Throwable t) {
        Level level = Level.INFO;
        switch (messageCode.isEmpty() ? 'I' : messageCode.charAt(0)) {
        case 'E': level = Level.SEVERE; break;
        case 'W': level = Level.WARNING; break;
        case 'D': level = Level.FINE; break;
        default: break;
        }
        log.log(level, messageCode + " " + (args == null ? "" : Arrays.toString(args)), t);
    }
}
