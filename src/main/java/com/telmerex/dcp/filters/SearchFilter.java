/*
 * Runs queries against a SearchFilterHome chosen in the broker configuration. The
 * SEARCH_FILTER_HOME entry's Class attribute names the class, which is loaded by reflection. Both
 * constructors let the superclass set publicationId and then call init, which creates and
 * configures the home. match passes query, sorting and limit with the publication id to that home.
 * A missing home or a StorageException gives an empty array.
 */
package com.telmerex.dcp.filters;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.components.meta.SearchFilterHome;
import com.telmerex.configuration.Configuration;
import com.telmerex.configuration.ConfigurationException;
import com.telmerex.configuration.ConfigurationHelper;
import com.telmerex.configuration.ConfigurationItem;
import com.telmerex.dcp.filters.query.Query;
import com.telmerex.dcp.filters.sorting.Sorting;
import com.telmerex.jni.dcp.filters.ISearchFilter;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.util.ReflectionUtil;
import com.telmerex.util.TelmerexReflectionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filter that delegates matching to the configured SearchFilterHome.
 */
public class SearchFilter extends AbstractFilter implements ISearchFilter{
    private static Logger log = LoggerFactory.getLogger(SearchFilter.class);
	/**
	 * Null until createSearchFilterHome succeeds; match checks it before each query.
	 */
	private SearchFilterHome searchFilterHome = null;

	/**
	 * Instantiates a new SearchFilter.
	 *
	 * @param publicationId the publication id
	 */
	public SearchFilter(int publicationId) {
		super(publicationId);
		init();
	}

	/**
	 * Instantiates a new SearchFilter.
	 *
	 * @param publicationURI the publication TCMURI
	 */
	public SearchFilter(String publicationURI) {
		super(publicationURI);
		init();
	}


	protected void init() {
		try {
			// If createSearchFilterHome throws, the field stays null and the exception is only
			// logged, so construction still completes and match later warns and returns no
			// results.
			searchFilterHome = createSearchFilterHome();
			searchFilterHome.configure();
		} catch (ConfigurationException e) {
			log.error("Unable to Configure for SearchFilter", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.Filter#match(com.telmerex.dcp.filters.query.Query, com.telmerex.dcp.filters.sorting.Sorting, int)
	 */
	public String[] match(Query query, Sorting sorting, int maxResults) {
		if (searchFilterHome != null) {
			try {
				return searchFilterHome.query(publicationId, query, sorting, maxResults);
			} catch (StorageException e) {
				log.error("And error occured in match method of SearchFilter",e);
			}
		}else{
			log.warn("Match method of SearchFilter called while no binding was available");
		}
		return new String[0];
	}


	/**
	 * Creates the search filter home.
	 *
	 * @return the search filter home
	 * @throws ConfigurationException in case the SearchFilterHome could not be instantiated
	 */
	public static SearchFilterHome createSearchFilterHome() throws ConfigurationException {

		Configuration brokerConfiguration = StorageManagerFactory.getConfiguration();
		Configuration searchFilterConfig = ConfigurationHelper.getConfiguration(brokerConfiguration, ConfigurationItem.SEARCH_FILTER_HOME);
		// Without a SEARCH_FILTER_HOME entry a ConfigurationException is thrown; otherwise the
		// Class attribute names a class built with no constructor arguments.
		if (searchFilterConfig != null) {
			String homeClass = searchFilterConfig.getAttribute("Class");
			try {
				log.debug("Found a SearchFilterHome: " + homeClass);
				// Reflection failures are rethrown as ConfigurationException, so init catches them
				// as well.
				return (SearchFilterHome) ReflectionUtil.loadClassInstance(homeClass, SearchFilterHome.class, new Object[]{});
			} catch (TelmerexReflectionException e) {
				throw new ConfigurationException("Unable to load SearchFilterHome",e);
			}
		}else{
			throw new ConfigurationException("no SearchFilterHome was configured");
		}
	}

}
