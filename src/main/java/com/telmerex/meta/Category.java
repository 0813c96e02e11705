package com.telmerex.meta;

/**
 * A category of an item, with the names of the item's keywords in it.
 */
public class Category {

    private final String name;
    private final String[] keywords;

    public Category(String name, String[] keywords) {
        this.name = name;
        this.keywords = keywords;
    }

    public String getName() {
        return name;
    }

    public String[] getKeywords() {
        // Returns the held array itself, so callers should not change it.
        return keywords;
    }
}
