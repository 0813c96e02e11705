package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the CREATION_DATE
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemCreationDateColumnStrategy}
 */
public class ItemCreationDateColumn implements SortColumn{

    /**
     * The returned name must stay unique among column implementations, because it identifies this
     * column.
     */
    @Override
    public String getSortingName(){
        return "ItemCreationDateColumn";
    }
}
