/*
 * Wraps a QueryDAO and caches the results it returns, keyed by the text of each query. Both
 * executeQuery forms end in the two-argument one, which builds a key from the assembled query, its
 * parameters and the result filter. listQuery builds its own key from the JPQL text, the
 * parameters and the paging values. The cache is read and written only when isNotInTransaction
 * returns true; otherwise every call goes straight to the wrapped DAO. Query generation, the
 * dialect and the entity manager are passed through without caching.
 */
package com.telmerex.broker.querying.generators.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.QueryResult;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.strategies.QueryNumberGenerator;
import com.telmerex.broker.querying.filter.ResultFilter;
import com.telmerex.broker.querying.generators.QueryConstructor;
import com.telmerex.broker.querying.sorting.Sorting;
import com.telmerex.cache.Cache;
import com.telmerex.cache.CacheElement;
import com.telmerex.cache.CacheFactory;
import com.telmerex.storage.caching.CachedBaseDAO;
import com.telmerex.storage.dao.BaseDAO;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cached DAO for query search results. In order to work properly, an implementation of the
 * QueryDAO must be passed for delegation purposes.
 */
public class CachingQueryDAO extends CachedBaseDAO implements QueryDAO {

    private Logger log = LoggerFactory.getLogger(CachingQueryDAO.class);

    private QueryDAO wrappedDAO;
    private final Cache queryResultCache;

    /**
     * Initialize the base DAO in order to pass required parameters
     *
     * @param wrappedDAO the wrapped base dao
     */
    public CachingQueryDAO(BaseDAO wrappedDAO) {
        super(wrappedDAO);
        // The same object goes to the base class and is kept here as a QueryDAO, so a BaseDAO that
        // is not a QueryDAO fails at this cast with a ClassCastException.
        this.wrappedDAO = (QueryDAO) wrappedDAO;
        queryResultCache = CacheFactory.getInstance().getCache("com.telmerex.storage.QueryResult");
        queryResultCache.addDependency("com.telmerex.storage.ItemMeta");
    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#getDialect()
     */
    @Override
    public String getDialect() {
        return wrappedDAO.getDialect();
    }

    /**
     * Calls this class's own two-argument executeQuery rather than the wrapped DAO's, so queries
     * built from criteria also pass through the cache.
     */
    @Override
    public QueryResult executeQuery(String selectField, Criteria criteria, Sorting sorting, ResultFilter resultFilter)
            throws StorageException {
        long startTime = System.nanoTime();
        QueryConstructor queryConstructor = generateQuery(selectField, criteria, sorting);
        long endTime = System.nanoTime();
        // The logged duration is in nanoseconds.
        log.debug("Query Construction took: {}", (endTime - startTime));
        return this.executeQuery(queryConstructor, resultFilter);
    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#executeQuery(
     * com.telmerex.broker.querying.generators.QueryConstructor,
     * com.telmerex.broker.querying.filter.ResultFilter)
     */
    @Override
    public QueryResult executeQuery(QueryConstructor queryConstructor, ResultFilter resultFilter)
            throws StorageException {

        // The key is the assembled query followed by " [name:value]" for each parameter, and then
        // the filter text when a filter is given. For example, one parameter p1 of 5 and a
        // LimitFilter of 10 give a key ending in "[p1:5]LimitFilter[10]". A null filter adds
        // nothing.
        String queryKey = queryConstructor.toString();
        if (resultFilter != null) {
            queryKey += resultFilter.toString();
        }

        if (isNotInTransaction()) {
            CacheElement cacheElement = queryResultCache.getCacheElement(queryKey);
            // A placeholder counts as a miss: the wrapped DAO runs the query and its result is put
            // under the same key.
            if (cacheElement == null || cacheElement.isPlaceHolder()) {
                log.info("Query Cache miss for key: {}", queryKey);
                QueryResult result = wrappedDAO.executeQuery(queryConstructor, resultFilter);

                queryResultCache.put(queryKey, result);
                return result;
            }
            log.info("Query Cache hit for key: {}", queryKey);
            // On a hit the stored QueryResult is returned as it is, without running the query.
            return (QueryResult) cacheElement.getValue();
        }
        // Inside a transaction the cache is neither read nor written.
        return wrappedDAO.executeQuery(queryConstructor, resultFilter);

    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#generateQuery(
     * java.lang.String, com.telmerex.broker.querying.criteria.Criteria, com.telmerex.broker.querying.sorting.Sorting)
     */
    @Override
    public QueryConstructor generateQuery(String selectField, Criteria criteria, Sorting sorting)
            throws StorageException {
        // Generated queries are not cached; only executed results are.
        return wrappedDAO.generateQuery(selectField, criteria, sorting);
    }

    @Override
    public QueryConstructor generateQuery(String selectField, Criteria criteria, Sorting sorting,
            QueryNumberGenerator numberGenerator) throws StorageException {
        return wrappedDAO.generateQuery(selectField, criteria, sorting, numberGenerator);
    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#listQuery(java.
     * lang.String, java.util.Map, int, int)
     */
    @Override
    public <T> List<T> listQuery(String queryString, Map<String, Object> params, int nrResults, int startPage)
            throws StorageException {
        List<T> result;
        // The key has the form "JPQLQuery:" + query + " [name:value]" per parameter +
        // "NrResults[n]StartPage[p]", so the same query with other paging values gets its own
        // entry.
        StringBuilder stringBuilder = new StringBuilder("JPQLQuery:");
        stringBuilder.append(queryString);
        for(Map.Entry<String, Object> queryParam : params.entrySet()){
            stringBuilder.append(" [").append(queryParam.getKey()).append(":");
            stringBuilder.append(queryParam.getValue().toString()).append("]");
        }
        stringBuilder.append("NrResults[").append(nrResults).append("]");
        stringBuilder.append("StartPage[").append(startPage).append("]");

        if (isNotInTransaction()) {
            String queryKey = stringBuilder.toString();

            CacheElement cacheElement = queryResultCache.getCacheElement(queryKey);
            if (cacheElement == null || cacheElement.isPlaceHolder()) {
                result = wrappedDAO.listQuery(queryString, params, nrResults, startPage);
                queryResultCache.put(queryKey, result);
                return result;
            }
            // Unchecked cast: the value is whatever an earlier listQuery stored under this key.
            return (List<T>) cacheElement.getValue();
        }
        return wrappedDAO.listQuery(queryString, params, nrResults, startPage);
    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#getEntityManager()
     */
    @Override
    public EntityManager getEntityManager() {
        return wrappedDAO.getEntityManager();
    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#getStorageId()
     */
    @Override
    public String getStorageId() {
        // Returns the base class's storage id, not the one from the wrapped DAO's getStorageId.
        return super.getStorageId();
    }
}
