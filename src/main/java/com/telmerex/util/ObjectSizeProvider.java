package com.telmerex.util;

/**
 * An object that can estimate its own memory size in bytes, for cache accounting.
 */
public interface ObjectSizeProvider {

    /**
     * An estimate in bytes, like those ObjectSize gives, not an exact count.
     */
    int getObjectSize();
}
