/*
 * Takes a snapshot of an item's common stored metadata at construction: publication, id, type,
 * title and four dates. PageMeta and ComponentMeta extend it with their own fields. getURI derives
 * the item's URI from the three ids rather than storing it.
 */
package com.telmerex.meta;

import com.telmerex.storage.ItemMeta;
import com.telmerex.util.TCMURI;

import java.util.Date;

/**
 * The metadata of a published item, as pages read it.
 */
public class Item {

    private final int publicationId;
    private final int itemId;
    private final int itemType;
    private final String title;
    private final Date creationDate;
    private final Date modificationDate;
    private final Date initialPublishDate;
    private final Date lastPublishDate;

    /**
     * Reads each field once from the storage item, so the item must not be null.
     */
    public Item(ItemMeta item) {
        publicationId = item.getPublicationId();
        itemId = item.getItemId();
        itemType = item.getItemType();
        title = item.getTitle();
        creationDate = item.getCreationDate();
        modificationDate = item.getModificationDate();
        initialPublishDate = item.getInitialPublishDate();
        lastPublishDate = item.getLastPublishDate();
    }

    public int getPublicationId() {
        return publicationId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * @return the item's URI, such as tcm:1-5-64
     */
    public String getURI() {
        // Built anew on each call from the stored fields, so it always agrees with
        // getPublicationId, getItemId and getItemType.
        return new TCMURI(publicationId, itemId, itemType, 0).toString();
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
}
