package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@link com.telmerex.broker.querying.sorting.column.PageTemplateColumn}
 *
 * defines an order on the template of the PageMeta
 */
public class PageTemplateColumnStrategy extends SortColumnStrategy{



    /**
     * Creates a new SqlSortingStrategy defining a sorting on PageTemplateColumn
     *
     * @param sortParameter sorting information
     */
    public PageTemplateColumnStrategy(SortParameter sortParameter){

    }

    /**
     * Name of the table to be queried.
     *
     * @param orderId order id
     * @return the table fragment, aliased by the orderId
     */
    @Override
    public String getFrom(String orderId){
        // The leading comma continues the caller's FROM list, and the alias must match the joinId
        // used in getWhere and getOrder.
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
        // This matches on both itemId and publicationId so that each item joins exactly its own
        // PageMeta row.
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
        // With joinId "s0" this returns "s0.templateId", which only resolves if getFrom used the
        // same alias.
        return joinId + ".templateId";
    }

}
