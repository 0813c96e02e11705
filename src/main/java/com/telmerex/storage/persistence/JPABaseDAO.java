package com.telmerex.storage.persistence;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.dao.BaseDAO;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

/**
 * Base of the DAOs that read a database storage through JPA. Each read runs on the entity manager
 * given at construction, or else on a new one that is closed afterwards.
 */
public abstract class JPABaseDAO implements BaseDAO {

    private final String storageId;
    private final EntityManagerFactory entityManagerFactory;
    /**
     * This is null unless it is given at construction. When it is set, every read shares it and it
     * is never closed here.
     */
    private final EntityManager entityManager;
    private final String storageName;

    public JPABaseDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName) {
        this(storageId, entityManagerFactory, null, storageName);
    }

    public JPABaseDAO(String storageId, EntityManagerFactory entityManagerFactory, EntityManager entityManager, String storageName) {
        this.storageId = storageId;
        this.entityManagerFactory = entityManagerFactory;
        this.entityManager = entityManager;
        this.storageName = storageName;
    }

    @Override
    public String getStorageId() {
        return storageId;
    }

    /**
     * @return true while the entity manager given at construction has an active transaction
     */
    public boolean isInTransaction() {
        // Only the manager given at construction counts. Reads on a manager made per call are
        // never reported as in a transaction.
        return entityManager != null && entityManager.isOpen() && entityManager.getTransaction().isActive();
    }

    /**
     * Runs a JPQL query.
     *
     * @param jpql the query, with named parameters
     * @param params the parameter values by name, may be null
     * @param maxResults the maximum number of results, -1 for no limit
     * @param firstResult the position of the first result, -1 for the start
     * @return the results
     */
    @SuppressWarnings("unchecked")
    protected <T> List<T> executeQueryListResult(String jpql, Map<String, Object> params, int maxResults, int firstResult)
            throws StorageException {
        // A manager made here lives for this call only.
        EntityManager em = entityManager != null ? entityManager : entityManagerFactory.createEntityManager();
        try {
            Query query = em.createQuery(jpql);
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    query.setParameter(param.getKey(), param.getValue());
                }
            }
            // -1 keeps the JPA default. Any value above -1, including 0, is applied.
            if (maxResults > -1) {
                query.setMaxResults(maxResults);
            }
            if (firstResult > -1) {
                query.setFirstResult(firstResult);
            }
            return query.getResultList();
        } catch (PersistenceException | IllegalArgumentException e) {
            // JPA raises IllegalArgumentException for invalid JPQL or for a parameter name the
            // query lacks. Both cases become a StorageException that names the storage and the
            // query.
            throw new StorageException("Unable to run query on storage " + storageName + ": " + jpql, e);
        } finally {
            // Only a manager made by this call is closed; the shared one stays open for its owner.
            if (em != entityManager) {
                em.close();
            }
        }
    }

    /**
     * Runs a JPQL query that finds at most one result.
     *
     * @return the first result, or null when there is none
     */
    protected <T> T executeQuerySingleResult(String jpql, Map<String, Object> params) throws StorageException {
        // A limit of 1 avoids getSingleResult's exceptions. No match gives null, and several
        // matches give the first one in the query's order.
        List<T> results = executeQueryListResult(jpql, params, 1, -1);
        return results.isEmpty() ? null : results.get(0);
    }
}
