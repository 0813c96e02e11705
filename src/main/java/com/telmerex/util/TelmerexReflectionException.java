package com.telmerex.util;

/**
 * Raised when a class named in configuration cannot be loaded or instantiated.
 */
public class TelmerexReflectionException extends Exception {

    public TelmerexReflectionException(String message) {
        super(message);
    }

    /**
     * The cause is kept so the loading or constructor failure stays in the stack trace.
     */
    public TelmerexReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
