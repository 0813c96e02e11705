package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@see ItemIdColumn}
 *
 * defines an order on the REFERENCE_ID column of the ITEMS table
 */
public class ItemIdColumnStrategy extends SortColumnStrategy{

    /**
     * This is a column of the im alias, so this strategy adds no table and no join condition.
     */
    private static final String ITEM_ID_FIELD  = "im.itemId";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemIdColumn
     *
     * @param sortParameter sorting information
     */
    public ItemIdColumnStrategy(SortParameter sortParameter){

    }

    /**
     * The SortingColumn name
     *
     * @return the column to order on
     */
    @Override
    public String getOrder(String joinId) throws CriteriaException{
        // The joinId is not used and the result is the same on every call.
        return ITEM_ID_FIELD;
    }
}
