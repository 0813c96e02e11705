package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the PUBLICATION_ID
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemPublicationColumnStrategy}
 */
public class ItemPublicationColumn implements SortColumn{

    /**
     * The returned name must not collide with the owning publication or publication title names.
     */
    @Override
    public String getSortingName(){
        return "ItemPublicationColumn";
    }
}
