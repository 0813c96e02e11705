package com.telmerex.dcp.filters;

import com.telmerex.dcp.filters.query.Query;
import com.telmerex.dcp.filters.sorting.Sorting;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements abstract methods using a single method.
 */
public abstract class AbstractFilter implements Filter {
	private static Logger log = LoggerFactory.getLogger(AbstractFilter.class);

	/** The publication ID. */
	protected int publicationId;

	/**
	 * Instantiates a new abstract filter.
	 *
	 * @param publicationId the publication id
	 */
	public AbstractFilter(int publicationId) {
		this.publicationId = publicationId;
	}

	/**
	 * Instantiates a new abstract filter.
	 *
	 * @param publication the publication TCMURI
	 */
	public AbstractFilter(String publication) {
		// If the URI cannot be parsed, the error is only logged and publicationId keeps its
		// default of 0. The filter is still constructed.
		try {
			TCMURI uri = new TCMURI(publication);
			this.publicationId = uri.getItemId();
		} catch (ParseException e) {
			log.error("Could not create a Filter for publication " + publication, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.Filter#match(com.telmerex.dcp.filters.query.Query, com.telmerex.dcp.filters.sorting.Sorting, int)
	 */
	public abstract String[] match(Query query, Sorting sorting, int maxResults);

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.Filter#match(com.telmerex.dcp.filters.query.Query, com.telmerex.dcp.filters.sorting.Sorting)
	 */
	public String[] match(Query query, Sorting sorting) {
		// Uses the same cap as Filter.DEFAULT_RESULT_SIZE, which is 50.
		return match(query, sorting, DEFAULT_RESULT_SIZE);
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.Filter#match(java.lang.String, java.lang.String, int)
	 */
	public String[] match(String query, String sorting, int maxResults) {
	    // Passes null as the custom meta query, so every string overload ends in match(Query,
	    // Sorting, int).
	    return match(query,null,sorting, maxResults);
	}
	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.Filter#match(java.lang.String, java.lang.String)
	 */
	public String[] match(String query, String sorting) {
		return match(query, sorting, DEFAULT_RESULT_SIZE);
	}

    /* (non-Javadoc)
     * @see com.telmerex.dcp.filters.Filter#match(java.lang.String, java.lang.String, java.lang.String, int)
     */
    @Override
    public String[] match(String query, String customMetaQuery, String sorting,
            int maxResults) {
        // The query string and the meta query are combined into one Query object before the
        // abstract match is called.
        Query filterQuery = new Query(query);
        filterQuery.setCustomMetaQuery(customMetaQuery);
        return match(filterQuery, new Sorting(sorting), maxResults);
    }
    
    /* (non-Javadoc)
     * @see com.telmerex.dcp.filters.Filter#match(java.lang.String, java.lang.String, java.lang.String)
     */
    public String[] match(String query, String customMetaQuery, String sorting) {
        return match(query, customMetaQuery, sorting, DEFAULT_RESULT_SIZE);
    }


}
