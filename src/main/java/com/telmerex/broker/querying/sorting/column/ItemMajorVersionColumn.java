package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the MAJOR_VERSION
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemMajorVersionColumnStrategy}
 */
public class ItemMajorVersionColumn implements SortColumn{

    /**
     * This fixed literal names the column, so it must stay distinct from the minor version
     * column's name.
     */
    @Override
    public String getSortingName(){
        return "ItemMajorVersionColumn";
    }
}
