package com.telmerex.storage.services;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.generators.dao.QueryDAO;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.TaxonomyItem;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.taxonomies.Keyword;
import com.telmerex.util.StringUtils;
import com.telmerex.util.TCMURI;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the taxonomies of a publication and their keywords through the query DAO of the
 * publication's storage: the places of the keywords (TaxonomyItem) and the keywords related to
 * items (RelatedKeyword). Each keyword found comes with its parent, read from the storage even
 * when the parent itself is not among the results.
 */
public class TaxonomyService {

    /**
     * Selects places TF1 of keywords, each with its parent place P (null for a root), once each:
     * the places of a context keyword under two parents share their ancestors.
     */
    private static final String PLACES_WITH_PARENT = "select distinct TF1, P from TaxonomyItem TF1 left join TaxonomyItem P"
            + " on P.publicationId = TF1.publicationId and P.taxonomyId = TF1.taxonomyId"
            + " and P.left < TF1.left and P.right > TF1.right and P.depth = TF1.depth - 1";

    /**
     * This is the publication whose storage serves every query, fixed at construction. The
     * methods' own publicationId arguments only fill query parameters.
     */
    private final int publicationId;

    public TaxonomyService(int publicationId) {
        this.publicationId = publicationId;
    }

    /**
     * @return the URIs of the publication's taxonomies
     */
    public List<TCMURI> findTaxonomies(int publicationId) throws StorageException {
        // Distinct, since a taxonomy has many rows. Only rows with a null title are counted.
        List<Integer> taxonomyIds = list("select distinct TF.taxonomyId from TaxonomyItem TF"
                + " where TF.publicationId = :publicationId and TF.title is null order by TF.taxonomyId", params(publicationId));
        List<TCMURI> result = new ArrayList<TCMURI>();
        for (Integer taxonomyId : taxonomyIds) {
            // A taxonomy URI has the category type and version 0: taxonomy 7 in publication 2
            // gives tcm:2-7-512.
            result.add(new TCMURI(publicationId, taxonomyId, Keyword.CATEGORY_TYPE, 0));
        }
        return result;
    }

    /**
     * Finds the keywords of a taxonomy that the filter keeps, ordered by their left bound.
     *
     * @param contextItemId the id of the context keyword TF (the taxonomy's id for its root)
     * @param contextItemType not used: the id alone names the context
     * @param selectedKeywords if not empty, only these keywords and the context keyword are kept
     * @param filter a condition on TF and each candidate TF1, or empty
     */
    public List<Keyword> findTaxonomy(int publicationId, int taxonomyId, int contextItemId, int contextItemType,
                                      Keyword[] selectedKeywords, String filter) throws StorageException {
        Map<String, Object> params = params(publicationId);
        params.put("taxonomyId", taxonomyId);
        params.put("contextId", contextItemId);
        // TF is the context keyword. TF1 ranges over every place in the same taxonomy, and the
        // filter and selection restrict it.
        StringBuilder jpql = new StringBuilder(PLACES_WITH_PARENT).append(", TaxonomyItem TF")
                .append(" where TF.publicationId = :publicationId and TF.taxonomyId = :taxonomyId and TF.id = :contextId")
                .append(" and TF1.publicationId = TF.publicationId and TF1.taxonomyId = TF.taxonomyId");
        // The filter text goes into the query as given. The parentheses keep an 'or' in it from
        // escaping the conditions before it.
        if (StringUtils.isNotEmpty(filter)) {
            jpql.append(" and (").append(filter).append(")");
        }
        if (selectedKeywords != null && selectedKeywords.length > 0) {
            List<Integer> selectedIds = new ArrayList<Integer>();
            for (Keyword selectedKeyword : selectedKeywords) {
                try {
                    // Only the item id of each selected URI is kept. Its publication and type are
                    // not compared.
                    selectedIds.add(new TCMURI(selectedKeyword.getKeywordURI()).getItemId());
                } catch (ParseException e) {
                    // One unparsable URI fails the whole lookup rather than being skipped.
                    throw new StorageException("Invalid keyword URI: " + selectedKeyword.getKeywordURI(), e);
                }
            }
            params.put("selectedIds", selectedIds);
            // The context keyword is kept even when it is not among the selection. The filter
            // still applies to it.
            jpql.append(" and (TF1.id in (:selectedIds) or TF1.id = TF.id)");
        }
        // Ordered by left bound, so each keyword comes after its ancestors.
        return mapPlaces(list(jpql.append(" order by TF1.left").toString(), params));
    }

