package com.telmerex.storage.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.ComponentPresentation;
import com.telmerex.storage.util.ComponentPresentationTypeEnum;

/**
 * Reads the content of component presentations.
 */
public interface ComponentPresentationDAO extends BaseDAO {

    /**
     * @param type the presentation's type, from its output format
     * @return the presentation's content, or null when the storage has none
     */
    ComponentPresentation getComponentPresentation(int publicationId, int componentId, int templateId,
                                                   ComponentPresentationTypeEnum type) throws StorageException;
}
