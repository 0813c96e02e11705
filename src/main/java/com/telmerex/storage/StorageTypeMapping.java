package com.telmerex.storage;

/**
 * The names of the item types that a storage serves; the broker configuration maps each one to a
 * storage, and each storage kind to the DAO that reads it.
 */
public final class StorageTypeMapping {

    /**
     * These values are compared, case-sensitively, with the typeMapping attributes of the broker
     * configuration and the keys of StorageManagerFactory.DAO_CLASSES. Renaming one breaks
     * existing configuration files.
     */
    public static final String PUBLICATION = "Publication";
    public static final String ITEM_META = "ItemMeta";
    public static final String PAGE_META = "PageMeta";
    public static final String COMPONENT_META = "ComponentMeta";
    public static final String PAGE = "Page";
    public static final String BINARY_CONTENT = "BinaryContent";
    public static final String BINARY_VARIANT = "BinaryVariant";
    public static final String REFERENCE_ENTRY = "ReferenceEntry";
    public static final String COMPONENT_PRESENTATION = "ComponentPresentation";
    public static final String COMPONENT_PRESENTATION_META = "ComponentPresentationMeta";
    public static final String QUERY = "Query";

    private StorageTypeMapping() {
    }
}
