package com.telmerex.storage.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.ItemMeta;
import com.telmerex.storage.PageMeta;

import java.util.List;

/**
 * Reads the metadata of published items: pages, components and other items. The items it finds
 * come back complete, with their metadata loaded.
 */
public interface ItemDAO extends BaseDAO {

    /**
     * @return the item, or null when there is none
     */
    ItemMeta findByPrimaryKey(int publicationId, int itemId) throws StorageException;

    /**
     * @return the item if it is of the selected kind, else null
     */
    ItemMeta findByPrimaryKey(int publicationId, int itemId, ItemTypeSelector selector) throws StorageException;

    /**
     * @return the pages published at the url, in any publication
     */
    List<PageMeta> findByPageURL(String url) throws StorageException;

    /**
     * @return the page published at the url in the publication, or null when there is none
     */
    PageMeta findByPageURL(int publicationId, String url) throws StorageException;

    /**
     * Loads the metadata of an item that its entity does not map: a component's categories and
     * keywords.
     *
     * @param reload whether to read it again when it is loaded already
     */
    void loadItemMetaData(ItemMeta itemMeta, boolean reload) throws StorageException;
}
