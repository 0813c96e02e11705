package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the INITIAL_PUBLICATION_DATE
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemInitialPublicationColumnStrategy}
 */
public class ItemInitialPublicationColumn implements SortColumn{

    /**
     * This fixed name, not the class itself, identifies the column wherever sorting is resolved.
     */
    @Override
    public String getSortingName(){
        return "ItemInitialPublicationColumn";
    }
}
