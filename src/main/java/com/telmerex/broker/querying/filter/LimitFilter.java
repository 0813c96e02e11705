package com.telmerex.broker.querying.filter;

/**
 * Limit result filter. Can be used to limit the number of items returned within a single
 * query request.
 */
public class LimitFilter implements ResultFilter {

    /**
     * A maximum result count with no first-result offset; JPAQueryDAO then passes -1 as the start.
     * No range check is done on the value.
     */
    private int maximumResults;

    /**
     * Default constructor
     *
     * @param maximumResults Maximum number of results
     */
    public LimitFilter(int maximumResults) {
        this.maximumResults = maximumResults;
    }

    /**
     * Gets the Maximum Results
     * @return maximumResults
     */
    public int getMaximumResults() {
        return maximumResults;
    }

    /**
     * Constructs a string representation of this object.
     *
     * @return String
     */
    @Override
    public String toString() {
        // This text becomes part of the query cache key, so it must stay distinct for different
        // limits.
        return "LimitFilter[" + this.maximumResults + "]";
    }

}
