package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@link com.telmerex.broker.querying.sorting.column.ItemPublicationColumn}
 *
 * defines an order on the PUBLICATION_ID column of the ITEMS table
 */
public class ItemPublicationColumnStrategy extends SortColumnStrategy{

    /**
     * This is the same im.publicationId field that the joining strategies use in their join
     * conditions.
     */
    private static final String SORT_FIELD  = "im.publicationId";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemPublicationColumn
     *
     * @param sortParameter sorting information
     */
    public ItemPublicationColumnStrategy(SortParameter sortParameter){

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
