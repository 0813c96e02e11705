package com.telmerex.dcp.filters;

/**
 * This filter allows filter executions and page-by-page manipulation
 * of the results of the wrapped filter.
 */
public class MultiPageFilter {
	private Filter filter;

	public MultiPageFilter(Filter f) {
		this.filter = f;
	}

	/**
	 * Execute the filter, returning a result object that allows access to the results.
	 *
	 * @param query     query string
	 * @param sorting   has a reference to a sorting method and a direction
	 * @param maxresults maximum number of results returned
	 * @param pageSize  page size of returned results
	 * @return result object if the filter could be executed, null otherwise
	 */
	public MultiPageFilterResult getResult(String query, String sorting, int maxresults, int pageSize) {		
		// Without a wrapped filter, no result object is built and the caller gets null.
		if (this.filter != null) {
			// Fetches up to maxresults ids in one call. All paging afterwards works on this array
			// in memory.
			String[] allResults = this.filter.match(query, sorting, maxresults);
			return new MultiPageFilterResultImpl(allResults, pageSize);
		}
		return null;
	}
}
