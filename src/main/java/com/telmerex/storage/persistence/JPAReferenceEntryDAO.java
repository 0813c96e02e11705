/*
 * Lists the reference entries whose referenced URI equals a given URI, which shows the items that
 * point to it. The entries are ordered by their referencing URI.
 */
package com.telmerex.storage.persistence;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.ReferenceEntry;
import com.telmerex.storage.dao.ReferenceEntryDAO;

import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManagerFactory;

/**
 * Reads references between items from a database storage.
 */
public class JPAReferenceEntryDAO extends JPABaseDAO implements ReferenceEntryDAO {

    public JPAReferenceEntryDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName) {
        super(storageId, entityManagerFactory, storageName);
    }

    @Override
    public List<ReferenceEntry> findByReferencedURI(String referencedURI) throws StorageException {
        // The URI must match exactly, since it is compared with an equals test.
        return executeQueryListResult("select r from ReferenceEntry r where r.referencedURI = :uri order by r.referencingURI",
                Collections.<String, Object>singletonMap("uri", referencedURI), -1, -1);
    }
}
