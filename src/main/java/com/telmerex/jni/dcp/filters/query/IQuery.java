package com.telmerex.jni.dcp.filters.query;

import com.telmerex.dcp.filters.query.QueryOperator;

/**
 * Builds a query from criteria, a select string, custom metadata XML and operators.
 */
public interface IQuery {

    /**
     * Add query criteria to the query.
     *
     * @param field name of the field to search on.
     * @param operator type of operator on the search criteria.
     * @param value value of the search criteria.
     */
    public void addCriteria(String field, String operator, String value);

    public String toString();

    public void addSelectString(String selectstring);

    public void setCustomMetaQuery(String xml);

    public boolean addOperator(QueryOperator operator);

}
