package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * It sorts on the LAST_PUBLISH_DATE
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ItemLastPublishedColumnStrategy}
 */
public class ItemLastPublishColumn implements SortColumn{

    /**
     * The name keeps the "Publish" spelling of the class and differs from the strategy's
     * "Published" class name.
     */
    @Override
    public String getSortingName(){
        return "ItemLastPublishColumn";
    }
}
