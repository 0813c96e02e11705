package com.telmerex.meta;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.content.ItemTypeCriteria;
import com.telmerex.jni.meta.IPageMetaFactory;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.dao.ItemDAO;
import com.telmerex.storage.dao.ItemTypeSelector;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.taxonomies.Keyword;
import com.telmerex.taxonomies.TaxonomyRelationManager;
import com.telmerex.taxonomies.filters.TaxonomyFilter;
import com.telmerex.util.TCMURI;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @see PageMeta
 */
public class PageMetaFactory implements IPageMetaFactory {
	/**
	 * Reads page metadata for one publication. A publication URI that cannot be parsed fails the
	 * construction; a failure to fetch the DAO leaves itemDAO null, so later calls throw a
	 * NullPointerException.
	 */
	private static Logger log = LoggerFactory.getLogger(PageMetaFactory.class);

	ItemDAO itemDAO;
	int publicationId;

	public PageMetaFactory(String publicationURI) {
		try {
			TCMURI publicationTCMURI = new TCMURI(publicationURI);
			// Unlike ComponentPresentationMetaFactory, this always takes the item ID, so a
			// publication URI is expected here. A page URI would pick the page's own ID as the
			// publication.
			publicationId = publicationTCMURI.getItemId();
			init(publicationId);			
		}
		catch (Exception e) {
			log.error("PageMetaFactory: Could not parse supplied publication URI: " + publicationURI);
			throw new IllegalArgumentException("Could not parse supplied publication URI: " + publicationURI, e);
		}
	}
	
	public PageMetaFactory(int publicationId) {
		// init uses its parameter, so assigning the field afterwards does not change which DAO is
		// fetched.
		init(publicationId);
		this.publicationId = publicationId;
	}

