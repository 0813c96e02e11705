package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@see ItemTypeColumn}
 *
 * defines an order on the ITEM_TYPE column of the ITEMS table
 */
public class ItemTypeColumnStrategy extends SortColumnStrategy{

    /**
     * This is a column of im, so this strategy needs no extra table.
     */
    private static final String SORT_FIELD  = "im.itemType";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemTypeColumn
     *
     * @param sortParameter sorting information
     */
    public ItemTypeColumnStrategy(SortParameter sortParameter){

    }

    /**
     * The SortingColumn name
     *
     * @return the column to order on
     */
    @Override
    public String getOrder(String joinId) throws CriteriaException{
        // The joinId is ignored, and the result is the same on every call.
        return SORT_FIELD;
    }
}
