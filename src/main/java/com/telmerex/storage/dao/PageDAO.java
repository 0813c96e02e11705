package com.telmerex.storage.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.data.CharacterData;

/**
 * Reads the text content of published pages.
 */
public interface PageDAO extends BaseDAO {

    /**
     * @return the page's content, or null when there is none
     */
    CharacterData findByPrimaryKey(int publicationId, int pageId) throws StorageException;
}
