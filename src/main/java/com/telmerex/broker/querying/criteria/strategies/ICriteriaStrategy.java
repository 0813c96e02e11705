package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.DecoratedCriteria;
import com.telmerex.broker.querying.generators.GeneratorStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Criteria generation strategy base class.
 * Implementations are responsible for building the query parts
 * specific for the criteria type they are configured with.
 */
public abstract class ICriteriaStrategy implements GeneratorStrategy {
    /**
     * This generator may be shared between strategies, so param suffixes stay unique across the
     * whole query.
     */
    private QueryNumberGenerator queryNumberGenerator;

    /**
     * The keys are param names plus a query number, and they are filled as getWhere and the other
     * builders run.
     */
    private Map<String, Object> params;

    /**
     * Constructor. Stores the number generator and sets the initial state of the map.
     * @param joinNumberGenerator A generator for generating the query numbers.
     */
    protected ICriteriaStrategy(final QueryNumberGenerator joinNumberGenerator) {
        this.queryNumberGenerator = joinNumberGenerator;
        this.params = new HashMap<String, Object>();
    }

    /**
     * Each call wraps the criteria in a new decorator that shares this strategy's number
     * generator.
     */
    protected DecoratedCriteria getDecoratedCriteria(final Criteria currentCriteria) {
        return new DecoratedCriteria(currentCriteria, this.queryNumberGenerator);
    }

    /**
     * @return The join number generator
     */
    protected QueryNumberGenerator getJoinNumberGenerator() {
        return this.queryNumberGenerator;
    }

    /**
     * Placeholder. Will be overriden by those criteria generation strategies
     * where this functionality is needed.
     * @param joinId Not used.
     */
    public String getOrder(final String joinId) throws CriteriaException {
        return "";
    }

    /**
     * Placeholder. Will be overriden by those criteria generation strategies
     * where this functionality is needed.
     * @param joinId Not used.
     */
    public String getSelect(final String joinId) throws CriteriaException {
        return "";
    }

    /**
     * Maps the param <code>paramName</code> to <code>value</code>, updates the query number.
     * Notice the query number is used as suffix in order to ensure uniqueness.
     * @param paramName name of the param to map.
     * @param value Value of the param to map.
     */
    protected String putParam(final String paramName, final Object value) {
        // Each call takes a new number, so repeated names such as "keyword" do not clash. If
        // "keyword" gets 3, the key is "keyword3".
        this.params.put(paramName + this.queryNumberGenerator.getUniqueQueryNumber(), value);
        // This relies on the current number being the one just issued above; a call to the
        // generator in between would return a name that was never stored.
        return paramName + this.queryNumberGenerator.getCurrentQueryIdNumber();
    }

    /**
     * Returns a map with param names and values.
     * @param joinId Not used.
     */
    public Map<String, Object> getParams(final String joinId) throws CriteriaException {
        // The live map is returned, so callers see params added later; getWhere must run before
        // this for the map to be filled.
        return this.params;
    }

}
