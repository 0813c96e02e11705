package com.telmerex.broker.querying.generators;

import com.telmerex.broker.querying.criteria.CriteriaException;

import java.util.Map;

/**
 * Interface representing all HQL Generator Strategies.
 */
public interface GeneratorStrategy {

    /**
     * Generate the Select section of the HQL query.
     *
     * @param uniqueId used to identify your statement elements
     * @return the selection statement to be added
     */
    public String getSelect(String uniqueId) throws CriteriaException;

    /**
     * Returns the  Table section by the strategy
     *
     * @param uniqueId used to identify your statement elements
     * @return the from statement to be added
     */
    public String getFrom(String uniqueId) throws CriteriaException;

    /**
     * Generate the Where section of the HQL query
     *
     * @param uniqueId used to identify your statement elements
     * @return the where statement to be added
     */
    public String getWhere(String uniqueId) throws CriteriaException;

    /**
     * Generates the order statement for a Sorting statement
     *
     * @param uniqueId used to identify your statement elements
     * @return the order statement
     */
    public String getOrder(String uniqueId) throws CriteriaException;

    /**
     * Returns the params associated with the query generation
     * @param uniqueId used to identify your statement elements
     * @return a map containing query parameter names and values
     */
    public Map<String, Object> getParams(String uniqueId) throws CriteriaException;

}
