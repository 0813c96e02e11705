/*
 * Reads component metadata for a single publication through one storage DAO. Each constructor
 * fixes the publication id and calls init, which fetches the DAO for that publication.
 * getMeta(int) then finds the component-typed item by primary key and maps it to ComponentMeta,
 * and getMeta(String) parses a URI and forwards only its item id. Storage and parse errors in the
 * getMeta methods are logged and give null.
 */
package com.telmerex.meta;

import com.telmerex.broker.StorageException;
import com.telmerex.jni.meta.IComponentMetaFactory;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.dao.ItemDAO;
import com.telmerex.storage.dao.ItemTypeSelector;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ComponentMetaFactory : Implements com.telmerex.jni.meta.IComponentMetaFactory
 */
public class ComponentMetaFactory
    implements IComponentMetaFactory {

    private static Logger log = LoggerFactory.getLogger(ComponentMetaFactory.class);

    ItemDAO itemDAO;
    /**
     * The String constructor fails, rather than leave this 0, when it cannot parse its URI.
     */
    int publicationId;

    public ComponentMetaFactory(int publicationId) {
        // init reads its argument rather than the field, so running it before the assignment does
        // not see a zero publication id.
        init(publicationId);
        this.publicationId = publicationId;
    }

    public ComponentMetaFactory(String publication) {
        try {
            TCMURI uri = new TCMURI(publication);
            this.publicationId = uri.getItemId();
            init(this.publicationId);

        }
        catch(Exception e) {
            log.error("ComponentMetaFactory: Could not parse supplied publication URI: " + publication);
            // Any exception, from parsing or from init, reaches the caller as
            // IllegalArgumentException with the original exception as its cause.
            throw new IllegalArgumentException("Could not parse supplied publication URI: " + publication, e);
        }

    }

    /**
     * Initialise based on publication id
     * @param publicationId
     */
    protected void init(int publicationId) {
        try {
            // When this throws StorageException, itemDAO stays unset (null) and the error is only
            // logged.
            itemDAO = (ItemDAO) StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.COMPONENT_META);
            log.debug("Retrieved ItemMeta DAO instance: " + itemDAO);
        }
        catch (StorageException e) {
            log.error("Unable to retrieve DAO for ItemMeta data", e);
        }
    }

    /**
     * Retrieve component info
     *
     * @param componentId items id
     * @return the ComponentMeta
     */
    public ComponentMeta getMeta(int componentId) {
        ComponentMeta component = null;
        try {
            log.debug("Started Retrieving ComponentMeta instance");
            component = (ComponentMeta) MapperFactory.mapItemMetaInstance(itemDAO.findByPrimaryKey(publicationId, componentId, ItemTypeSelector.COMPONENT));
            log.debug("Retrieved ComponentMeta instance: " + component);
        }
        catch (StorageException e) {
            log.error("ComponentMetaFactory.getInfo caught a StorageException", e);
        }
        return component;
    }

    /**
     * Retrieve component info
     *
     * @param componentId component TCMURI
     * @return the ComponentMeta
     */
    public ComponentMeta getMeta(String componentId) {
        try {
            TCMURI uri = new TCMURI(componentId);
            // Only the item id is used, so the lookup runs in this factory's publication whatever
            // publication the given URI names.
            return getMeta(uri.getItemId());
        }
        catch (ParseException e) {
            log.error("ComponentMetaFactory.getMeta could not parse URI: " + componentId);
        }
        return null;
    }

}
