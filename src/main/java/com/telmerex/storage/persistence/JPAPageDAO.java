/*
 * Looks up the stored content of one page by its publication and page ids through a single-result
 * JPQL query run by the shared base DAO, and wraps the content as character data.
 */
package com.telmerex.storage.persistence;

import com.telmerex.broker.StorageException;
import com.telmerex.data.CharacterData;
import com.telmerex.storage.PageContent;
import com.telmerex.storage.dao.PageDAO;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

/**
 * Reads page content from a database storage.
 */
public class JPAPageDAO extends JPABaseDAO implements PageDAO {

    public JPAPageDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName) {
        super(storageId, entityManagerFactory, storageName);
    }

    @Override
    public CharacterData findByPrimaryKey(int publicationId, int pageId) throws StorageException {
        // The map keys must match the named parameters :publicationId and :pageId in the query
        // text.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("publicationId", publicationId);
        params.put("pageId", pageId);
        PageContent page = executeQuerySingleResult(
                "select p from PageContent p where p.publicationId = :publicationId and p.pageId = :pageId", params);
        // A page that is not found yields null; the result carries the ids the caller passed
        // rather than ids read back from the entity.
        return page == null ? null : new CharacterData(publicationId, pageId, page.getContent());
    }
}
