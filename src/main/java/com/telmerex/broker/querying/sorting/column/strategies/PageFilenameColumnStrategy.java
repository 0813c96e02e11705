package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@link com.telmerex.broker.querying.sorting.column.PageFilenameColumn}
 *
 * defines an order on the filename of the PageMeta
 */
public class PageFilenameColumnStrategy extends SortColumnStrategy{



    /**
     * Creates a new SqlSortingStrategy defining a sorting on PageFilenameColumn
    *
     * @param sortParameter sorting information
     */
    public PageFilenameColumnStrategy(SortParameter sortParameter){

    }

    /**
     * Name of the table to be queried.
     *
     * @param orderId order id
     * @return the table fragment, aliased by the orderId
     */
    @Override
    public String getFrom(String orderId){
        // The leading comma continues the caller's FROM list. Each page strategy adds its own
        // aliased PageMeta, so two page sorts need different orderIds.
        return ",PageMeta as " + orderId;
    }

    /**
     * Additional where clause.
     *
     * @param joinId join name
     * @return a string value of the where clause relevant when sorting occurs
     * @throws CriteriaException
     */
    @Override
    public String getWhere(String joinId) throws CriteriaException{
        // This matches on both itemId and publicationId. Without the publication condition, page
        // rows from other publications would multiply the results.
        StringBuffer criteriaBuilder = new StringBuffer();
        criteriaBuilder.append("im.itemId=").append(joinId).append(".itemId and ");
        criteriaBuilder.append("im.publicationId=").append(joinId).append(".publicationId");
        return criteriaBuilder.toString();
    }

    /**
     * The SortingColumn name
     *
     * @return the column to order on
     */
    @Override
    public String getOrder(String joinId) throws CriteriaException{
        // With joinId "s0" this returns "s0.fileName", which only resolves if getFrom used the
        // same alias.
        return joinId + ".fileName";
    }

}
