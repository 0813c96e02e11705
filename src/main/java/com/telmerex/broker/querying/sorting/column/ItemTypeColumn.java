package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the TYPE
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemTypeColumnStrategy}
 */
public class ItemTypeColumn implements SortColumn{

    /**
     * The returned name is a fixed literal equal to the simple class name, and it is what
     * identifies this column.
     */
    @Override
    public String getSortingName(){
        return "ItemTypeColumn";
    }
}
