package com.telmerex.storage.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.ComponentPresentationMeta;

import java.util.List;

/**
 * Reads the metadata of component presentations. The finders of one presentation return null when
 * nothing matches.
 */
public interface ComponentPresentationMetaDAO extends BaseDAO {

    /**
     * Returns the component's presentation with this template, or null when there is none. The
     * publication, component and template ids together pick one presentation. The other finders
     * here narrow by component and order by template id, so a tie always resolves the same way.
     */
    ComponentPresentationMeta findByPrimaryKey(int publicationId, int componentId, int templateId) throws StorageException;

    /**
     * @return the component's presentations, by template id
     */
    List<ComponentPresentationMeta> findByComponent(int publicationId, int componentId) throws StorageException;

    /**
     * @return of the component's presentations that have a priority, the one with the greatest
     *         value; on a tie, the lowest template id
     */
    ComponentPresentationMeta getComponentPresentationWithHighestPriority(int publicationId, int componentId) throws StorageException;

    /**
     * @return of the component's presentations that have a priority, the one with the smallest
     *         value; on a tie, the lowest template id
     */
    ComponentPresentationMeta getComponentPresentationWithLowestPriority(int publicationId, int componentId) throws StorageException;

    /**
     * @return the component's presentation with exactly this priority; on a tie, the lowest
     *         template id
     */
    ComponentPresentationMeta getComponentPresentationWithPriority(int publicationId, int componentId, int priority) throws StorageException;

    /**
     * @return the component's presentation in exactly this output format; on a tie, the lowest
     *         template id
     */
    ComponentPresentationMeta getComponentPresentationWithOutputFormat(int publicationId, int componentId, String outputFormat) throws StorageException;
}
