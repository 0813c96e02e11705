package com.telmerex.meta;

/**
 * The metadata of a published component, as pages read it.
 */
public class ComponentMeta extends Item {

    private final Integer schemaId;
    private final boolean multimedia;
    private final Category[] categories;

    /**
     * @param component a component whose categories are loaded
     */
    public ComponentMeta(com.telmerex.storage.ComponentMeta component) {
        super(component);
        schemaId = component.getSchemaId();
        multimedia = component.isMultimedia();
        // getCategories is null until the item DAO loads them, and a null map throws
        // NullPointerException here. The map's iteration order sets the array's order.
        categories = component.getCategories().entrySet().stream()
                .map(category -> new Category(category.getKey(), category.getValue().toArray(new String[0])))
                .toArray(Category[]::new);
    }

    public Integer getSchemaId() {
        return schemaId;
    }

    public boolean isMultimedia() {
        return multimedia;
    }

    public Category[] getCategories() {
        return categories;
    }
}
