/*
 * Maps one row of the ITEMS table, keyed by publication and item id, to a read-only entity. Pages,
 * components and other items share this single table, and JPA picks the Java class for each row
 * from its ITEM_TYPE value. The getters expose identity, title and dates. The version, owner and
 * trustee fields have no getter and serve only as mapped properties.
 */
package com.telmerex.storage;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The metadata of a published item, as stored. The item type tells the kind of item: pages (64)
 * are {@link PageMeta}, components (16) {@link ComponentMeta}, and any other type is a plain
 * ItemMeta.
 */
@Entity
@Table(name = "ITEMS")
@IdClass(ItemMeta.Key.class)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "ITEM_TYPE", discriminatorType = DiscriminatorType.INTEGER)
@DiscriminatorValue("not null")
public class ItemMeta extends BaseEntity {

    @Id
    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    @Id
    @Column(name = "ITEM_REFERENCE_ID")
    private int itemId;

    /**
     * ITEM_TYPE is also the discriminator column, which JPA writes itself from the entity's class.
     * Marking it not insertable and not updatable leaves this field read-only, so the same column
     * is not mapped for writing twice.
     */
    @Column(name = "ITEM_TYPE", insertable = false, updatable = false)
    private int itemType;

    @Column(name = "TITLE")
    private String title;

    // The versions, owning publication and trustee are mapped for the query API's sort columns.
    @Column(name = "MAJOR_VERSION")
    private Integer majorVersion;

    @Column(name = "MINOR_VERSION")
    private Integer minorVersion;

    @Column(name = "OWNING_PUBLICATION_ID")
    private Integer owningPublication;

    @Column(name = "TRUSTEE")
    private Integer trustee;

    /**
     * TIMESTAMP keeps the time of day as well as the date. The three dates below are mapped the
     * same way.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "CREATION_DATE")
    private Date creationDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "MODIFICATION_DATE")
    private Date modificationDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INITIAL_PUBLICATION_DATE")
    private Date initialPublishDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "LAST_PUBLISHED_DATE")
    private Date lastPublishDate;

    public int getPublicationId() {
        return publicationId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public Date getInitialPublishDate() {
        return initialPublishDate;
    }

    public Date getLastPublishDate() {
        return lastPublishDate;
    }

    /**
     * The id of an item: its publication and its item id.
     */
    public static class Key implements Serializable {

        private int publicationId;
        private int itemId;

        @Override
        public boolean equals(Object other) {
            // Both parts must match: (1, 42) equals (1, 42) but not (2, 42), since the same item
            // id can exist in another publication.
            return other instanceof Key && ((Key) other).publicationId == publicationId && ((Key) other).itemId == itemId;
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, so keys that are equal also hash alike.
            return Objects.hash(publicationId, itemId);
        }
    }
}
