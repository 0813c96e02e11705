package com.telmerex.broker.components.meta;

import com.telmerex.broker.StorageException;
import com.telmerex.dcp.filters.query.Query;
import com.telmerex.dcp.filters.sorting.Sorting;

import java.util.List;

/**
 * This interface defines a search interface used when querying for component meta
 * using SearchFilter API.
 */
@Deprecated
public interface SearchFilterHome {

    /**
     * Initialises <code>SearchFilterHome</code>.
     */
    void configure();

    /**
     * Function to perform a query, that must be provided in the form
     * of a Query object.  Multiple ands/ors on the query elements are
     * chained using AND/OR operators.
     *
     * @param publicationId  identifier of a publication to query in
     * @param query queries as built using {@link com.telmerex.dcp.filters.query.Query Query},
     *              {@link com.telmerex.dcp.filters.query.QueryCriteria QueryCriteria},
     *              {@link com.telmerex.dcp.filters.query.QueryOperator QueryOperator}
     * @param sortParams order functionality
     * @param maxResults maximum number of returned component URIs
     * @return the list of matches
     * @throws com.telmerex.broker.StorageException if any error occurs
     */
    String[] query(int publicationId, Query query, Sorting sortParams,
                                 int maxResults) throws StorageException;

    /**
     * @param queryString SQL string to process
     * @param maximumResults number of required results
     * @return SQL string limited to the given number of results
     */
    String maxQuery(StringBuffer queryString, int maximumResults);

    /**
     * Runs a native custom metadata query.
     *
     * @param publicationId  identifier of the publication for which the query is run.
     * @param nativeQuery SQL condition on the custom metadata, appended to the WHERE clause of the query
     * @return List of component URIs
     * @throws com.telmerex.broker.StorageException if any error occurs
     */
    List query(int publicationId, String nativeQuery) throws StorageException;


}
