package com.telmerex.storage.dao;

/**
 * Restricts an item lookup to one kind of item.
 */
public enum ItemTypeSelector {

    /**
     * Each name is used as a JPQL entity name; the item lookup puts it straight into its query
     * text.
     */
    COMPONENT("ComponentMeta"),
    PAGE("PageMeta");

    private final String entityName;

    ItemTypeSelector(String entityName) {
        this.entityName = entityName;
    }

    /**
     * @return the name of the entity that holds this kind of item
     */
    public String getEntityName() {
        return entityName;
    }
}
