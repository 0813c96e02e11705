package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@link com.telmerex.broker.querying.sorting.column.ItemInitialPublicationColumn}
 *
 * Defines an order on the INITIAL PUBLICATION_DATE column of the ITEMS table
 */
public class ItemInitialPublicationColumnStrategy extends SortColumnStrategy{

    /**
     * The same field is used for both the order and the select, because with DISTINCT a sort field
     * must also appear in the select list.
     */
    private static final String SORT_FIELD  = "im.initialPublishDate";

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ItemInitialPublicationColumn
     *
     * @param sortParameter sorting information
     */
    public ItemInitialPublicationColumnStrategy(SortParameter sortParameter){

    }

    /**
     * The SortingColumn name
     *
     * @return the column to order on
     */
    @Override
    public String getOrder(String joinId) throws CriteriaException{
        // The joinId is ignored because the field is on the base im alias.
        return SORT_FIELD;
    }

    /**
     * Allows to add some extra information to the sql statement
     * If the select contains a DISTINCT only the select fields in the order should be allowed in the select statement
     * @param orderId order id
     * @return the initial publish date field
     */
    @Override
    public String getSelect(String orderId){
         // This must stay identical to getOrder, otherwise a DISTINCT query would sort on a column
         // it does not select.
         return SORT_FIELD;
    }

}
