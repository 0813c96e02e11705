package com.telmerex.util;

/**
 * Base of a type-safe constant class: each constant holds its name, which toString returns.
 */
public abstract class Enum {

    private final String name;

    /**
     * A null name is kept as is, and toString then returns null.
     */
    protected Enum(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
