package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@see ItemTitleColumn}
 *
 * defines an order on the TITLE column of the ITEMS table
 */
public class ItemTitleColumnStrategy extends SortColumnStrategy{

    /**
     * This is the title on the im alias, so no extra join is needed.
     */
    private static final String SORT_FIELD  = "im.title";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemTitleColumn
     *
     * @param sortParameter sorting information
     */
    public ItemTitleColumnStrategy(SortParameter sortParameter){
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
