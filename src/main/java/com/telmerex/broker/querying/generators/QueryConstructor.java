package com.telmerex.broker.querying.generators;

import java.util.HashMap;
import java.util.Map;

/**
 * Responsible with creating the statement based on different strategies
 */
public class QueryConstructor {

    /**
     * Collects the select, from, where and order clauses in separate buffers, so strategies can
     * add to any clause in any order. They are joined only at assembly time.
     */
    private final StringBuffer selectQuery = new StringBuffer();
    private final StringBuffer fromQuery = new StringBuffer();
    private final StringBuffer whereQuery = new StringBuffer();
    private final StringBuffer orderQuery = new StringBuffer();
    private Map<String, Object> queryParams = new HashMap<>();

    /**
     * Adds the select statement
     *
     * @param selectStatement the select statement
     */
    public void addSelectStatement(String selectStatement) {
        selectQuery.append(selectStatement);
    }

    /**
     * Adds the from statement
     *
     * @param fromStatement the from statement
     */
    public void addFromStatement(String fromStatement) {
        fromQuery.append(fromStatement);
    }

    /**
     * Adds the where statement
     *
     * @param whereStatement the where statement
     */
    public void addWhereStatement(String whereStatement) {
        whereQuery.append(whereStatement);
    }

    /**
     * Adds the order statement
     * @param orderStatement the order statement
     */
    public void addOrderStatement(String orderStatement) {
        orderQuery.append(orderStatement);
    }

    /**
     * Adds the query parameters
     *
     * @param queryparameters the queryparameters
     */
    public void addQueryParameters(Map<String, Object> queryparameters) {
        // Later parameters overwrite earlier ones with the same name. Strategies therefore need
        // distinct unique ids so their names do not clash.
        queryParams.putAll(queryparameters);
    }

    /**
     * Gets the Query Parameters
     * @return mapping for query parameters
     */
    public Map<String, Object> getQueryParameters() {
        // Returns the live map, not a copy.
        return queryParams;
    }

    /**
     * Assembles an HQL statement query from the supplied strategies
     *
     * @return the HQL query
     */
    public String assembleQuery() {
        // Parts are joined with single spaces and no check for empty clauses. For example, with no
        // where or order clause this gives "select distinct x from ItemMeta im  " with trailing
        // spaces.
        StringBuffer queryBuilder = new StringBuffer();
        queryBuilder.append(selectQuery).append(" ");
        queryBuilder.append(fromQuery).append(" ");
        queryBuilder.append(whereQuery).append(" ");
        queryBuilder.append(orderQuery);
        return queryBuilder.toString();
    }

    /**
     * Constructs a string representation of this object.
     *
     * @return String
     */
    @Override
    public String toString() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(assembleQuery());
        // This string is used as a cache key, so parameter order follows HashMap iteration. Any
        // null value throws NullPointerException.
        for(Map.Entry<String, Object> queryParam:queryParams.entrySet()){
            stringBuilder.append(" [").append(queryParam.getKey()).append(":");
            stringBuilder.append(queryParam.getValue().toString()).append("]");
        }
        return stringBuilder.toString();
    }

}
