package com.telmerex.storage;

import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.SecondaryTable;
import javax.persistence.Transient;

/**
 * The metadata of a published component, as stored: the item's metadata, its schema and whether
 * it is multimedia (table COMPONENT). Its categories are not mapped; the item DAO loads them.
 */
@Entity
@DiscriminatorValue("16")
@SecondaryTable(name = "COMPONENT", pkJoinColumns = {
        @PrimaryKeyJoinColumn(name = "PUBLICATION_ID", referencedColumnName = "PUBLICATION_ID"),
        @PrimaryKeyJoinColumn(name = "ITEM_REFERENCE_ID", referencedColumnName = "ITEM_REFERENCE_ID")})
public class ComponentMeta extends ItemMeta {

    // Integer, so a null SCHEMA_ID column reads as null rather than 0.
    @Column(name = "SCHEMA_ID", table = "COMPONENT")
    private Integer schemaId;

    @Column(name = "MULTIMEDIA", table = "COMPONENT")
    private boolean multimedia;

    // Transient, so JPA neither loads nor saves it; it stays null until setCategories is called.
    @Transient
    private Map<String, List<String>> categories;

    public Integer getSchemaId() {
        return schemaId;
    }

    public boolean isMultimedia() {
        return multimedia;
    }

    /**
     * @return the keyword names of each category name, or null when not loaded yet
     */
    public Map<String, List<String>> getCategories() {
        return categories;
    }

    // Stores the map itself, not a copy.
    public void setCategories(Map<String, List<String>> categories) {
        this.categories = categories;
    }
}
