package com.telmerex.storage.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.ReferenceEntry;

import java.util.List;

/**
 * Reads which items link to which.
 */
public interface ReferenceEntryDAO extends BaseDAO {

    /**
     * @return the entries whose referenced URI is exactly the given one
     */
    List<ReferenceEntry> findByReferencedURI(String referencedURI) throws StorageException;
}
