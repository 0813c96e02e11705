/*
 * Finds one variant's content by its three-part key. The lookup runs through
 * executeQuerySingleResult, so it returns null when no row matches.
 */
package com.telmerex.storage.persistence;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.BinaryContent;
import com.telmerex.storage.dao.BinaryContentDAO;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

/**
 * Reads binary content from a database storage.
 */
public class JPABinaryContentDAO extends JPABaseDAO implements BinaryContentDAO {

    /**
     * No entity manager is passed, so each query opens its own and closes it afterwards.
     */
    public JPABinaryContentDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName) {
        super(storageId, entityManagerFactory, storageName);
    }

    @Override
    public BinaryContent findByPrimaryKey(int publicationId, int binaryId, String variantId) throws StorageException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("publicationId", publicationId);
        params.put("binaryId", binaryId);
        params.put("variantId", variantId);
        // The variant id is matched exactly, so the default variant must be asked for with the
        // empty string.
        return executeQuerySingleResult("select c from BinaryContent c where c.binaryVariantId.publicationId = :publicationId"
                + " and c.binaryVariantId.binaryId = :binaryId and c.binaryVariantId.variantId = :variantId", params);
    }
}
