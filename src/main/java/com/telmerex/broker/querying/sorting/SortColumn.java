package com.telmerex.broker.querying.sorting;

/**
 * Defines a SortColumn that can be used for sorting
 */
public interface SortColumn{

    /**
     * Every implementation shown returns a fixed string equal to its own simple class name, so two
     * different columns never share a name.
     */
    String getSortingName();



}
