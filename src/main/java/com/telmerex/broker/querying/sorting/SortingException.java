package com.telmerex.broker.querying.sorting;

/**
 * Raised when a sort strategy is given a sort column it cannot handle.
 */
public class SortingException extends Exception {

    /**
     * Carries only a message; there is no cause to chain.
     */
    public SortingException(String message) {
        super(message);
    }
}
