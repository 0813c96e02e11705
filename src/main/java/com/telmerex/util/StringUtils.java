package com.telmerex.util;

/**
 * Null-safe string checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * True for any string of at least one char, even one of spaces only.
     */
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
