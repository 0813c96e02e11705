package com.telmerex.cache;

/**
 * A value held in a {@link Cache}. An element without a value is a placeholder: readers treat it
 * as a miss.
 */
public class CacheElement {

    private final Object value;

    public CacheElement(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean isPlaceHolder() {
        // Null is the only marker, so null can never be cached as a real value.
        return value == null;
    }
}
