package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the TITLE
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemTitleColumnStrategy}
 */
public class ItemTitleColumn implements SortColumn{

    /**
     * This sorts on the item title; PublicationTitleColumn sorts on a title in a different table.
     */
    @Override
    public String getSortingName(){
        return "ItemTitleColumn";
    }
}
