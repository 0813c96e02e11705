/*
 * Finds, for a publication and an item type name, the configured storage that serves it, and
 * builds the matching DAO by reflection. getDAO first checks the ItemTypes Publication elements
 * with a matching Id, then the ItemTypes element itself. getDAOForStorageId then finds the Storage
 * element and picks the DAO class from DAO_CLASSES by the storage's Type and the type name.
 * File-system DAOs get their root folder, and database DAOs get a shared EntityManagerFactory. The
 * configuration and the factories are static, created on first use and kept, while a new DAO
 * object is built on every call.
 */
package com.telmerex.storage;

import com.telmerex.broker.StorageException;
import com.telmerex.configuration.Configuration;
import com.telmerex.configuration.ConfigurationException;
import com.telmerex.configuration.XMLConfigurationReader;
import com.telmerex.storage.dao.BaseDAO;
import com.telmerex.util.ReflectionUtil;
import com.telmerex.util.TelmerexReflectionException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands out the DAO that serves an item type, read from the broker configuration
 * ({@value #CONFIGURATION_FILE} on the class path). The configuration names the storages, a
 * database (Type="persistence") or a folder (Type="filesystem"), and which storage serves which
 * item type: the ItemTypes defaultStorageId, overridden by its Item elements per type mapping (and
 * optionally per item extension), and by its Publication elements per publication. Each storage is
 * created once.
 */
public final class StorageManagerFactory {

    public static final String CONFIGURATION_FILE = "broker_conf.xml";

    /**
     * These match the Storage element's Type attribute exactly. Any other value finds no entry in
     * DAO_CLASSES.
     */
    private static final String PERSISTENCE = "persistence";
    private static final String FILESYSTEM = "filesystem";
    private static final String QUERY_DAO = "com.telmerex.broker.querying.generators.dao.JPAQueryDAO";
    private static final String CACHING_QUERY_DAO = "com.telmerex.broker.querying.generators.dao.CachingQueryDAO";

    /** The DAO class that serves each type mapping, per kind of storage. */
    private static final Map<String, Map<String, String>> DAO_CLASSES = new HashMap<String, Map<String, String>>();

    static {
        // The three metadata type names all map to JPAItemDAO, so one DAO class serves items,
        // pages and components alike.
        Map<String, String> database = new HashMap<String, String>();
        String jpa = "com.telmerex.storage.persistence.";
        database.put(StorageTypeMapping.PUBLICATION, jpa + "JPAPublicationDAO");
        database.put(StorageTypeMapping.ITEM_META, jpa + "JPAItemDAO");
        database.put(StorageTypeMapping.PAGE_META, jpa + "JPAItemDAO");
        database.put(StorageTypeMapping.COMPONENT_META, jpa + "JPAItemDAO");
        database.put(StorageTypeMapping.PAGE, jpa + "JPAPageDAO");
        database.put(StorageTypeMapping.BINARY_CONTENT, jpa + "JPABinaryContentDAO");
        database.put(StorageTypeMapping.BINARY_VARIANT, jpa + "JPABinaryVariantDAO");
        database.put(StorageTypeMapping.REFERENCE_ENTRY, jpa + "JPAReferenceEntryDAO");
        database.put(StorageTypeMapping.COMPONENT_PRESENTATION, jpa + "JPAComponentPresentationDAO");
        database.put(StorageTypeMapping.COMPONENT_PRESENTATION_META, jpa + "JPAComponentPresentationMetaDAO");
        database.put(StorageTypeMapping.QUERY, QUERY_DAO);
        DAO_CLASSES.put(PERSISTENCE, database);
        Map<String, String> fileSystem = new HashMap<String, String>();
        // A file-system storage serves only component presentations. Asking it for any other type
        // ends in the StorageException below.
        fileSystem.put(StorageTypeMapping.COMPONENT_PRESENTATION, "com.telmerex.storage.filesystem.FSComponentPresentationDAO");
        DAO_CLASSES.put(FILESYSTEM, fileSystem);
    }

    private static final Logger log = LoggerFactory.getLogger(StorageManagerFactory.class);
    /**
     * Guarded by the class lock of the synchronized getConfiguration.
     */
    private static Configuration configuration;
    /**
     * Keyed by storage id, so DAOs of the same storage share one factory and its connection
     * settings.
     */
    private static final Map<String, EntityManagerFactory> entityManagerFactories = new ConcurrentHashMap<String, EntityManagerFactory>();

    private StorageManagerFactory() {
    }

    /**
     * @return the broker configuration, or null when it cannot be read
     */
    public static synchronized Configuration getConfiguration() {
        // A failed read leaves the field null, so the next call tries to read the file again
        // instead of keeping the failure.
        if (configuration == null) {
            try {
                configuration = new XMLConfigurationReader().readConfiguration(CONFIGURATION_FILE);
            } catch (ConfigurationException e) {
                log.error("Unable to read the broker configuration", e);
            }
        }
        return configuration;
    }

    /**
     * With a null extension, only Item elements without an itemExtension can match.
     */
    public static BaseDAO getDAO(int publicationId, String typeMapping) throws StorageException {
        return getDAO(publicationId, typeMapping, null);
    }

    /**
     * @param extension the item extension (such as ".html"), or null for any
     * @return the DAO of the storage that serves the type in the publication
     */
    public static BaseDAO getDAO(int publicationId, String typeMapping, String extension) throws StorageException {
        Configuration itemTypes = getItemTypes();
        // A Publication element can decide the storage through its own Item elements or its own
        // defaultStorageId. If it gives neither, the loop goes on and finally falls back to the
        // global ItemTypes.
        for (Configuration publication : itemTypes.getChildren("Publication")) {
            if (String.valueOf(publicationId).equals(publication.getAttribute("Id"))) {
                String storageId = findStorageId(publication, typeMapping, extension);
                if (storageId != null) {
                    return getDAOForStorageId(storageId, typeMapping);
                }
            }
        }
        // If the global lookup also yields null, getStorage finds no storage with that id and
        // throws.
        return getDAOForStorageId(findStorageId(itemTypes, typeMapping, extension), typeMapping);
    }

    /**
     * @return the DAO of the storage that serves the type for all publications
     */
    public static BaseDAO getDefaultDAO(String typeMapping) throws StorageException {
        // Skips the Publication overrides and uses only the global Item elements and default.
        return getDAOForStorageId(findStorageId(getItemTypes(), typeMapping, null), typeMapping);
    }

    public static BaseDAO getDAOForStorageId(String storageId, String typeMapping) throws StorageException {
        Configuration storage = getStorage(storageId);
        String type = storage.getAttribute("Type");
        Map<String, String> daoClasses = DAO_CLASSES.get(type);
        // A null map means an unknown storage Type. Example: a "filesystem" storage asked for
        // "Page" finds the map but no class, and throws below.
        String daoClass = daoClasses == null ? null : daoClasses.get(typeMapping);
        if (daoClass == null) {
            throw new StorageException("Storage " + storageId + " of type " + type + " does not serve " + typeMapping);
        }
        // No EntityManagerFactory is opened for a file-system storage. Its DAO gets only the
        // storage id and the Root folder.
        if (FILESYSTEM.equals(type)) {
            return newDAO(daoClass, new Class<?>[] {String.class, String.class}, storageId, storage.getAttribute("Root"));
        }
        EntityManagerFactory emf = getEntityManagerFactory(storageId, storage);
        if (QUERY_DAO.equals(daoClass)) {
            // The query DAO's constructor takes the storage id twice, around the factory, plus the
            // Dialect attribute. The types array must line up with these arguments one by one.
            BaseDAO queryDAO = newDAO(daoClass, new Class<?>[] {String.class, EntityManagerFactory.class, String.class, String.class},
                    storageId, emf, storageId, storage.getAttribute("Dialect"));
            // Only the exact string "true" turns on caching. The cache then wraps the plain query
            // DAO and delegates to it.
            return "true".equals(storage.getAttribute("Cached"))
                    ? newDAO(CACHING_QUERY_DAO, new Class<?>[] {BaseDAO.class}, queryDAO) : queryDAO;
        }
        return newDAO(daoClass, new Class<?>[] {String.class, EntityManagerFactory.class, String.class}, storageId, emf, storageId);
    }

    private static Configuration getItemTypes() throws StorageException {
        Configuration config = getConfiguration();
        // Only the first ItemTypes element is ever used. A missing configuration or one without
        // ItemTypes makes every lookup fail here.
        if (config == null || config.getChildren("ItemTypes").isEmpty()) {
            throw new StorageException("No ItemTypes in the broker configuration");
        }
        return config.getChildren("ItemTypes").get(0);
    }

    /**
     * @return the storage id that the node's Item elements or its defaultStorageId give the type,
     *         or null
     */
    private static String findStorageId(Configuration node, String typeMapping, String extension) {
        // The first matching Item wins, so order matters. An Item without itemExtension matches
        // any extension, including null, and hides a later Item for the same type that has an
        // extension.
        for (Configuration item : node.getChildren("Item")) {
            String itemExtension = item.getAttribute("itemExtension");
            if (typeMapping.equals(item.getAttribute("typeMapping"))
                    && (itemExtension == null || itemExtension.equals(extension))) {
                return item.getAttribute("storageId");
            }
        }
        // May be null when the node sets no default, which callers treat as not found.
        return node.getAttribute("defaultStorageId");
    }

    private static Configuration getStorage(String storageId) throws StorageException {
        Configuration config = getConfiguration();
        if (config != null) {
            for (Configuration global : config.getChildren("Global")) {
                for (Configuration storages : global.getChildren("Storages")) {
                    for (Configuration storage : storages.getChildren("Storage")) {
                        // Storage elements without an Id are skipped, so a null storageId never
                        // matches and ends in the exception below.
                        if (storage.getAttribute("Id") != null && storage.getAttribute("Id").equals(storageId)) {
                            return storage;
                        }
                    }
                }
            }
        }
        throw new StorageException("No storage configured with id " + storageId);
    }

    /**
     * The method is synchronized because the concurrent map alone cannot stop two threads from
     * each seeing no factory and both creating one for the same storage.
     */
    private static synchronized EntityManagerFactory getEntityManagerFactory(String storageId, Configuration storage)
            throws StorageException {
        EntityManagerFactory emf = entityManagerFactories.get(storageId);
        if (emf == null) {
            Map<String, String> properties = new HashMap<String, String>();
            // The storage's Url, User, Password and Dialect attributes fill in the settings given
            // to the "broker" persistence unit.
            properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
            properties.put("javax.persistence.jdbc.url", storage.getAttribute("Url"));
            properties.put("javax.persistence.jdbc.user", storage.getAttribute("User"));
            properties.put("javax.persistence.jdbc.password", storage.getAttribute("Password") == null ? "" : storage.getAttribute("Password"));
            properties.put("hibernate.dialect", storage.getAttribute("Dialect"));
            try {
                // Failures from JPA arrive as runtime exceptions and are wrapped here. Nothing is
                // cached on failure, so a later call tries again.
                emf = Persistence.createEntityManagerFactory("broker", properties);
            } catch (RuntimeException e) {
                throw new StorageException("Unable to open storage " + storageId, e);
            }
            entityManagerFactories.put(storageId, emf);
        }
        return emf;
    }

    private static BaseDAO newDAO(String daoClass, Class<?>[] types, Object... args) throws StorageException {
        try {
            // Any reflection failure, such as a class or constructor not found, becomes a
            // StorageException naming the DAO class.
            return (BaseDAO) ReflectionUtil.loadClassInstanceWithTypes(daoClass, BaseDAO.class, types, args);
        } catch (TelmerexReflectionException e) {
            throw new StorageException("Unable to create DAO " + daoClass, e);
        }
    }
}
