/*
 * Builds a condition that keeps only items whose itemId is among those returned by the criteria's
 * sub-query, and adds nothing to the FROM clause. getWhere first gives the sub-query this
 * strategy's number generator and renders it. It then copies the sub-query's parameters into a map
 * that getParams returns, so getWhere has to run before getParams for that map to hold anything.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.SubQuery;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.operators.InCriteria;

import java.util.HashMap;
import java.util.Map;

public class InCriteriaStrategy extends ICriteriaStrategy {
    /**
     * Filled only by getWhere and kept across calls; putAll replaces an entry whose name is
     * already present.
     */
    private Map<String, Object> generatedParams = new HashMap<String, Object>();
    private InCriteria inCriteria;

    /**
     * Narrows the generic Criteria; any other type, and null (instanceof is false for null),
     * raises CriteriaException.
     */
    public InCriteriaStrategy(Criteria inCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (inCriteria instanceof InCriteria) {
            this.inCriteria = (InCriteria) inCriteria;
        } else {
            throw new CriteriaException("criteria type is not InCriteria");
        }
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        StringBuffer inSQL = new StringBuffer();
        SubQuery query = inCriteria.getSubQuery();
        query.setQueryNumberGenerator(getJoinNumberGenerator());
        if (inSQL.length() > 0) {
            inSQL.append(" OR ");
        }
        // The sub-query text is inlined as is; it draws its numbers from the outer query's
        // generator, so its parameter names do not clash with those of the outer query.
        inSQL.append("im.itemId IN (" + query.getQueryString() + ")");
        generatedParams.putAll(query.getQueryCriteraParams());
        // Wraps the whole condition in parentheses so it stays one term when joined with other
        // conditions, giving "(im.itemId IN (" + sub-query text + "))".
        return inSQL.insert(0, "(").append(")").toString();
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        // The condition tests the main alias im directly, so no extra join is needed.
        return "";
    }

    @Override
    public Map<String, Object> getParams(String joinId) throws CriteriaException {
        return generatedParams;
    }

}
