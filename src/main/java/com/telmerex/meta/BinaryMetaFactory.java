package com.telmerex.meta;

import com.telmerex.broker.StorageException;
import com.telmerex.jni.meta.IBinaryMetaFactory;
import com.telmerex.storage.BinaryVariant;
import com.telmerex.storage.ReferenceEntry;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.dao.BinaryVariantDAO;
import com.telmerex.storage.dao.ReferenceEntryDAO;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.util.TCDURI;
import com.telmerex.util.TCMURI;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lets the developer retrieve <code>{@link com.telmerex.meta.BinaryMeta}</code>
 * instances for binaries and their variants.
 */
public class BinaryMetaFactory implements IBinaryMetaFactory
{
    private static Logger log = LoggerFactory.getLogger(BinaryMetaFactory.class);

    /**
     * Determines all pages that reference the specified binary.
     *
     * @param binaryURI the binary URI
     * @return the list of found pages for the binary URI, in the form of <code>TCMURI</code>
     * @throws com.telmerex.broker.StorageException
     */
    public String[] findAllReferencingPages(String binaryURI) throws StorageException {
        // A null variant id is passed on to the variant overload.
        return findAllReferencingPages(binaryURI, null);

    }


    /**
     * Determines all pages that reference the specified binary variant.
     *
     * @param binaryURI the binary URI
     * @param variantId the variant id
     * @return the list of found pages for the binary URI, in the form of <code>TCMURI</code>
     * @throws com.telmerex.broker.StorageException
     */
    public String[] findAllReferencingPages(String binaryURI, String variantId) throws StorageException {
        log.debug("Starting to look for all referencing pages for binary URI: {}", binaryURI);
        List<String> foundReferences = new ArrayList<String>();
        TCMURI tcmURI = null;
        try {
            tcmURI = new TCMURI(binaryURI);
            //the referenced URI is the URI to binary + variant in the form of
            //tcm:publication-tcd:multimediabinary-variant.
            TCDURI tcdURI = new TCDURI(tcmURI.getPublicationId(),
                     481036337168L,
                     tcmURI.getItemId(),
                     variantId );
            //finds the list of items that reference
            ReferenceEntryDAO referenceEntryDAO = (ReferenceEntryDAO)StorageManagerFactory.getDAO(tcmURI.getPublicationId(), StorageTypeMapping.REFERENCE_ENTRY);
            // Matching uses the string form of the TCDURI, so its toString output has to equal the
            // stored referenced URI exactly.
            List<ReferenceEntry> foundRefs = referenceEntryDAO.findByReferencedURI(tcdURI.toString());
            log.debug("Number of referencing pages found: {}", foundRefs.size());

            for (ReferenceEntry ref : foundRefs) {
                //create the telmerex URI for the referencing item.
                TCDURI referencingTCDURI = new TCDURI(ref.getReferencingURI());
                // Item id and type are cast from long to int and the version is fixed at 0, so the
                // returned URIs carry no version.
                TCMURI referencingTCMURI = new TCMURI(referencingTCDURI.getPublicationId(), (int)referencingTCDURI.getItemId(), (int)referencingTCDURI.getItemType(), 0);

                foundReferences.add(referencingTCMURI.toString());
                log.debug("Adding a found referencing page to the list: {}", referencingTCMURI.toString());
            }
        } catch (ParseException e) {
            log.error("BinaryMetaFactory.findAllReferencingPages could not parse Binary URI: " + binaryURI);
        }
        // Always returns an array, never null; it is empty when there are no results or parsing
        // failed.
        return foundReferences.toArray(new String[0]);

    }

    public BinaryMeta getMeta(String binaryURI) {
        return getMeta(binaryURI, null);
    }


    /**
     * Retrieves the information about the binary variant.
     *
     * @param binaryURI the binary URI
     * @param variantId the variant id
     * @return an object instance of binary meta
     */
    public BinaryMeta getMeta(String binaryURI, String variantId) {

        BinaryVariantDAO binaryVariantDAO;
        // Both failure paths return null, so callers cannot tell a parse error from a storage
        // error or a missing variant.
        try {
            TCMURI tcmURI = new TCMURI(binaryURI);
            binaryVariantDAO = (BinaryVariantDAO) StorageManagerFactory.getDAO(tcmURI.getPublicationId(), StorageTypeMapping.BINARY_VARIANT);
            BinaryVariant binaryVariant = binaryVariantDAO.findByPrimaryKey(tcmURI.getPublicationId(),
                    tcmURI.getItemId(), variantId);
            log.debug("BinaryMetaFactory: Retrieved BinaryMeta instance: getMeta('{},{}' == {})",
                    new Object[]{binaryURI, variantId, binaryVariant});
            // If no variant is found, what the call returns depends on how MapperFactory handles a
            // null input.
            return MapperFactory.mapBinaryMeta(binaryVariant);
        } catch (StorageException e) {
            log.error("BinaryMetaFactory.getInfo caught a StorageException", e);
            return null;
        } catch (ParseException e) {
            log.error("BinaryMetaFactory.getMeta could not parse URI: {}", binaryURI);
        }
        return null;
    }

