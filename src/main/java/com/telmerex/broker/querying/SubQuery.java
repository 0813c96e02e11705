package com.telmerex.broker.querying;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.strategies.QueryNumberGenerator;
import com.telmerex.broker.querying.generators.QueryConstructor;
import com.telmerex.broker.querying.sorting.Sorting;

import java.util.Map;

public class SubQuery extends Query {
    /**
     * The subquery selects only item ids, so it can be nested as an id set in an outer query.
     */
    private static final String SELECT_FIELD = "im.itemId";
    private QueryConstructor constructedQuery;
    private QueryNumberGenerator numberGenerator = new QueryNumberGenerator();

    public SubQuery(Criteria criteria) {
        super(criteria);
    }

    /**
     * Has the sub-query built again, drawing its numbers from the generator of the query around
     * it, so its join aliases and parameter names do not clash with those of that query.
     */
    public void setQueryNumberGenerator(QueryNumberGenerator numberGenerator) {
        this.numberGenerator = numberGenerator;
        constructedQuery = null;
    }

    public Map<String, Object> getQueryCriteraParams() throws CriteriaException {
        return getQueryConstructor().getQueryParameters();
    }

    public String getQueryString() throws CriteriaException {
        return getQueryConstructor().assembleQuery();
    }

    private QueryConstructor getQueryConstructor() throws CriteriaException {
        // Built once per number generator and cached, so later changes to the criteria are not
        // reflected until a generator is set again; a failed attempt retries next call.
        if (constructedQuery == null) {
            try {
                // Always uses an empty Sorting, so the default sort from Query is never added
                // here. Throws NullPointerException when the query DAO could not be configured.
                constructedQuery = queryDAO.generateQuery(SELECT_FIELD, getCriteria(), new Sorting(), numberGenerator);
            } catch (StorageException e) {
                throw new CriteriaException("Unable to generate subQuery", e);
            }
        }
        return constructedQuery;
    }
}
