package com.telmerex.storage.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.BinaryVariant;

import java.util.List;

/**
 * Reads the variants of published binaries. An empty variant id is the default variant.
 */
public interface BinaryVariantDAO extends BaseDAO {

    /**
     * @param variantId the variant id; null or empty asks for the default variant
     * @return the variant, or null when there is none
     */
    BinaryVariant findByPrimaryKey(int publicationId, int binaryId, String variantId) throws StorageException;

    /**
     * @return all variants of the binary
     */
    List<BinaryVariant> findByPrimaryKey(int publicationId, int binaryId) throws StorageException;

    /**
     * @return the variants with the variant id of every binary in the publication
     */
    List<BinaryVariant> findAllVariants(int publicationId, String variantId) throws StorageException;

    /**
     * @return the variants published at the url, in any publication
     */
    List<BinaryVariant> findByURL(String url) throws StorageException;

    /**
     * @return the variant published at the url in the publication, or null when there is none
     */
    BinaryVariant findByURL(int publicationId, String url) throws StorageException;
}
