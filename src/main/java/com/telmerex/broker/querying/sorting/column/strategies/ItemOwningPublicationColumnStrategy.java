package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@link com.telmerex.broker.querying.sorting.column.ItemOwningPublicationColumn}
 *
 * defines an order on the OWNING_PUBLICATION_ID column of the ITEMS table
 */
public class ItemOwningPublicationColumnStrategy extends SortColumnStrategy{

    /**
     * This is a column of im, so this strategy needs no extra table. It differs from
     * im.publicationId, which ItemPublicationColumnStrategy uses.
     */
    private static final String SORT_FIELD  = "im.owningPublication";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemOwningPublicationColumn
     *
     * @param sortParameter sorting information
     */
    public ItemOwningPublicationColumnStrategy(SortParameter sortParameter){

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
