package com.telmerex.broker.querying.filter;

/**
 * Paging result filter. Restricts query results to a page starting at
 * a given result with a maximum number of results.
 */
public class PagingFilter implements ResultFilter {

    /**
     * The offset of the first result and the page size, both passed to the query as given without
     * validation.
     */
    private final int firstResult;
    private final int maximumResults;

    /**
     * Instantiates a new paging filter.
     *
     * @param firstResult the first result
     * @param maximumResults the maximum results
     */
    public PagingFilter(int firstResult, int maximumResults) {
        this.firstResult = firstResult;
        this.maximumResults = maximumResults;
    }

    /**
     * Gets the First Result
     * @return firstResult
     */
    public int getFirstResult() {
        return firstResult;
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
        // Part of the query cache key. Both values must appear so that different pages get
        // separate entries.
        return "PagingFilter[" + this.firstResult + "," + maximumResults + "]";
    }

}
