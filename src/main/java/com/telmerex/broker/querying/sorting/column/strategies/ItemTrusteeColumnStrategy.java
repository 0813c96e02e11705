package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@link com.telmerex.broker.querying.sorting.column.ItemTrusteeColumn}
 *
 * defines an order on the TRUSTEE column of the ITEMS table
 */
public class ItemTrusteeColumnStrategy extends SortColumnStrategy{

    /**
     * This is a column of im, so this strategy needs no extra table.
     */
    private static final String SORT_FIELD  = "im.trustee";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemTrusteeColumn
     *
     * @param sortParameter sorting information
     */
    public ItemTrusteeColumnStrategy(SortParameter sortParameter){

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
