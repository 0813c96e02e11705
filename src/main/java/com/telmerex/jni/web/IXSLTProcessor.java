package com.telmerex.jni.web;

import com.telmerex.dcp.filters.query.XMLQueryResult;

/**
 * Produces a transformed string from XML and XSLT given as paths, ids, or query results.
 */
public interface IXSLTProcessor
{
    /**
     * Generate a string given an xml data-path and xslt template path
     * @param xmlPath
     * @param xsltPath
     * @return string result of the call
     */
    public String getString(String xmlPath, String xsltPath);

    /**
     * Generate a string given a publication id, xml item id and xslt template id
     * @param publicationId
     * @param itemId
     * @param templateId
     * @return string result of the call
     */
    public String getString(int publicationId, int itemId, int templateId);

    /**
     * Generate a string given the search results ,xslt template path and parameters
     * @param queryResults
     * @param templateURI
     * @param parameters
     * @return string result of the call
     */
    public String getString(com.telmerex.dcp.filters.query.XMLQueryResult queryResults, String templateURI, String parameters);

    /**
     * Generate a string given the search results ,xslt template publication id and template id
     * @param searchResults
     * @param templatePublicationId
     * @param templateId
     * @return string result of the call
     */
    public String getString(com.telmerex.dcp.filters.query.XMLQueryResult searchResults,  int templatePublicationId, int templateId);

    /**
     * Initialise with the given page URI
     * @param pageURI
     */
    public void initPageURI(String pageURI);
}
