package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@link com.telmerex.broker.querying.sorting.column.ItemModificationColumn}
 *
 * defines an order on the MODIFICATION_DATE column of the ITEMS table
 */
public class ItemModificationColumnStrategy extends SortColumnStrategy{

    /**
     * This is a column of im, so this strategy needs no extra table.
     */
    private static final String SORT_FIELD  = "im.modificationDate";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemModificationColumn
     *
     * @param sortParameter sorting information
     */
    public ItemModificationColumnStrategy(SortParameter sortParameter){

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
