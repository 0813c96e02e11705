package com.telmerex.content;

import com.telmerex.broker.StorageException;
import com.telmerex.data.CharacterData;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.dao.PageDAO;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageContentFactory {

    private final Logger log = LoggerFactory.getLogger(PageContentFactory.class);

    public PageContentFactory() {
    }

    /**
     * Get page content with the given publicationId and pageId.
     *
     * @param publicationId the publication ID to which the page belongs
     * @param pageId        the ID of the page
     * @return the page content, or null if none is found or the storage fails
     */
    public CharacterData getPageContent(int publicationId, int pageId) {
        log.debug("Getting page content for publicationId={} and pageId={}.", publicationId, pageId);
        // Starts as null so that a storage failure falls through to returning null.
        CharacterData pageContent = null;
        try {
            PageDAO pageDAO = (PageDAO) StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.PAGE);
            pageContent = pageDAO.findByPrimaryKey(publicationId, pageId);
            if (pageContent != null) {
                log.debug("Found page content: {}.", pageContent);
            } else {
                log.debug("No page content found for publicationId={} and pageId={}.", publicationId, pageId);
            }
        } catch (StorageException e) {
            // The exception is logged only, so null here can mean either "not found" or "storage
            // failed".
            log.error("A StorageException occurred while trying to get page content from storage", e);
        }
        return pageContent;
    }

    /**
     * Get page content with the given pageURI.
     *
     * @param pageTCMURI the URI of the page in the storage
     * @return a CharacterData object with the character data or null in case the pageURI cannot be
     * parsed or no content is found in the storage for the given pageURI
     */
    public CharacterData getPageContent(String pageTCMURI) {
        log.debug("Getting page content for pageURI={}.", pageTCMURI);
        try {
            TCMURI parsedPageURI = new TCMURI(pageTCMURI);
            // Uses only the publication and item ids of the parsed URI.
            return this.getPageContent(parsedPageURI.getPublicationId(), parsedPageURI.getItemId());
        } catch (ParseException e) {
            log.error("Unable to parse the given pageURI.", e);
            return null;
        }
    }
}
