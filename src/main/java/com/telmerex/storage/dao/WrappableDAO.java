package com.telmerex.storage.dao;

/**
 * A DAO that wraps another one (such as a caching DAO) and passes to it what it does not answer
 * itself.
 */
public interface WrappableDAO extends BaseDAO {

    /**
     * @return the DAO this one wraps
     */
    BaseDAO getWrappedDAO();
}
