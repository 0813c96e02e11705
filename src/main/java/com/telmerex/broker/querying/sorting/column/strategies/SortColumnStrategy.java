/*
 * Base for sort-column strategies, with defaults that add no FROM, WHERE or parameters, so a
 * subclass overrides only the clauses it needs. getSelect returns whatever getOrder gives, so the
 * sorted expression is also selected.
 */
package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.generators.GeneratorStrategy;

import java.util.Collections;
import java.util.Map;

public abstract class SortColumnStrategy implements GeneratorStrategy {
    @Override
    public String getFrom(String joinId) throws CriteriaException {
        return "";
    }

    @Override
    public Map<String, Object> getParams(String joinId) throws CriteriaException {
        return Collections.emptyMap();
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        return "";
    }

    @Override
    public String getSelect(String joinId) throws CriteriaException {
        // For the title strategy with alias "p1", this yields "p1.title".
        return getOrder(joinId);
    }
}
