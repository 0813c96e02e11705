package com.telmerex.broker;

/**
 * Raised when the storage layer cannot be configured or cannot answer a request.
 */
public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so its stack trace survives.
     */
    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
