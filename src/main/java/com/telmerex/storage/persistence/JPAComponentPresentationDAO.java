/*
 * Finds a presentation's content by publication, component and template ids alone. The type
 * argument does not enter the query, because all output formats are kept in one table. One row at
 * most is read, and null is returned when none matches.
 */
package com.telmerex.storage.persistence;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.ComponentPresentation;
import com.telmerex.storage.dao.ComponentPresentationDAO;
import com.telmerex.storage.util.ComponentPresentationTypeEnum;

import java.util.Map;

import javax.persistence.EntityManagerFactory;

/**
 * Reads component presentation content from a database storage, which holds every output format in
 * one table.
 */
public class JPAComponentPresentationDAO extends JPABaseDAO implements ComponentPresentationDAO {

    public JPAComponentPresentationDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName) {
        super(storageId, entityManagerFactory, storageName);
    }

    @Override
    public ComponentPresentation getComponentPresentation(int publicationId, int componentId, int templateId,
                                                          ComponentPresentationTypeEnum type) throws StorageException {
        // Map.of gives an immutable map; that is enough because executeQueryListResult only reads
        // the parameters. Ints are boxed, so none can be null.
        return executeQuerySingleResult("select c from ComponentPresentation c where c.publicationId = :publicationId"
                + " and c.componentId = :componentId and c.templateId = :templateId",
                Map.of("publicationId", publicationId, "componentId", componentId, "templateId", templateId));
    }
}
