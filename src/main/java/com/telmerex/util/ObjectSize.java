package com.telmerex.util;

/**
 * Rough memory size estimates in bytes, for cache accounting.
 */
public final class ObjectSize {

    /** String object plus its character array headers and fields. */
    private static final int STRING_OVERHEAD = 40;

    private ObjectSize() {
    }

    /**
     * @return the estimated size of the string, 0 for null
     */
    public static int sizeofString(String value) {
        // Two bytes per char: "abc" gives 40 + 2 * 3 = 46.
        return value == null ? 0 : STRING_OVERHEAD + 2 * value.length();
    }
}
