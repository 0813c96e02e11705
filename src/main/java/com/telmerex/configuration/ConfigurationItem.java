package com.telmerex.configuration;

/**
 * Paths of the settings that the code reads from the broker configuration.
 */
public final class ConfigurationItem {

    /** The separator between a category and its keywords in search filter queries. */
    public static final String CATEGORY_QUERY_SEPERATOR = "/Configuration/Global/Storages/SearchFilter/@CategorySeparator";

    /** The search filter home, whose Class attribute names the implementation. */
    public static final String SEARCH_FILTER_HOME = "/Configuration/Global/Storages/SearchFilter";

    /**
     * The paths are absolute, so they are read against the whole configuration document, whatever
     * node is passed.
     */
    private ConfigurationItem() {
    }
}
