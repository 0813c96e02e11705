package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@see ItemCreationDateColumn}
 *
 * defines an order on the CREATION_DATE column of the ITEMS table
 */
public class ItemCreationDateColumnStrategy extends SortColumnStrategy{

    /**
     * This is a column of the im alias that the base query already provides, so no join or extra
     * FROM entry is needed.
     */
    private static final String SORT_FIELD  = "im.creationDate";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemCreationDateColumn
     *
     * @param sortParameter sorting information
     */
    public ItemCreationDateColumnStrategy(SortParameter sortParameter){

    }

    /**
     * The SortingColumn name
     *
     * @return the column to order on
     */
    @Override
    public String getOrder(String joinId) throws CriteriaException{
        // The joinId is ignored because the column belongs to the shared im alias.
        return SORT_FIELD;
    }
}
