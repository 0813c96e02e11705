package com.telmerex.storage.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.Publication;

import java.util.List;

/**
 * Reads publications. The title, path and url finders take SQL like patterns such as example%; the key
 * finder takes the exact key.
 */
public interface PublicationDAO extends BaseDAO {

    Publication findById(int publicationId) throws StorageException;

    List<Publication> findAll() throws StorageException;

    /**
     * The title is used as a pattern as given, so a % or _ in it acts as a wildcard and can match
     * more than that literal title.
     */
    List<Publication> findByTitle(String title) throws StorageException;

    /**
     * Exact match, so a % in the key is an ordinary character here.
     */
    List<Publication> findByKey(String key) throws StorageException;

    List<Publication> findByPublicationPath(String publicationPath) throws StorageException;

    List<Publication> findByPublicationUrl(String publicationUrl) throws StorageException;

    List<Publication> findByMultimediaPath(String multimediaPath) throws StorageException;

    List<Publication> findByMultimediaUrl(String multimediaUrl) throws StorageException;
}
