package com.telmerex.storage.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.BinaryContent;

/**
 * Reads the bytes of published binaries.
 */
public interface BinaryContentDAO extends BaseDAO {

    /**
     * @param variantId the variant id, empty for the default variant
     * @return the variant's content, or null when there is none
     */
    BinaryContent findByPrimaryKey(int publicationId, int binaryId, String variantId) throws StorageException;
}
