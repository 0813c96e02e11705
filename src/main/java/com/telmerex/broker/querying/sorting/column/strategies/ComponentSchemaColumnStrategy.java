package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;

/**
 * SqlSortingStrategy for {@see ComponentSchemaColumn}
 *
 * defines an order on the ComponentSchema
 */
public class ComponentSchemaColumnStrategy extends SortColumnStrategy{

    /**
     * Creates a new SqlSortingStrategy defining a sorting on ComponentSchemaColumn
     *
     * @param sortParameter sorting information
     */
    public ComponentSchemaColumnStrategy(SortParameter sortParameter){

    }

    /**
     * Name of the table to be queried.
     *
     * @param orderId order id
     * @return the table fragment, aliased by the orderId
     */
    @Override
    public String getFrom(String orderId){
        // The leading comma is needed because this text is appended after an existing FROM list;
        // the alias must equal the joinId later passed to getWhere and getOrder.
        return ",ComponentMeta as " + orderId;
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
        // This joins the alias to the im row on both itemId and publicationId. Joining on itemId
        // alone would match component rows from other publications and duplicate rows.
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
        // With joinId "s0" this returns "s0.schemaId", so the alias must match the one used in
        // getFrom.
        return joinId + ".schemaId";
    }
}