	protected void init(int publicationId) {
		try {
			itemDAO = (ItemDAO)StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.PAGE_META);
			log.debug("Retrieved ItemMeta DAO instance: " + itemDAO);
		} catch (StorageException e) {
			log.error("Unable to retrieve DAO for ItemMeta data",e);
		}
	}

	/**
	 * Retrieve all the pages for the given taxonomy keyword.
	 *
	 * @param taxonomyKeyword         the taxonomy keywords.
	 * @param includeBranchedKeywords whether pages related to child keywords should also be returned.
	 * @return the page metas for the given keywords. This could be empty for an invalid taxonomy keyword, NEVER null.
	 * @throws StorageException When an error occurs with broker communication the broker client
	 *                          implementation will throw a store exception, see the implementation
	 *                          documentation for details
	 */
	public PageMeta[] getTaxonomyPages(Keyword taxonomyKeyword, boolean includeBranchedKeywords) throws StorageException {
		return getTaxonomyPages(new Keyword[]{taxonomyKeyword}, includeBranchedKeywords);
	}

	/**
	 * Retrieve all the pages for the given taxonomy keywords.
	 *
	 * @param taxonomyKeywords        the taxonomy keywords.
	 * @param includeBranchedKeywords whether pages related to child keywords should also be returned.
	 * @return the page metas for the given keywords. Could be empty for invalid taxonomy keywords, NEVER null.
	 * @throws StorageException When an error occurs with broker communication the broker client
	 *                          implementation will throw a store exception, see the implementation
	 *                          documentation for details
	 */
	public PageMeta[] getTaxonomyPages(Keyword[] taxonomyKeywords, boolean includeBranchedKeywords) throws StorageException {
		TaxonomyRelationManager relationManager = new TaxonomyRelationManager();
		// 64 is the page item type
		Criteria pageCriteria = new ItemTypeCriteria(64);
		// 64 restricts the taxonomy query to pages, the same type code passed in
		// getTaxonomyKeywords below.
		String[] foundPages = relationManager.getTaxonomyContent(taxonomyKeywords, includeBranchedKeywords, pageCriteria);

		List<PageMeta> pageMetas = new ArrayList<PageMeta>();
		for (String foundPage : foundPages) {
			// Each found URI is looked up by item ID within this factory's publication. Pages that
			// cannot be parsed or are missing are left out.
			PageMeta pageMeta = getMeta(foundPage);
			if (pageMeta != null) {
				pageMetas.add(pageMeta);
			}
		}

		// The result is never null; an empty array means no matches.
		return pageMetas.toArray(new PageMeta[pageMetas.size()]);
	}

	/**
     * Retrieve a list of keywords from one or more taxonomies that have been assigned to a page.
	 *
	 * @param pageURI   the public URI of the page for which the related keywords should be retrieved.
	 * @param contextKeywords  an optional list of keywords that have been assigned to to the current context of the content the taxonomies should be retrieved from, or null
	 * @param taxonomyFilter The taxonomy filter that should be used to limit what taxonomies the keywords are retrieved from.
	 * @return the Keywords that have been related to the given page and for the selected taxonomies.
	 */
	public Keyword[] getTaxonomyKeywords(String pageURI, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
		return getTaxonomyKeywords(null, new String[]{pageURI}, contextKeywords, taxonomyFilter);
	}

	/**
     * Retrieve a list of keywords from one or more taxonomies that have been related to a list of pages.
	 *
	 * @param pageURIS   the public URIs of the pages for which the related keywords should be retrieved.
	 * @param contextKeywords  an optional list of keywords that have been assigned to to the current context of the content the taxonomies should be retrieved from, or null
	 * @param taxonomyFilter The taxonomy filter that should be used to limit what taxonomies the keywords are retrieved from.
	 * @return the Keywords that have been related to the given pages and for the selected taxonomies.
	 */
	public Keyword[] getTaxonomyKeywords(String[] pageURIS, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
		return getTaxonomyKeywords(null, pageURIS, contextKeywords, taxonomyFilter);
	}


	/**
     * Retrieve a list of keywords from one or more taxonomies that have been assigned to a page.
	 *
	 * @param taxonomyURI      the public URI of the taxonomy to retrieve the keywords from.
	 * @param pageURI   the public URI of the page for which the related keywords should be retrieved.
	 * @param contextKeywords  an optional list of keywords that have been assigned to to the current context of the content the taxonomies should be retrieved from, or null
	 * @param taxonomyFilter The taxonomy filter that should be used to limit what taxonomies the keywords are retrieved from.
	 * @return the Keywords that have been related to the given page and for the selected taxonomy.
	 */
	public Keyword[] getTaxonomyKeywords(String taxonomyURI, String pageURI, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
		return getTaxonomyKeywords(taxonomyURI, new String[]{ pageURI }, contextKeywords, taxonomyFilter);
	}

	/**
	 * Retrieve a list of keywords from one or more taxonomies that have been assigned to to the given pages.
	 *
	 * @param taxonomyURI     the public URI of the taxonomy to retrieve the keywords from.
	 * @param pageURIS  the public URIs of the pages for which the related keywords should be retrieved.
	 * @param contextKeywords an optional list of keywords that have been assigned to to the current context of the content the taxonomies should be retrieved from, or null
	 * @param taxonomyFilter The taxonomy filter that should be used to limit what taxonomies the keywords are retrieved from.
	 * @return the Keywords that have been related to the given pages and for the selected taxonomy.
	 */
	public Keyword[] getTaxonomyKeywords(String taxonomyURI, String[] pageURIS, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
		TaxonomyRelationManager relationManager = new TaxonomyRelationManager();
		// 64 selects page relations, matching the page criteria used in getTaxonomyPages.
		return relationManager.getTaxonomyKeywords(taxonomyURI, pageURIS, contextKeywords, taxonomyFilter, 64);
	}

	@Override
	public PageMeta getMeta(int pageId) {
		PageMeta page = null;
		try {
			// Only a page is found, so the cast holds. A storage failure is logged and gives null,
			// the same as not found.
			page = (PageMeta) MapperFactory.mapItemMetaInstance(itemDAO.findByPrimaryKey(publicationId, pageId, ItemTypeSelector.PAGE));
		} catch (StorageException e) {
			log.error("PageMetaFactory.getMeta caught a StorageException",e);
		}
		return page;
	}

	@Override
	public PageMeta getMeta(String pageId) {
		try {
			TCMURI uri = new TCMURI(pageId);
			// Only the item ID is used; the URI's publication part is ignored.
			return getMeta(uri.getItemId());
		} catch (ParseException e) {
			log.error("PageMetaFactory.getMeta could not parse URI: " + pageId);
			return null;
		}
	}

	@Override
	public Collection<PageMeta> getMetaByURL(String urlPath) {
		Collection<PageMeta> result = new ArrayList<PageMeta>();
		
		try {
			// This lookup has no publication argument, so it can return pages from several
			// publications.
			List<com.telmerex.storage.PageMeta> foundPageMetas = itemDAO.findByPageURL(urlPath);
			
			for (com.telmerex.storage.PageMeta foundPageMeta : foundPageMetas) {
				result.add((PageMeta) MapperFactory.mapItemMetaInstance(foundPageMeta));
			}
		} catch (StorageException e) {
			// On failure the collection keeps whatever was mapped before the error.
			log.error("PageMetaFactory.getMetaByUrl(): Could not query by URL: " + urlPath + ": ", e);
		}
		
		return result;
	}


	@Override
	public PageMeta getMetaByURL(int publicationId, String urlPath) {

		PageMeta result = null;
		// Any ID below 1 (0 or negative) falls back to this factory's publication.
		if (publicationId < 1) {
			publicationId = this.publicationId;
		}

		try {
			result = (PageMeta)MapperFactory.mapItemMetaInstance(itemDAO.findByPageURL(publicationId, urlPath));
		} catch (StorageException e) {
			log.error("PageMetaFactory.getMetaByUrl(): Could not query by URL " + urlPath + " in publication " + publicationId +  ": ", e);
		}

		return result;
	}

	public PageMeta getMetaByURL(String publicationURI, String urlPath) {
		// 0 is deliberately invalid, so a URI that fails to parse still reaches the fallback to
		// this.publicationId in the overload below.
		int publicationId = 0;

		try {
			TCMURI publicationTCMURI = new TCMURI(publicationURI);
			publicationId = publicationTCMURI.getItemId();
			if (publicationId < 1 ) {
				// No valid publication ID in the URI, fall back to this factory's publication
				publicationId = this.publicationId;
			}
		} catch (ParseException pe) {
			log.error("Failed to parse publication URI: " + publicationURI, pe);
		}

		return getMetaByURL(publicationId, urlPath);
	}

}
