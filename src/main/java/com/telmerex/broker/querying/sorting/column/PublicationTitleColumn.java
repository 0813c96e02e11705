package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the PUBLICATIONS table.
 * It sorts on the TITLE column of the publications table.
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.PublicationTitleColumnStrategy}
 */
public class PublicationTitleColumn implements SortColumn{

    /**
     * This sorts on the publication title, not the item title, so its name must not be confused
     * with ItemTitleColumn.
     */
    @Override
    public String getSortingName(){
        return "PublicationTitleColumn";
    }
}
