package com.telmerex.content;

import com.telmerex.broker.StorageException;
import com.telmerex.data.BinaryData;
import com.telmerex.storage.BinaryContent;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.dao.BinaryContentDAO;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinaryFactory {

    private final Logger log = LoggerFactory.getLogger(BinaryFactory.class);

    /**
     * An empty variant id asks storage for the default binary rather than a named variant.
     */
    private static final String DEFAULT_VARIANT_ID = "";

    public BinaryFactory() {
    }

    /**
     * Get default binary content with the given URI.
     *
     * @param binaryURI the TCM URI for the binary in the storage
     * @return a BinaryData object which contains information on the binary
     */
    public BinaryData getBinary(String binaryURI) {
        // Returns null when the URI cannot be parsed, as well as when nothing is stored or storage
        // fails.
        log.debug("Getting default binary for binaryURI={}.", binaryURI);
        try {
            TCMURI parsedBinaryURI = new TCMURI(binaryURI);
            // Only the publication and item ids of the URI are used; any other part of it is
            // ignored.
            return this.getBinary(parsedBinaryURI.getPublicationId(), parsedBinaryURI.getItemId());
        } catch (ParseException e) {
            log.error("Unable to parse the given binaryURI.", e);
            return null;
        }
    }

    /**
     * Get binary content with the given URI and variant Id. If the given variant Id
     * equals an empty String the default binary is returned.
     *
     * @param binaryURI the TCM URI for the binary in the storage
     * @param variantId the VariantID of the binary or an empty String if the default binary is desired
     * @return a BinaryData object which contains information on the binary
     */
    public BinaryData getBinary(String binaryURI, String variantId) {
        log.debug("Getting binary for binaryURI={} and variantid={}.", binaryURI, variantId);
        try {
            TCMURI parsedBinaryURI = new TCMURI(binaryURI);
            // Parse failures are logged and turned into null, so callers cannot tell a malformed
            // URI from a missing binary.
            return this.getBinary(parsedBinaryURI.getPublicationId(), parsedBinaryURI.getItemId(), variantId);
        } catch (ParseException e) {
            log.error("Unable to parse the given binaryURI.", e);
            return null;
        }
    }

    /**
     * Get default binary content with the given publicationId and binaryId.
     *
     * @param publicationId the publication ID to which the binary belongs
     * @param binaryId      the ID of the binary
     * @return a BinaryData object which contains information on the binary.
     */
    public BinaryData getBinary(int publicationId, int binaryId) {
        log.debug("Getting default binary for publicationId={} and binaryId={}.", publicationId, binaryId);
        return this.getBinary(publicationId, binaryId, DEFAULT_VARIANT_ID);
    }

    /**
     * Get binary content with the given publicationId, binaryId and variant Id. If the given variant Id
     * equals an empty String the default binary is returned.
     *
     * @param publicationId the publication ID to which the binary belongs
     * @param binaryId      the ID of the binary
     * @param variantId     the VariantID of the binary or an empty String if the default binary is desired
     * @return a BinaryData object which contains information on the binary
     */
    public BinaryData getBinary(int publicationId, int binaryId, String variantId) {
        log.debug("Getting binary for publicationId={}, binaryId={} and variantId={}.", publicationId, binaryId, variantId);
        BinaryData binaryData;
        try {
            // The DAO is looked up per publication, so each publication may be mapped to a
            // different storage.
            BinaryContentDAO binaryContentDAO = (BinaryContentDAO) StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.BINARY_CONTENT);
            BinaryContent binaryContent = binaryContentDAO.findByPrimaryKey(publicationId, binaryId, variantId);
            if (binaryContent != null) {
                log.debug("Found binary content: {}.", binaryContent);
                // Only found content is mapped; a null from the DAO skips the mapper entirely.
                binaryData = MapperFactory.mapBinaryContent(binaryContent);
            } else {
                log.debug("No binary content was found in the storage for publicationId={}, binaryId={} and variantId={}.", publicationId, binaryId, variantId);
                binaryData = null;
            }
        } catch (StorageException e) {
            log.error("A StorageException occurred whild trying to get binary content from storage", e);
            // Storage errors are logged and swallowed; this method never throws a StorageException
            // to the caller.
            binaryData = null;
        }
        return binaryData;
    }

}
