package com.telmerex.taxonomies;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.services.TaxonomyService;
import com.telmerex.taxonomies.filters.CompositeFilter;
import com.telmerex.taxonomies.filters.DepthFilter;
import com.telmerex.taxonomies.filters.TaxonomyFilter;
import com.telmerex.taxonomies.formatters.TaxonomyFormatter;
import com.telmerex.taxonomies.formatters.TaxonomyHierarchyFormatter;
import com.telmerex.util.StringUtils;
import com.telmerex.util.TCMURI;

import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxonomyFactory
{
	
	private static Logger log = LoggerFactory.getLogger(TaxonomyFactory.class);
	/**
	 * The builder is static and shared by every instance, and it is created only when it is still
	 * null, so it is built at most once per successful configuration.
	 */
	private static DocumentBuilder documentBuilder;
	
	public TaxonomyFactory()
	{
		super();
		
		try
		{
			if (documentBuilder == null)
			{
				DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();		
				documentBuilder = builderFactory.newDocumentBuilder();	
				
			}
		} catch (ParserConfigurationException e)
		{
			log.error("Unable to parse Taxonomy XML because of XML Parser error", e);
		} 
	}

	/**
	 * 
	 * @param publicationURI
	 * @return The URIs of taxonomies which are published in the specified publication
	 */
	public String[] getTaxonomies(String publicationURI) {
		try
		{
			// Parse TCM URI
			TCMURI parsedPublicationURI = new TCMURI(publicationURI);

			log.debug("Retrieving all Taxonomies for publication: " + parsedPublicationURI.getItemId());
			
			TaxonomyService taxonomyService = new TaxonomyService(parsedPublicationURI.getItemId());
			// The publication ID is used both to open the service and as the lookup key, so the
			// item ID of the given URI names the publication.
			List<TCMURI> foundTaxonomies = taxonomyService.findTaxonomies(parsedPublicationURI.getItemId());
			
			// Convert the list of retrieved taxonomies
			String[] foundURIs = new String[foundTaxonomies.size()];
			for (int i = 0; i < foundTaxonomies.size(); i++)
			{				
				foundURIs[i] = foundTaxonomies.get(i).toString();				
			}
			
			return foundURIs;
		} catch (StorageException e)
		{
			log.error("Failed to retrieve all taxonomies from storage for publication: " + publicationURI, e);
		} catch (ParseException e)
		{
			log.error("Unable to retrieve all taxonomies for publicationURI, because of invalid tcm:uri", e);
		}
		// Both a storage failure and an unparseable URI return null rather than an empty array, so
		// callers must tell null apart from "no taxonomies".
		return null;
	}
	
	public Keyword getTaxonomyKeywords(String taxonomyURI)
	{		
		return getTaxonomyKeywords(taxonomyURI, new TaxonomyHierarchyFormatter(true));
	}

	public Keyword getTaxonomyKeywords(String taxonomyURI, TaxonomyFormatter taxonomyFormatter)
	{		
		// The same default filter, DepthFilter(-1, 1), is added further down whenever the caller's
		// filter holds no depth filter.
		return getTaxonomyKeywords(taxonomyURI, new DepthFilter(DepthFilter.UNLIMITED_DEPTH, DepthFilter.FILTER_DOWN), "", taxonomyFormatter);
	}
	
	public Keyword getTaxonomyKeywords(String taxonomyURI, TaxonomyFilter taxonomyFilter)
	{		
		return getTaxonomyKeywords(taxonomyURI, taxonomyFilter, "", null, new TaxonomyHierarchyFormatter(true));
	}
	
	public Keyword getTaxonomyKeywords(String taxonomyURI, TaxonomyFilter taxonomyFilter, TaxonomyFormatter taxonomyFormatter)
	{		
		return getTaxonomyKeywords(taxonomyURI, taxonomyFilter, "",  null, taxonomyFormatter);
	}
	public Keyword getTaxonomyKeywords(String taxonomyURI, TaxonomyFilter taxonomyFilter, String keywordContextURI)
	{
		return getTaxonomyKeywords(taxonomyURI, taxonomyFilter, keywordContextURI,  null, new TaxonomyHierarchyFormatter(true));	
	}
	public Keyword getTaxonomyKeywords(String taxonomyURI, TaxonomyFilter taxonomyFilter, String contextElementURI, TaxonomyFormatter taxonomyFormatter)
	{
		return getTaxonomyKeywords(taxonomyURI, taxonomyFilter, contextElementURI, null, taxonomyFormatter);	
	}

	public Keyword getTaxonomyKeywords(String taxonomyURI, TaxonomyFilter taxonomyFilter, String contextKeyword, Keyword[] selectedKeywords) {
		return getTaxonomyKeywords(taxonomyURI, taxonomyFilter, contextKeyword, selectedKeywords, new TaxonomyHierarchyFormatter(true));
	}

	/**
	 * Returns null on a parse or storage failure and also when no keywords match, so an empty
	 * result cannot be told apart from an error.
	 */
	public Keyword getTaxonomyKeywords(String taxonomyURI, TaxonomyFilter taxonomyFilter, String contextElementURI, Keyword[] selectedKeywords, TaxonomyFormatter taxonomyFormatter) {
		try {
			//Parse the provided taxonomyURI
			TCMURI parsedTaxonomyURI = new TCMURI(taxonomyURI);

			//Print message
			log.debug("Retrieving tree for Taxonomy with publicationId: " + parsedTaxonomyURI.getPublicationId() + " and taxonomyId: " + parsedTaxonomyURI.getItemId());

			//Check if the taxonomyFilter is provided
			if (taxonomyFilter != null) {
				//Check if there is a taxonomy filter available which filters by depth
				int numberOfDepthFilters = checkDepthFilters(taxonomyFilter);

				//Check if there are no depth filters found
				if (numberOfDepthFilters == 0) {
					//Create composite filter that adds the default depth filter
					CompositeFilter compositeFilter = new CompositeFilter();
					compositeFilter.addTaxonomyFilter(taxonomyFilter);
					compositeFilter.addTaxonomyFilter(new DepthFilter(DepthFilter.UNLIMITED_DEPTH, DepthFilter.FILTER_DOWN));
					taxonomyFilter = compositeFilter;
				}
			} else {
				//Default filtering by depth
				taxonomyFilter = new DepthFilter(DepthFilter.UNLIMITED_DEPTH, DepthFilter.FILTER_DOWN);
			}

			TCMURI parsedContextURI = null;
			if (StringUtils.isNotEmpty(contextElementURI)) {
				//Parse the context keyword URI
				parsedContextURI = new TCMURI(contextElementURI);
			} else {
				//If not set the parsedContextURI will set as the root TCM URI
				parsedContextURI = new TCMURI(parsedTaxonomyURI.getPublicationId(), parsedTaxonomyURI.getItemId(), parsedTaxonomyURI.getItemType(), 0);
			}

			//Create new TaxonomyService for the given publication
			TaxonomyService taxonomyService = new TaxonomyService(parsedTaxonomyURI.getPublicationId());

			//Find keywords with the following parameters
			log.debug("Retrieving taxonomy keyword with given filter");
			List<Keyword> foundKeywords = taxonomyService.findTaxonomy(parsedTaxonomyURI.getPublicationId(), parsedTaxonomyURI.getItemId(), parsedContextURI.getItemId(), parsedContextURI.getItemType(), selectedKeywords, taxonomyFilter.filterTaxonomyContext());
			log.debug("Keywords have been retrieved going to build hierarchy");
			
			//Check the number of found keywords
			if (!foundKeywords.isEmpty()) {
				//Check if the provided taxonomyFormatter is null
				if (taxonomyFormatter == null) {
					//If so use the hierarchy formatter
					taxonomyFormatter = new TaxonomyHierarchyFormatter(true);
				}

				log.debug("Starting building hierarchy");
				
				//Format the given keywords
				Keyword taxonomyElement = taxonomyFormatter.finalizeFiltering(foundKeywords);
				log.debug("Done building hierarchy");
				
				//Return the found keywords
				return taxonomyElement;
			}

		} catch (StorageException e) {
			log.error("Unable to retrieve TaxonomyTree, because of StorageException", e);
		} catch (ParseException e) {
			log.error("Unable to parse the Taxonomy URI", e);
		}
		return null;
	}
	
	/**
	 * Counts DepthFilter instances recursively, so depth filters nested in composite filters
	 * inside composites are also found.
	 */
	private int checkDepthFilters(TaxonomyFilter taxonomyFilter)
	{
		int depthCounter = 0;
		//Check if the taxonomy filter is actually a composite filter
		if (taxonomyFilter.getFilterName().equals("CompositeFilter"))
		{
			//Cast the TaxonomyFilter to the CompositeFilter
			CompositeFilter compositeFilter = (CompositeFilter)taxonomyFilter;
			
			//Iterate through the filters to find filter with class DepthFilter
			Iterator<TaxonomyFilter> filterIterator = compositeFilter.getCompositeFilters().iterator();
			while (filterIterator.hasNext())
			{				
				TaxonomyFilter childFilter = filterIterator.next();
				depthCounter += checkDepthFilters(childFilter);
			}
			
		} else if (taxonomyFilter instanceof DepthFilter) 
		{
			depthCounter++;
		}		
		return depthCounter;
	}
	
	public Keyword getTaxonomyKeyword(String keywordURI)
	{
		try
		{
			log.debug("Retrieving Keyword with KeywordURI: " + keywordURI);
			TCMURI parsedKeywordURI = new TCMURI(keywordURI);
			
			TaxonomyService taxonomyService = new TaxonomyService(parsedKeywordURI.getPublicationId());
			List<Keyword> foundKeywords = taxonomyService.findTaxonomyKeyword(parsedKeywordURI.getPublicationId(), parsedKeywordURI.getItemId(), parsedKeywordURI.getItemType());
					
			if (foundKeywords.size() > 0)
			{
				//Get first parent Keyword
				Keyword primaryKeyword = foundKeywords.get(0);
				
				//If the retrieved keyword is not on the root level, then merge additional sibblings into the hierarchy
				if (primaryKeyword.getParentKeyword() != null)
				{
					String primaryKeywordParentURI = primaryKeyword.getParentKeyword().getKeywordURI();
					
					Iterator<Keyword> keywordIterator = foundKeywords.iterator();
					while (keywordIterator.hasNext())
					{
						Keyword sibblingKeyword = keywordIterator.next();
						
						// Assumes every further result also has a parent; a root-level sibling
						// here would throw a NullPointerException.
						String sibblingKeywordParentURI = sibblingKeyword.getParentKeyword().getKeywordURI();
						
						// The parent of each result whose parent differs from the primary keyword's
						// parent is attached as an extra parent, with false passed to setParentKeyword.
						if (!sibblingKeywordParentURI.equals(primaryKeywordParentURI))
						{							
							primaryKeyword.setParentKeyword(sibblingKeyword.getParentKeyword(), false);							
						}						
					}					
				}				
				return primaryKeyword;
			} else
			{
				log.debug("No keywords found for the given Keyword URI: " + keywordURI);
			}
		} catch (ParseException e)
		{
			log.error("Unable to parse provided TCMURIs", e);
		} catch (StorageException e)
		{
			log.error("Unable to retrieve Taxonomy", e);
		}
		return null;
	}	
}
