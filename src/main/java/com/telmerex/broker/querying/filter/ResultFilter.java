package com.telmerex.broker.querying.filter;

/**
 * Represents a filter which can later be used to filter query results.
 * @see com.telmerex.broker.querying.filter.PagingFilter
 * @see com.telmerex.broker.querying.filter.LimitFilter
 */
public interface ResultFilter {
}
