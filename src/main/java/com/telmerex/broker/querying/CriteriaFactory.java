package com.telmerex.broker.querying;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.operators.AndCriteria;
import com.telmerex.broker.querying.criteria.operators.InCriteria;
import com.telmerex.broker.querying.criteria.operators.NotInCriteria;
import com.telmerex.broker.querying.criteria.operators.OrCriteria;

/**
 * The Class CriteriaFactory provides methods to create And/Or criteria from
 * multiple criteria.
 */
public class CriteriaFactory {

    /**
     * And filter builder.
     * 
     * @param firstFilter
     *            the first filter
     * @param secondFilter
     *            the second filter
     * @return the filters AND criteria
     */
    public static AndCriteria And(final Criteria firstFilter, final Criteria secondFilter) {
        // Each call builds a new instance; nothing is cached or shared between calls, and neither
        // argument is checked for null here.
        return new AndCriteria(firstFilter, secondFilter);
    }

    /**
     * And filter builder with any number of filters.
     * 
     * @param filters
     *            criteria to apply AND for
     * @return the filters AND criteria
     */
    public static AndCriteria And(final Criteria[] filters) {
        // The array is handed to the constructor as it is, with no null, empty or length check
        // here, so whatever the AndCriteria constructor does with such input applies unchanged.
        return new AndCriteria(filters);
    }

    /**
     * Creates Or filter from two source filters.
     * 
     * @param firstFilter
     *            filter to OR with
     * @param secondFilter
     *            filter to OR with
     * @return the filters OR criteria
     */
    public static OrCriteria Or(final Criteria firstFilter, final Criteria secondFilter) {
        return new OrCriteria(firstFilter, secondFilter);
    }

    /**
     * Creates Or filter from array of filters.
     * 
     * @param filters
     *            source filters
     * @return the filters OR criteria
     */
    public static OrCriteria Or(final Criteria[] filters) {
        // As with And, the array reaches the OrCriteria constructor without any check for null,
        // empty or single-element input.
        return new OrCriteria(filters);
    }

    /**
     * Creates in filter from source filter.
     * 
     * @param filter
     *            source filter
     * @return the IN criteria
     */
    public static InCriteria In(final Criteria filter) {
        // The filter is wrapped as given; this factory adds no null check.
        return new InCriteria(filter);
    }

    /**
     * Creates NOT in filter from source filter.
     * 
     * @param filter
     *            source filter
     * @return the NOT IN criteria
     */
    public static NotInCriteria NotIn(final Criteria filter) {
        return new NotInCriteria(filter);
    }

}