    /**
     * @param itemType not used: the id alone names the keyword
     * @return every place of the keyword, ordered by left bound
     */
    public List<Keyword> findTaxonomyKeyword(int publicationId, int keywordId, int itemType) throws StorageException {
        Map<String, Object> params = params(publicationId);
        params.put("keywordId", keywordId);
        // There is no taxonomy condition, so the id alone selects the places. A keyword under two
        // parents gives one row per place.
        return mapPlaces(list(PLACES_WITH_PARENT + " where TF1.publicationId = :publicationId and TF1.id = :keywordId"
                + " order by TF1.left", params));
    }

    /**
     * @return the keywords of the taxonomy related to the items of the type, each at its first place
     */
    public List<Keyword> findTaxonomyKeywordsByContent(int publicationId, int taxonomyId, int[] itemIds, int itemType)
            throws StorageException {
        return findByContent(publicationId, taxonomyId, itemIds, itemType);
    }

    /**
     * @return the keywords of any taxonomy related to the items of the type, each at its first place
     */
    public List<Keyword> findTaxonomyKeywordsByContent(int publicationId, int[] itemIds, int itemType)
            throws StorageException {
        return findByContent(publicationId, null, itemIds, itemType);
    }

    /**
     * A null taxonomyId searches every taxonomy of the publication.
     */
    private List<Keyword> findByContent(int publicationId, Integer taxonomyId, int[] itemIds, int itemType)
            throws StorageException {
        Map<String, Object> params = params(publicationId);
        List<Integer> ids = new ArrayList<Integer>();
        for (int itemId : itemIds) {
            // Boxed into a list, because the in clause is bound to a collection.
            ids.add(itemId);
        }
        params.put("itemIds", ids);
        params.put("itemType", itemType);
        // Each related-keyword row is joined to the keyword's places, keeping only rows with a
        // null title as findTaxonomies does.
        StringBuilder jpql = new StringBuilder(PLACES_WITH_PARENT).append(", RelatedKeyword rk")
                .append(" where rk.publicationId = :publicationId and rk.itemId in (:itemIds) and rk.itemType = :itemType")
                .append(" and TF1.publicationId = rk.publicationId and TF1.taxonomyId = rk.taxonomyId and TF1.id = rk.keywordId and TF1.title is null");
        if (taxonomyId != null) {
            params.put("taxonomyId", taxonomyId);
            jpql.append(" and rk.taxonomyId = :taxonomyId");
        }
        // Keyed by keyword URI and insertion-ordered. With rows sorted by taxonomy and then left
        // bound, the first place of each keyword wins and keeps its position.
        Map<String, Keyword> firstPlaces = new LinkedHashMap<String, Keyword>();
        for (Keyword keyword : mapPlaces(list(jpql.append(" order by TF1.taxonomyId, TF1.left").toString(), params))) {
            // A keyword related to several items, or placed under several parents, arrives in
            // several rows. All but its first row are dropped.
            firstPlaces.putIfAbsent(keyword.getKeywordURI(), keyword);
        }
        return new ArrayList<Keyword>(firstPlaces.values());
    }

    /**
     * Maps rows of a place and its parent place to keywords with their parents.
     */
    private static List<Keyword> mapPlaces(List<Object[]> rows) {
        List<Keyword> keywords = new ArrayList<Keyword>();
        for (Object[] row : rows) {
            // row[0] is the place TF1 and row[1] its parent P, in the select order of
            // PLACES_WITH_PARENT. P is null for a root.
            Keyword keyword = MapperFactory.mapKeyword((TaxonomyItem) row[0]);
            // This replaces any parents and adds the keyword to the parent's children.
            keyword.setParentKeyword(MapperFactory.mapKeyword((TaxonomyItem) row[1]));
            keywords.add(keyword);
        }
        return keywords;
    }

    private static Map<String, Object> params(int publicationId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("publicationId", publicationId);
        return params;
    }

    private <T> List<T> list(String jpql, Map<String, Object> params) throws StorageException {
        // The DAO is looked up on each call for the service's own publication, not the one passed
        // to the public method.
        QueryDAO queryDAO = (QueryDAO) StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.QUERY);
        return queryDAO.listQuery(jpql, params, -1, -1);
    }
}
