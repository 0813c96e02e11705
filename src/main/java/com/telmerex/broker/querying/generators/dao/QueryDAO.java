package com.telmerex.broker.querying.generators.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.QueryResult;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.strategies.QueryNumberGenerator;
import com.telmerex.broker.querying.filter.ResultFilter;
import com.telmerex.broker.querying.generators.QueryConstructor;
import com.telmerex.broker.querying.sorting.Sorting;
import com.telmerex.storage.annotations.ReadOperation;
import com.telmerex.storage.dao.BaseDAO;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

/**
 * Defines an interface to generate HQL queries based on the provided
 * query specification
 * 
 */
public interface QueryDAO extends BaseDAO {

    /**
     * Execute a search query against the broker storage
     *
     * @param selectField the type of information we are looking for
     * @param criteria the query criteria
     * @param sorting the query sorting
     * @param resultFilter represents a query result filter
     * @return query result instance
     * @throws StorageException storage exception in case there are problems 
     * querying the broker storage
     */
    public QueryResult executeQuery(String selectField, Criteria criteria, Sorting sorting, ResultFilter resultFilter)
            throws StorageException;

    /**
     * Execute a search query against the broker storage
     *
     * @param queryConstructor the query constructor
     * @param resultFilter represents a query result filter
     * @return query result instance
     * @throws StorageException the storage exception
     */
    @ReadOperation
    public QueryResult executeQuery(QueryConstructor queryConstructor, ResultFilter resultFilter)
            throws StorageException;

    /**
     * Executes a JPQL query with the given parameters and paging.
     *
     * @param queryString the JPQL query
     * @param params the query parameters
     * @param nrResults the number of results
     * @param startPage the start page
     * @return the list of results
     * @throws StorageException storage exception
     */
    @ReadOperation
    public<T> List<T> listQuery(String queryString, Map<String, Object> params, int nrResults, int startPage)
            throws StorageException;

    /**
     * Generates a query as an instance of QueryConstructor based on the specified parameters
     *
     * @param selectField the type of information we are looking for
     * @param criteria the query criteria
     * @param sorting the query sorting
     * @return query constructor instance
     * @throws StorageException storage exception
     */
    public QueryConstructor generateQuery(String selectField, Criteria criteria, Sorting sorting) throws StorageException;

    /**
     * Generates a query as generateQuery does, drawing its join and parameter numbers from the
     * given generator, so a sub-query's names do not clash with those of the query around it.
     */
    public QueryConstructor generateQuery(String selectField, Criteria criteria, Sorting sorting,
            QueryNumberGenerator numberGenerator) throws StorageException;

    /**
     * Gets the Entity Manager.
     *
     * @return EntityManager
     */
    public EntityManager getEntityManager();

    /**
     * Gets the Storage Id
     *
     * @return String result
     */
    public String getStorageId();

    /**
     * Gets the underlying dialect
     */
    public String getDialect();
}
