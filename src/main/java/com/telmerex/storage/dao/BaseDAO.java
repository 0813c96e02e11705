package com.telmerex.storage.dao;

/**
 * A data access object of one storage.
 */
public interface BaseDAO {

    /**
     * @return the id of the storage this DAO reads
     */
    String getStorageId();
}
