package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@link com.telmerex.broker.querying.sorting.column.ItemLastPublishColumn}
 *
 * defines an order on the LAST_PUBLISH_DATE column of the ITEMS table
 */
public class ItemLastPublishedColumnStrategy extends SortColumnStrategy{

    /**
     * This is a column of im, so no extra join or FROM entry is added.
     */
    private static final String SORT_FIELD  = "im.lastPublishDate";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemLastPublishColumn
     *
     * @param sortParameter sorting information
     */
    public ItemLastPublishedColumnStrategy(SortParameter sortParameter){

    }

    /**
     * The SortingColumn name
     *
     * @return the column to order on
     */
    @Override
    public String getOrder(String orderId){
        // The result is constant and does not depend on orderId.
        return SORT_FIELD;
    }
}
