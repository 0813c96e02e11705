package com.telmerex.storage.caching;

import com.telmerex.storage.dao.BaseDAO;
import com.telmerex.storage.dao.WrappableDAO;
import com.telmerex.storage.persistence.JPABaseDAO;

/**
 * Base of the DAOs that answer from the cache where they can and otherwise ask the DAO they wrap.
 * Inside a transaction the cache is bypassed, since it may hold what the transaction changes.
 */
public abstract class CachedBaseDAO implements WrappableDAO {

    private final BaseDAO wrappedDAO;

    public CachedBaseDAO(BaseDAO wrappedDAO) {
        this.wrappedDAO = wrappedDAO;
    }

    @Override
    public BaseDAO getWrappedDAO() {
        return wrappedDAO;
    }

    @Override
    public String getStorageId() {
        return wrappedDAO.getStorageId();
    }

    /**
     * @return false while the wrapped DAO works inside an active transaction
     */
    protected boolean isNotInTransaction() {
        // A wrapped DAO that is not a JPABaseDAO never counts as being in a transaction, so the
        // cache is always used for it.
        return !(wrappedDAO instanceof JPABaseDAO) || !((JPABaseDAO) wrappedDAO).isInTransaction();
    }
}
