/*
 * Finds component presentation metadata for one component, with extra conditions and orderings
 * appended to the shared BY_COMPONENT filter. The params helper supplies the publication and
 * component parameters, and callers add whatever else their condition needs. The single-result
 * finders sort first and then take the top row. Ties are broken by the lowest template id.
 */
package com.telmerex.storage.persistence;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.ComponentPresentationMeta;
import com.telmerex.storage.dao.ComponentPresentationMetaDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

/**
 * Reads component presentation metadata from a database storage.
 */
public class JPAComponentPresentationMetaDAO extends JPABaseDAO implements ComponentPresentationMetaDAO {

    /**
     * Ends without an order clause, so callers can still add "and" conditions before any ordering.
     */
    private static final String BY_COMPONENT = "select m from ComponentPresentationMeta m"
            + " where m.publicationId = :publicationId and m.componentId = :componentId";

    public JPAComponentPresentationMetaDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName) {
        super(storageId, entityManagerFactory, storageName);
    }

    @Override
    public ComponentPresentationMeta findByPrimaryKey(int publicationId, int componentId, int templateId) throws StorageException {
        // params returns a mutable HashMap so the template id can be added; an immutable Map.of
        // would throw here.
        Map<String, Object> params = params(publicationId, componentId);
        params.put("templateId", templateId);
        return executeQuerySingleResult(BY_COMPONENT + " and m.templateId = :templateId", params);
    }

    @Override
    public List<ComponentPresentationMeta> findByComponent(int publicationId, int componentId) throws StorageException {
        return executeQueryListResult(BY_COMPONENT + " order by m.templateId", params(publicationId, componentId), -1, -1);
    }

    @Override
    public ComponentPresentationMeta getComponentPresentationWithHighestPriority(int publicationId, int componentId) throws StorageException {
        // Rows without a priority are excluded. Example: priorities 300 on template 20, 300 on
        // template 10 and 100 on template 5 give template 10; the lowest-priority finder gives
        // template 5.
        return executeQuerySingleResult(BY_COMPONENT + " and m.priority is not null order by m.priority desc, m.templateId",
                params(publicationId, componentId));
    }

    @Override
    public ComponentPresentationMeta getComponentPresentationWithLowestPriority(int publicationId, int componentId) throws StorageException {
        return executeQuerySingleResult(BY_COMPONENT + " and m.priority is not null order by m.priority, m.templateId",
                params(publicationId, componentId));
    }

    @Override
    public ComponentPresentationMeta getComponentPresentationWithPriority(int publicationId, int componentId, int priority) throws StorageException {
        Map<String, Object> params = params(publicationId, componentId);
        params.put("priority", priority);
        // Sorting by template id makes the choice among equal priorities fixed instead of left to
        // the database.
        return executeQuerySingleResult(BY_COMPONENT + " and m.priority = :priority order by m.templateId", params);
    }

    @Override
    public ComponentPresentationMeta getComponentPresentationWithOutputFormat(int publicationId, int componentId, String outputFormat) throws StorageException {
        Map<String, Object> params = params(publicationId, componentId);
        params.put("outputFormat", outputFormat);
        // Output formats are compared by the database's string equality, so case sensitivity
        // follows its collation.
        return executeQuerySingleResult(BY_COMPONENT + " and m.outputFormat = :outputFormat order by m.templateId", params);
    }

    /**
     * Binds only the two parameters that BY_COMPONENT names; any extra key must match a parameter
     * in the appended clause.
     */
    private static Map<String, Object> params(int publicationId, int componentId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("publicationId", publicationId);
        params.put("componentId", componentId);
        return params;
    }
}
