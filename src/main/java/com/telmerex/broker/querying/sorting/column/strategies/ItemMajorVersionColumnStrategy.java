package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@link com.telmerex.broker.querying.sorting.column.ItemMajorVersionColumn}
 *
 * defines an order on the MAJOR_VERSION column of the ITEMS table
 */
public class ItemMajorVersionColumnStrategy extends SortColumnStrategy{

    /**
     * This is a column of im, so this strategy needs no extra table.
     */
    private static final String SORT_FIELD  = "im.majorVersion";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemMajorVersionColumn
     *
     * @param sortParameter sorting information
     */
    public ItemMajorVersionColumnStrategy(SortParameter sortParameter){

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
