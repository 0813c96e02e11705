package com.telmerex.jni.dcp.filters;

/**
 * Runs a filtered search and returns the matching documents as strings.
 */
public interface ISearchFilter {

    /**
     * Method will execute a search with the specified parameters.
     *
     * @param search string containing the search filters.
     * @param query xml with the search query.
     * @param contentLanguage language for which the content is.
     * @param maxResults maximum number of return documents.
     * @return the search results.
     */
    String[] match(String search, String query, String contentLanguage, int maxResults);

}
