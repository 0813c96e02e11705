/*
 * Reads publications from the storage with JPQL queries run by the shared base DAO: one by id, all
 * of them, those whose key equals a value, or those whose title, path or URL property matches a
 * LIKE pattern. Every list query orders its results by id, so repeated calls return the same
 * order.
 */
package com.telmerex.storage.persistence;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.Publication;
import com.telmerex.storage.dao.PublicationDAO;

import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManagerFactory;

/**
 * Reads publications from a database storage.
 */
public class JPAPublicationDAO extends JPABaseDAO implements PublicationDAO {

    public JPAPublicationDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName) {
        super(storageId, entityManagerFactory, storageName);
    }

    @Override
    public Publication findById(int publicationId) throws StorageException {
        return executeQuerySingleResult("select p from Publication p where p.id = :id",
                Collections.<String, Object>singletonMap("id", publicationId));
    }

    @Override
    public List<Publication> findAll() throws StorageException {
        // No parameters are bound, so null is passed in place of a parameter map.
        return executeQueryListResult("select p from Publication p order by p.id", null, -1, -1);
    }

    @Override
    public List<Publication> findByTitle(String title) throws StorageException {
        // The title is used as a LIKE pattern, so a value such as "News%" matches "News Site",
        // while a value without wildcards matches only equal titles.
        return findLike("title", title);
    }

    @Override
    public List<Publication> findByKey(String key) throws StorageException {
        // Unlike the other string lookups, the key is compared for equality, so any wildcard
        // characters in it are matched literally.
        return executeQueryListResult("select p from Publication p where p.key = :key order by p.id",
                Collections.<String, Object>singletonMap("key", key), -1, -1);
    }

    @Override
    public List<Publication> findByPublicationPath(String publicationPath) throws StorageException {
        return findLike("publicationPath", publicationPath);
    }

    @Override
    public List<Publication> findByPublicationUrl(String publicationUrl) throws StorageException {
        return findLike("publicationUrl", publicationUrl);
    }

    @Override
    public List<Publication> findByMultimediaPath(String multimediaPath) throws StorageException {
        return findLike("multimediaPath", multimediaPath);
    }

    @Override
    public List<Publication> findByMultimediaUrl(String multimediaUrl) throws StorageException {
        return findLike("multimediaUrl", multimediaUrl);
    }

    /**
     * Callers supply any wildcards themselves; the pattern is bound as given.
     */
    private List<Publication> findLike(String property, String pattern) throws StorageException {
        // The property name is spliced into the query text, so it must name a Publication field;
        // the callers in this class pass only fixed names.
        return executeQueryListResult("select p from Publication p where p." + property + " like :pattern order by p.id",
                Collections.<String, Object>singletonMap("pattern", pattern), -1, -1);
    }
}
