package com.telmerex.dcp.filters;

/**
 * Base class for filters that take a page size. The paging overload here does nothing, so
 * single-page filters can ignore it.
 */
public abstract class AbstractMultiPageFilter extends AbstractFilter {
	/**
	 * Constructor
	 * @param publicationId
	 */
	public AbstractMultiPageFilter(int publicationId) {
		super(publicationId);
	}

	/**
	 * Singlepage Filters ignore this method
	 * @param query
	 * @param sorting
	 * @param maxResults
	 * @param pageSize
	 */
	public void match(String query, String sorting, int maxResults, int pageSize) {	}


}