    /**
     * Retrieves the Info instances belonging to all variants of a multimedia binary.
     *
     * @param binaryURI the binary URI
     * @return an array of BinaryMeta objects containing the meta data for all binary variants
     */
    public BinaryMeta[] getMetas(String binaryURI) {

        List<BinaryMeta> result = new ArrayList<BinaryMeta>();
        // Any failure leaves the result empty or partly filled; the method never returns null.
        try {
            TCMURI tcmURI = new TCMURI(binaryURI);
            BinaryVariantDAO binaryVariantDAO = (BinaryVariantDAO) StorageManagerFactory.getDAO(tcmURI.getPublicationId(), StorageTypeMapping.BINARY_VARIANT);
            // Without a variant id, this overload returns every variant of the binary.
            List<BinaryVariant> binaryVariants = binaryVariantDAO.findByPrimaryKey(
                    tcmURI.getPublicationId(), tcmURI.getItemId());
            for (BinaryVariant binaryVariant : binaryVariants) {
                result.add(MapperFactory.mapBinaryMeta(binaryVariant));
            }
        } catch (ParseException e) {
            log.error("BinaryMetaFactory.getMetas could not parse URI: {}", binaryURI);
        } catch (StorageException e) {
            log.error("BinaryMetaFactory.getMetas() caught a storageexception {}", binaryURI);
        }
        return result.toArray(new BinaryMeta[0]);
    }

    /**
     * Retrieves all binaries of the publication with the given variant. Returns an empty array on error.
     *
     * @param publicationId the publication id
     * @param variantId the variant id
     * @return an array of all the BinaryMeta variants
     */
    public BinaryMeta[] getVariants(int publicationId, String variantId) {

        List<BinaryMeta> result = new ArrayList<BinaryMeta>();

        BinaryVariantDAO binaryVariantDAO;
        try {
            binaryVariantDAO = (BinaryVariantDAO) StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.BINARY_VARIANT);
            List<BinaryVariant> binaryVariants = binaryVariantDAO.findAllVariants(publicationId, variantId);

            for (BinaryVariant binaryVariant : binaryVariants) {
                result.add(MapperFactory.mapBinaryMeta(binaryVariant));
            }
        } catch (StorageException se) {
            log.error("BinaryMetaFactory.getVariants() caught a storageexception " +
                    "getVariants(" + publicationId + ", " + variantId + ")");
        }
        return result.toArray(new BinaryMeta[0]);
    }

    /**
     * Retrieves all binaries of the publication with the given variant. Returns an empty array on error.
     *
     * @param publicationURI the publication URI
     * @param variantId the variant id
     * @return an array of all the BinaryMeta variants
     */
    public BinaryMeta[] getVariants(String publicationURI, String variantId) {
        // The publication is the item id of the publication URI.
        try {
            TCMURI parsedUri = new TCMURI(publicationURI);
            return getVariants(parsedUri.getItemId(), variantId);
        } catch (ParseException pe) {
            log.error("BinaryMetaFactory.getVariants() caught a ParseException for uri: " + publicationURI);
            return new BinaryMeta[0];
        }
    }

    /**
     * Searches the default DAO across publications, so one path can match binaries in several
     * publications.
     */
    public Collection<BinaryMeta> getMetaByURL(String urlPath) {
        Collection<BinaryMeta> result = new ArrayList<BinaryMeta>();
        BinaryVariantDAO binaryVariantDAO;

        try {
            binaryVariantDAO = (BinaryVariantDAO)StorageManagerFactory.getDefaultDAO(StorageTypeMapping.BINARY_VARIANT);
            List<BinaryVariant> binaryVariants = binaryVariantDAO.findByURL(urlPath);

            for (BinaryVariant binaryVariant : binaryVariants) {
                result.add(MapperFactory.mapBinaryMeta(binaryVariant));
            }
        } catch (StorageException e) {
            log.error("BinaryMetaFactory.getMetaByUrl(): Could not query by URL: " + urlPath + ": ", e);
        }
        return result;
    }

    /**
     * Finds the binary with the given URL in the publication.
     * Returns null if the binary is not found.
     *
     * @param publicationId
     * @param urlPath
     * @return binary meta
     */
    public BinaryMeta getMetaByURL(int publicationId, String urlPath) {
        log.debug("Finding binary by url " + publicationId + " ," + urlPath);
        BinaryVariantDAO binaryVariantDAO;

        try {
            binaryVariantDAO = (BinaryVariantDAO)StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.BINARY_VARIANT);
            BinaryVariant binaryVariant = binaryVariantDAO.findByURL(publicationId, urlPath);
            // A missing binary returns null before the debug line, which would otherwise
            // dereference the variant.
            if (binaryVariant == null) {
                return null;
            }
            log.debug("BinaryMetaFactory: Retrieved BinaryMeta instance: " + binaryVariant.getBinaryVariantId().getBinaryId());
            return MapperFactory.mapBinaryMeta(binaryVariant);
        } catch (StorageException e) {
            log.error("BinaryMetaFactory.getMetaByUrl(): Could not query by URL " + urlPath + " in publication " + publicationId + ": ", e);
            return null;
        }
    }

    public BinaryMeta getMetaByURL(String publicationURI, String urlPath) {
        log.debug("Finding binary by url for publication:" + publicationURI + " and urlPath: " + urlPath);
        try {
            TCMURI publicationTCMURI = new TCMURI(publicationURI);
            return getMetaByURL(publicationTCMURI.getItemId(), urlPath);
        } catch (ParseException e) {
            log.error("A ParseException occurred in 'new TCMURI(componentURI)'", e);
            return null;
        }
    }

}
