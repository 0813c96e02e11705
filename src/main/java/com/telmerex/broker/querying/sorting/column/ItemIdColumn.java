package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the REFERENCE ID
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemIdColumnStrategy}
 */
public class ItemIdColumn implements SortColumn{

    /**
     * The literal is the only thing that identifies this column, so renaming it changes which
     * column is meant.
     */
    @Override
    public String getSortingName(){
        return "ItemIdColumn";
    }
}
