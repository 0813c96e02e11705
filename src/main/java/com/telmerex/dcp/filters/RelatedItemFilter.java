/*
 * Finds items related to a component by shared categories and keywords. The constructor looks up
 * an item DAO and a SearchFilterHome, and match passes queries to that home. getRelatedItems loads
 * the component's metadata and builds a query from its category names and keywords. It runs match
 * on that query, loads each hit's metadata and scores the pair with getMatch, which a subclass can
 * override. Failed lookups are logged and leave the fields null, so both methods fall back to
 * empty arrays.
 */
package com.telmerex.dcp.filters;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.components.meta.SearchFilterHome;
import com.telmerex.dcp.filters.query.Query;
import com.telmerex.dcp.filters.sorting.Sorting;
import com.telmerex.meta.Category;
import com.telmerex.meta.ComponentMeta;
import com.telmerex.naming.CDInitialContextFactory;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.dao.ItemDAO;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

import javax.naming.Context;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RelatedItemFilter extends AbstractFilter {
	private static Logger log = LoggerFactory.getLogger(RelatedItemFilter.class);

    /**
     * Both stay null when a lookup in the constructor fails, and each method checks its own field
     * before use.
     */
    ItemDAO itemDAO;
    SearchFilterHome searchHome;

	public RelatedItemFilter(int publicationId) {
		super(publicationId);
		
		Context context;
        // One try covers every step in order, so a failed context creation leaves both fields
        // null, and a StorageException from getDAO also leaves searchHome null.
        try {
            context = new CDInitialContextFactory().getInitialContext(null);

            itemDAO = (ItemDAO)StorageManagerFactory.getDAO(publicationId, "ItemMeta");
            searchHome = (SearchFilterHome) context.lookup("java://comp/env/data/SearchFilter");

            log.debug("ComponentInfoFactory: Retrieved ComponentMeta instance: {}", itemDAO);
        } catch (NamingException e) {
            log.error(e.getMessage(), e);
        }catch (StorageException e) {
            log.error("Unable to retrieve Item DAO", e);
        }

	}

	@Override
	public String[] match(Query query, Sorting sorting, int maxResults) {
		// A null search home or a StorageException both give an empty array.
		if (searchHome != null){
			try {
				return searchHome.query(publicationId, query, sorting, maxResults);
			} catch (StorageException e) {
				log.error("RelatedItemFilter.match caught a StorageException", e);
			}
		}
		return new String[]{};
	}

	public RelatedItem[] getRelatedItems(int componentId, int maxResults) {
		Query query = new Query();
		Sorting sorting = new Sorting();
		// Without an item DAO, the result is an empty array, as match gives without a search home.
		if (itemDAO == null) {
			return new RelatedItem[]{};
		}
		try {
			ComponentMeta componentMeta = (ComponentMeta)MapperFactory.mapItemMetaInstance(itemDAO.findByPrimaryKey(publicationId, componentId));
			
			Category[] categories = componentMeta.getCategories();
			if (categories != null) {
				// Each category adds one category criterion by name and one keyword criterion per
				// keyword; two categories with two and one keywords add five criteria.
				for (int i=0; i<categories.length; i++) {
					query.addCriteria("category",categories[i].getName());
					String[] keywords = categories[i].getKeywords();
					if (keywords != null) {
						for (int j=0; j<keywords.length;j++) {
							query.addCriteria("keyword", keywords[j]);
						}
					}
				}
			}

			String[] matches = match(query,sorting,maxResults);

			RelatedItem[] relatedItems = new RelatedItem[matches.length];
			
			// Entries keep the order match returned, and each hit costs one URI parse and one DAO
			// lookup.
			for (int i=0; i<matches.length;i++) {
				// A ParseException or StorageException on any hit drops the items already built,
				// and the method returns an empty array.
				TCMURI matchedURI = new TCMURI(matches[i]);
				int matchedComponentId = matchedURI.getItemId();
				ComponentMeta matchedMeta = (ComponentMeta)MapperFactory.mapItemMetaInstance(itemDAO.findByPrimaryKey(publicationId, matchedComponentId));
				RelatedItemImpl ri = new RelatedItemImpl();
				ri.setComponentId(matchedComponentId);
				ri.setMatch(getMatch(componentMeta,matchedMeta));
				relatedItems[i] = ri;
			}
			return relatedItems;
		} catch (StorageException e) {
			log.error("RelatedItemFilter.match caught a StorageException", e);
		} catch (ParseException e) {
			log.error("RelatedItemFilter.match caught a ParseException", e);	
		}
		return new RelatedItem[]{};
	}

	/**
	 * Matching process. Should be overidden in implementing classes
	 * @param c1
	 * @param c2
	 * @return 0
	 */
	protected float getMatch(ComponentMeta c1, ComponentMeta c2) {
		// The base score is 0 for every pair, so each RelatedItem built here carries 0 unless a
		// subclass overrides this.
		return 0f;
	}

}
