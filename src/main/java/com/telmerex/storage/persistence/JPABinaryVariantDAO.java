/*
 * Finds binary variants by key, by publication and variant id, or by url. It builds its queries
 * from the shared SELECT prefix. Lists end with ORDER, so they come back sorted by publication,
 * binary and variant id. The single finders take only the first row, through
 * executeQuerySingleResult. orDefault maps a null variant id to the empty default before it is
 * bound.
 */
package com.telmerex.storage.persistence;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.BinaryVariant;
import com.telmerex.storage.dao.BinaryVariantDAO;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

/**
 * Reads binary variants from a database storage. A null variant id is read as the default (empty)
 * one.
 */
public class JPABinaryVariantDAO extends JPABaseDAO implements BinaryVariantDAO {

    /**
     * Each finder appends its own where clause to this prefix, so conditions must start without a
     * leading "and".
     */
    private static final String SELECT = "select v from BinaryVariant v where ";
    /**
     * Gives list results a stable order; without it the database may return rows in any order.
     */
    private static final String ORDER = " order by v.binaryVariantId.publicationId, v.binaryVariantId.binaryId,"
            + " v.binaryVariantId.variantId";

    public JPABinaryVariantDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName) {
        super(storageId, entityManagerFactory, storageName);
    }

    @Override
    public BinaryVariant findByPrimaryKey(int publicationId, int binaryId, String variantId) throws StorageException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("publicationId", publicationId);
        params.put("binaryId", binaryId);
        // Both null and "" ask for the default variant, so findByPrimaryKey(1, 5, null) and
        // findByPrimaryKey(1, 5, "") find the same row.
        params.put("variantId", orDefault(variantId));
        return executeQuerySingleResult(SELECT + "v.binaryVariantId.publicationId = :publicationId"
                + " and v.binaryVariantId.binaryId = :binaryId and v.binaryVariantId.variantId = :variantId", params);
    }

    @Override
    public List<BinaryVariant> findByPrimaryKey(int publicationId, int binaryId) throws StorageException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("publicationId", publicationId);
        params.put("binaryId", binaryId);
        return executeQueryListResult(SELECT + "v.binaryVariantId.publicationId = :publicationId"
                + " and v.binaryVariantId.binaryId = :binaryId" + ORDER, params, -1, -1);
    }

    @Override
    public List<BinaryVariant> findAllVariants(int publicationId, String variantId) throws StorageException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("publicationId", publicationId);
        params.put("variantId", orDefault(variantId));
        return executeQueryListResult(SELECT + "v.binaryVariantId.publicationId = :publicationId"
                + " and v.binaryVariantId.variantId = :variantId" + ORDER, params, -1, -1);
    }

    @Override
    public List<BinaryVariant> findByURL(String url) throws StorageException {
        return executeQueryListResult(SELECT + "v.url = :url" + ORDER,
                Collections.<String, Object>singletonMap("url", url), -1, -1);
    }

    @Override
    public BinaryVariant findByURL(int publicationId, String url) throws StorageException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("publicationId", publicationId);
        params.put("url", url);
        // No order clause is used here, so if several variants of the publication share the url,
        // the database picks the first row.
        return executeQuerySingleResult(SELECT + "v.binaryVariantId.publicationId = :publicationId and v.url = :url",
                params);
    }

    /**
     * Only null is replaced; any other id, including blanks, is passed as it is.
     */
    private static String orDefault(String variantId) {
        return variantId == null ? "" : variantId;
    }
}
