package com.telmerex.dcp.filters;

import com.telmerex.dcp.filters.query.Query;
import com.telmerex.dcp.filters.sorting.Sorting;

/**
 * Gives each match overload an optional result cap and a custom meta query. Overloads without
 * maxResults fall back to DEFAULT_RESULT_SIZE.
 */
public interface Filter {
	/**
	 * Result cap used by every overload that takes no maxResults argument.
	 */
	int DEFAULT_RESULT_SIZE = 50;

	/**
	 * Match the query with the index. NOTE: this function does not initiate the actual matching.
	 *  Use one of the subclasses for methods that actually return results
	 *
	 * @param q           user-specified query
	 * @param sorting     has a reference to a sorting method and a direction
	 * @param maxResults  maximum number of results returned
	 *
	 * @return  string of results
	 */
	String[] match(Query q, Sorting sorting, int maxResults);

	/**
	 * Match the query with the index. NOTE: this function does not initiate the actual matching.
	 *  Use one of the subclasses for methods that actually return results
	 *
	 * @param q			user-specified query
	 * @param sorting	has a reference to a sorting method and a direction
	 *
	 * @return string of results
	 */
	String[] match(Query q, Sorting sorting);

	/**
	 * Match the query with the index. NOTE: this function does not initiate the actual matching.
	 *  Use one of the subclasses for methods that actually return results
	 *
	 * @param query        query string
	 * @param sorting      has a reference to a sorting method and a direction
	 * @param maxresults   maximum number of results returned
	 *
	 * @return string of results
	 */
	String[] match(String query, String sorting, int maxresults);
	
	/**
     * Match the query, meta query with the index. NOTE: this function does not initiate the actual matching.
     *  Use one of the subclasses for methods that actually return results
     *
     * @param cql          query string
     * @param sql          custom meta query string
     * @param sorting      has a reference to a sorting method and a direction
     * @param maxresults   maximum number of results returned
     *
     * @return string of results
     */
    String[] match(String cql, String sql, String sorting, int maxresults);

	/**
	 * Match the query with the index. NOTE: this function does not initiate the actual matching.
	 *  Use one of the subclasses for methods that actually return results
	 *
	 * @param query     query string
	 * @param sorting   has a reference to a sorting method and a direction
	 *
	 * @return string of results
	 */
	String[] match(String query, String sorting);

    /**
     * Match the query, meta query with the index. NOTE: this function does not initiate the actual matching.
     *  Use one of the subclasses for methods that actually return results
     *
     * @param cql       query string
     * @param sql       custom meta query string
     * @param sorting   has a reference to a sorting method and a direction
     *
     * @return string of results
     */
    String[] match(String cql, String sql, String sorting);


}
