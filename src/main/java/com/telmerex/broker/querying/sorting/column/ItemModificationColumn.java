package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the MODIFICATION_DATE
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemModificationColumnStrategy}
 */
public class ItemModificationColumn implements SortColumn{

    /**
     * The returned name matches the class name exactly, and it is what identifies this column for
     * sorting.
     */
    @Override
    public String getSortingName(){
        return "ItemModificationColumn";
    }
}
