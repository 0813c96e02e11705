package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the OWNING_PUBLICATION_ID
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemOwningPublicationColumnStrategy}
 */
public class ItemOwningPublicationColumn implements SortColumn{

    /**
     * The owning publication is a different column from the publication ID, so the two names must
     * stay distinct.
     */
    @Override
    public String getSortingName(){
        return "ItemOwningPublicationColumn";
    }
}
