package com.telmerex.meta;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.dao.PublicationDAO;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless lookups of publication metadata via the default PUBLICATION DAO. Each call fetches the
 * DAO again, so no DAO is cached here.
 */
public class PublicationMetaFactory  {
    private Logger log = LoggerFactory.getLogger(PublicationMetaFactory.class);

    /**
     * Retrieve a PublicationMeta object given an publication id
     *
     * @param publicationId  The id of the publication to retrieve
     * @return The PublicationMeta (null if not found)
     * @throws com.telmerex.broker.StorageException
     *          When an error occurs with broker communication the broker client implementation will throw a store
     *          exception, see the implementation documentation for details
     */
    public PublicationMeta getMeta(int publicationId) throws com.telmerex.broker.StorageException {
        // Storage errors propagate to the caller rather than being logged, unlike the page and
        // component factories.
        PublicationDAO publicationDAO = (PublicationDAO)StorageManagerFactory.getDefaultDAO(StorageTypeMapping.PUBLICATION);
        return MapperFactory.mapPublication(publicationDAO.findById(publicationId));
    }

    /**
     * Retrieve a PublicationMeta object given an publication uri
     *
     * @param publicationUri  The uri of the publication to retrieve
     * @return The PublicationMeta (null if not found)
     * @throws com.telmerex.broker.StorageException
     *          When an error occurs with broker communication the broker client implementation will throw a store
     *          exception, see the implementation documentation for details
     */
    public PublicationMeta getMeta(String publicationUri) throws com.telmerex.broker.StorageException {
        try {
            TCMURI parsedPublicationUri = new TCMURI(publicationUri);
            // The item ID of the URI is taken as the publication ID. A parse error gives null, the
            // same result as a missing publication.
            return getMeta(parsedPublicationUri.getItemId());
        } catch (ParseException e) {
            log.error("PublicationUri was not a valid TcmUri", e);
            return null;
        }
    }

    /**
     * Retrieve an array of PublicationMeta objects for all publications with a given publication title matching the
     * filter
     *
     * @param title The filter to use for the title property, e.g. example%
     * @return An array of PublicationMeta (array empty if none found)
     * @throws StorageException When an error occurs with broker communication the broker client implementation
     *                          will throw a store exception, see the implementation documentation for details
     */
    public PublicationMeta[] getMetaByTitle(String title) throws StorageException {
        PublicationDAO publicationDAO = (PublicationDAO)StorageManagerFactory.getDefaultDAO(StorageTypeMapping.PUBLICATION);
        // The title is passed to the DAO unchanged, so wildcard patterns such as example% depend
        // on the DAO's matching.
        return MapperFactory.mapPublications(publicationDAO.findByTitle(title));
    }

    /**
     * Retrieve an array of PublicationMeta objects for all publications with the given key
     *
     * @param key The publication key to search for
     * @return An array of PublicationMeta
     * @throws com.telmerex.broker.StorageException
     *          When an error occurs with broker communication the broker client implementation will throw a store
     *          exception, see the implementation documentation for details
     */
    public PublicationMeta[] getMetaByKey(String key) throws StorageException {
        PublicationDAO publicationDAO = (PublicationDAO)StorageManagerFactory.getDefaultDAO(StorageTypeMapping.PUBLICATION);
        // Unlike the other finders, no empty-array guarantee is stated here; the result is
        // whatever mapPublications returns.
        return MapperFactory.mapPublications(publicationDAO.findByKey(key));
    }

    /**
     * Retrieve an array of PublicationMeta objects for all publications with a given publication path matching the
     * filter
     *
     * @param publicationPath The publication path filter to use for the search condition, e.g. example%
     * @return An array of PublicationMeta (array empty if none found)
     * @throws com.telmerex.broker.StorageException
     *          When an error occurs with broker communication the broker client implementation will throw a store
     *          exception, see the implementation documentation for details
     */
    public PublicationMeta[] getMetaByPublicationPath(String publicationPath) throws StorageException {
        PublicationDAO publicationDAO = (PublicationDAO)StorageManagerFactory.getDefaultDAO(StorageTypeMapping.PUBLICATION);
        return MapperFactory.mapPublications(publicationDAO.findByPublicationPath(publicationPath));
    }

    /**
     * Retrieve an array of PublicationMeta objects for all publications with a given publication url matching the filter
     *
     * @param publicationUrl The publication url filter to use for the search condition, e.g. example%
     * @return An array of PublicationMeta (array empty if none found)
     * @throws com.telmerex.broker.StorageException
     *          When an error occurs with broker communication the broker client implementation will throw a store
     *          exception, see the implementation documentation for details
     */
    public PublicationMeta[] getMetaByPublicationUrl(String publicationUrl) throws StorageException{
        PublicationDAO publicationDAO = (PublicationDAO)StorageManagerFactory.getDefaultDAO(StorageTypeMapping.PUBLICATION);
        return MapperFactory.mapPublications(publicationDAO.findByPublicationUrl(publicationUrl));
    }

    /**
     * Retrieve an array of PublicationMeta objects for all publications with a given multimedia path matching the filter
     *
     * @param multimediaPath The multimedia path filter to use for the search condition, e.g. example%
     * @return An array of PublicationMeta (array empty if none found)
     * @throws com.telmerex.broker.StorageException
     *          When an error occurs with broker communication the broker client implementation will throw a store
     *          exception, see the implementation documentation for details
     */
    public PublicationMeta[] getMetaByMultimediaPath(String multimediaPath) throws StorageException {
        PublicationDAO publicationDAO = (PublicationDAO)StorageManagerFactory.getDefaultDAO(StorageTypeMapping.PUBLICATION);
        return MapperFactory.mapPublications(publicationDAO.findByMultimediaPath(multimediaPath));
    }

    /**
     * Retrieve an array of PublicationMeta objects for all publications with a given multimedia url matching the filter
     *
     * @param multimediaUrl The multimedia url filter to use for the search condition, e.g. example%
     * @return An array of PublicationMeta (array empty if none found)
     * @throws com.telmerex.broker.StorageException
     *          When an error occurs with broker communication the broker client implementation will throw a store
     *          exception, see the implementation documentation for details
     */
    public PublicationMeta[] getMetaByMultimediaUrl(String multimediaUrl) throws com.telmerex.broker.StorageException {
        PublicationDAO publicationDAO = (PublicationDAO)StorageManagerFactory.getDefaultDAO(StorageTypeMapping.PUBLICATION);
        return MapperFactory.mapPublications(publicationDAO.findByMultimediaUrl(multimediaUrl));
    }

    /**
     * Retrieve an array of all PublicationMeta objects in the store, an empty array is return if none found.
     *
     * @return An array of PublicationMeta (array empty if none found)
     * @throws com.telmerex.broker.StorageException
     *          When an error occurs with broker communication the broker client implementation will throw a store
     *          exception, see the implementation documentation for details
     */
    public PublicationMeta[] getAllMeta() throws com.telmerex.broker.StorageException {
        PublicationDAO publicationDAO = (PublicationDAO)StorageManagerFactory.getDefaultDAO(StorageTypeMapping.PUBLICATION);
        // Each call loads every publication, so the cost grows with the size of the store.
        return MapperFactory.mapPublications(publicationDAO.findAll());
    }
}
