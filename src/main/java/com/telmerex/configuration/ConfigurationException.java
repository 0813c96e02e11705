package com.telmerex.configuration;

/**
 * Raised when a configuration cannot be read or does not hold what is asked of it.
 */
public class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }

    /**
     * Keeps the parser or XPath failure as the cause.
     */
    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
