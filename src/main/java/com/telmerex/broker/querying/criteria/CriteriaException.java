package com.telmerex.broker.querying.criteria;

/**
 * Raised when a criteria cannot be built from its values or cannot be turned into a query part.
 */
public class CriteriaException extends Exception {

    public CriteriaException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public CriteriaException(String message, Throwable cause) {
        super(message, cause);
    }
}
