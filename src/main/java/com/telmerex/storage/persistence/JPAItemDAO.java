/*
 * Finds item metadata by key or page url. Any item found by key is then passed to
 * loadItemMetaData. That method fills in a component's categories from RelatedKeyword rows, so
 * callers get the categories already loaded. Page lookups by url return the entities as they are,
 * without that step.
 */
package com.telmerex.storage.persistence;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.ComponentMeta;
import com.telmerex.storage.ItemMeta;
import com.telmerex.storage.PageMeta;
import com.telmerex.storage.dao.ItemDAO;
import com.telmerex.storage.dao.ItemTypeSelector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

/**
 * Reads item metadata from a database storage. A component's categories and keywords are read
 * from its RelatedKeyword rows (ITEM_CATEGORIES_AND_KEYWORDS).
 */
public class JPAItemDAO extends JPABaseDAO implements ItemDAO {

    /**
     * Sorted by category, then keyword, so the map built from these rows keeps the categories and
     * each one's keywords in alphabetical order.
     */
    private static final String CATEGORIES = "select k.categoryName, k.keywordName from RelatedKeyword k"
            + " where k.publicationId = :publicationId and k.itemId = :itemId and k.itemType = :itemType"
            + " order by k.categoryName, k.keywordName";

    public JPAItemDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName) {
        super(storageId, entityManagerFactory, storageName);
    }

    @Override
    public ItemMeta findByPrimaryKey(int publicationId, int itemId) throws StorageException {
        // ItemMeta matches items of every kind, while a selector narrows the query to
        // ComponentMeta or PageMeta entities.
        return find("ItemMeta", publicationId, itemId);
    }

    @Override
    public ItemMeta findByPrimaryKey(int publicationId, int itemId, ItemTypeSelector selector) throws StorageException {
        return find(selector.getEntityName(), publicationId, itemId);
    }

    private ItemMeta find(String entityName, int publicationId, int itemId) throws StorageException {
        // The entity name is placed in the JPQL text, since JPQL cannot bind an entity name as a
        // parameter; it comes from a fixed literal or from ItemTypeSelector.
        ItemMeta item = executeQuerySingleResult("select i from " + entityName
                + " i where i.publicationId = :publicationId and i.itemId = :itemId",
                Map.of("publicationId", publicationId, "itemId", itemId));
        if (item != null) {
            // Reload is false, so a component that already has categories is not queried again.
            loadItemMetaData(item, false);
        }
        return item;
    }

    @Override
    public List<PageMeta> findByPageURL(String url) throws StorageException {
        // Map.of rejects a null value, so a null url throws NullPointerException before any query
        // runs.
        return executeQueryListResult("select p from PageMeta p where p.url = :url order by p.publicationId",
                Map.of("url", url), -1, -1);
    }

    @Override
    public PageMeta findByPageURL(int publicationId, String url) throws StorageException {
        return executeQuerySingleResult("select p from PageMeta p where p.publicationId = :publicationId and p.url = :url",
                Map.of("publicationId", publicationId, "url", url));
    }

    @Override
    public void loadItemMetaData(ItemMeta itemMeta, boolean reload) throws StorageException {
        // Reads as: not a component, or (no reload and categories already set). Pages and other
        // items are left unchanged.
        if (!(itemMeta instanceof ComponentMeta) || !reload && ((ComponentMeta) itemMeta).getCategories() != null) {
            return;
        }
        Map<String, List<String>> categories = new LinkedHashMap<String, List<String>>();
        List<Object[]> rows = executeQueryListResult(CATEGORIES, Map.of("publicationId", itemMeta.getPublicationId(),
                "itemId", itemMeta.getItemId(), "itemType", itemMeta.getItemType()), -1, -1);
        for (Object[] row : rows) {
            // Example: rows (Colors, Blue), (Colors, Red) and (Sizes, Large) give {Colors=[Blue,
            // Red], Sizes=[Large]}. With no rows, an empty but non-null map is set, so later calls
            // without reload skip the query.
            categories.computeIfAbsent((String) row[0], category -> new ArrayList<String>()).add((String) row[1]);
        }
        ((ComponentMeta) itemMeta).setCategories(categories);
    }
}
