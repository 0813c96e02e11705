package com.telmerex.taxonomies;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.Query;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.operators.AndCriteria;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyKeywordCriteria;
import com.telmerex.storage.services.TaxonomyService;
import com.telmerex.taxonomies.filters.TaxonomyFilter;
import com.telmerex.util.TCMURI;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxonomyRelationManager {
    private static Logger log = LoggerFactory.getLogger(TaxonomyRelationManager.class);

	/**
	 * 
	 * @param contentURI - The URI of component or page related to the taxonomy
	 * @param contextKeywords - Extra keywords for filtering the result set
	 * @param taxonomyFilter - Filter for how to filter the related taxonomy keywords
	 * @param itemType - The item type of the the item to match the taxonomy relation
	 */
	public Keyword[] getTaxonomyKeywords(String contentURI, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter, int itemType) {
		return getTaxonomyKeywords(null, contentURI, contextKeywords, taxonomyFilter, itemType);
	}
	
	/**
	 * 
	 * @param contentURIs - The URI's of components or pages related to the taxonomy - only one taxonomy relation should be used
	 * @param contextKeywords - Extra keywords for filtering the result set
	 * @param taxonomyFilter - Filter for how to filter the related taxonomy keywords
	 * @param itemType - The item type of the the item to match the taxonomy relation
	 */	
	public Keyword[] getTaxonomyKeywords(String[] contentURIs, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter, int itemType) {
		return getTaxonomyKeywords(null, contentURIs, contextKeywords, taxonomyFilter, itemType);
	}
	
	/**
	 * 
	 * @param taxonomyURI - The taxonomy to retrieve the keywords from or NULL for any taxonomy
	 * @param contentURI - The URI of component or page related to the taxonomy
	 * @param contextKeywords - Extra keywords for filtering the result set
	 * @param taxonomyFilter - Filter for how to filter the related taxonomy keywords
	 * @param itemType - The item type of the the item to match the taxonomy relation
	 */
	public Keyword[] getTaxonomyKeywords(String taxonomyURI, String contentURI, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter, int itemType) {
		return getTaxonomyKeywords(taxonomyURI, new String[] { contentURI }, contextKeywords, taxonomyFilter, itemType);
	}	
	
	/**
	 * 
	 * @param taxonomyURI - The taxonomy to retrieve the keywords from or NULL for any taxonomy
	 * @param contentURIs - The URI's of components or pages related to the taxonomy - only one taxonomy relation should be used
	 * @param contextKeywords - Extra keywords for filtering the result set
	 * @param taxonomyFilter - Filter for how to filter the related taxonomy keywords
	 * @param itemType - The item type of the the item to match the taxonomy relation
	 */
	public Keyword[] getTaxonomyKeywords(String taxonomyURI, String[] contentURIs, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter, int itemType) {
		try {
			//Check if any contentURIs are provided
			if (contentURIs != null && contentURIs.length > 0) {
				
				//Create an array to stored the parsed item ID's
				int[] contentIds = new int[contentURIs.length];
				
				int publicationId = -1;
				for (int i = 0; i < contentURIs.length; i++) {
					//Parse the contentURI
					TCMURI parsedContentURI = new TCMURI(contentURIs[i]);
					//Store the parsed item ID in the contentIds array
					contentIds[i] = parsedContentURI.getItemId();
					
					//Store the publicationId						
					publicationId = parsedContentURI.getPublicationId();
				}
				
				//Obtain the taxonomy service for the retrieved publication ID
				TaxonomyService taxonomyService = new TaxonomyService(publicationId);
				
				List<Keyword> foundKeywords = null;
				
				//Check if a TaxonomyURI has been provided
				if (taxonomyURI != null) {
					//Parse the Taxonomy URI
					TCMURI parsedTaxonomyURI = new TCMURI(taxonomyURI);					
					
					//Request from the storage the keywords based on the received content IDs
					foundKeywords = taxonomyService.findTaxonomyKeywordsByContent(publicationId, parsedTaxonomyURI.getItemId(), contentIds, itemType);
				} else {
					//Request from the storage the keywords based on the received content IDs
					foundKeywords = taxonomyService.findTaxonomyKeywordsByContent(publicationId, contentIds, itemType);
				}
				
				log.debug("Found " + foundKeywords.size() + " related Keywords to the given content URIS");
				
				//Check if a taxonomyFilter is provided
				if (taxonomyFilter != null) {
					log.debug("Applying the TaxonomyFilter, to the found filter to gain retrieve more Keywords");					
					
					//Store the found keywords in the complete list
					List<Keyword> completeKeywordList = new ArrayList<Keyword>();
					
					//Create new TaxonomyFactory instance for additional retrieval of the keywords
					TaxonomyFactory taxonomyFactory = new TaxonomyFactory();
					
					//Iterate keywords list
					Iterator<Keyword> keywordIterator = foundKeywords.iterator();
					while(keywordIterator.hasNext()) {
						//Get the next keyword
						Keyword taxonomyKeyword = keywordIterator.next();
						
						//Get the filtered taxonomy keywords						
						taxonomyKeyword = taxonomyFactory.getTaxonomyKeywords(taxonomyKeyword.getTaxonomyURI(), taxonomyFilter, taxonomyKeyword.getKeywordURI(), contextKeywords);
						
						//Check if the keyword is found
						if (taxonomyKeyword != null) {
							//Add the retrieved keyword to the following collection
							completeKeywordList.add(taxonomyKeyword);	
						}						
					}
					//Return the complete list of found keywords						
					return completeKeywordList.toArray(new Keyword[0]);
				}
				
				//Return the found keywords				
				return foundKeywords.toArray(new Keyword[0]);				
			}
			
		} catch (ParseException e) {
			log.error("Unable to retrieve Keywords, because unable to parse the passed URIS", e);
		} catch (StorageException e) {
			log.error("Unable to retrieve Keywords, because of a StorageException", e);
		}
		// Reached on empty input and on parse or storage errors alike; all of these return null
		// rather than an empty array.
		log.debug("No Keywords where found, returning nothing");		
		return null;
	}
	
	/**
	 * Method for retrieving all URIs which have been related to one or more keywords from a single taxonomy
	 * @param taxonomyKeyword - The keyword which the associated content must match 
	 * @param includeBranches - True if content related to sub keywords should be included
	 * @throws StorageException 
	 */
	public String[] getTaxonomyContent(Keyword taxonomyKeyword, boolean includeBranches) throws StorageException {
		return getTaxonomyContent(new Keyword[] { taxonomyKeyword }, includeBranches, null);
	}

	/**
	 * Method for retrieving all URIs which have been related to one or more keywords from a single taxonomy
	 * @param taxonomyKeywords - The keywords which to match the content to - keywords must be from same taxonomy
	 * @param includeBranches - True if content related to sub keywords should be included
	 * @throws StorageException 
	 */
	public String[] getTaxonomyContent(Keyword[] taxonomyKeywords, boolean includeBranches) throws StorageException {
		return getTaxonomyContent(taxonomyKeywords, includeBranches, null);
	}
	
	/**
	 * Method for retrieving all URIs which have been related to one or more keywords from a single taxonomy
	 * @param taxonomyKeyword - The keyword which the associated content must match 
	 * @param includeBranches - True if content related to sub keywords should be included
	 * @param additionalCriteria - Additional query criteria to be merged with the taxonomy keyword criteria
	 * @throws StorageException 
	 */
	public String[] getTaxonomyContent(Keyword taxonomyKeyword, boolean includeBranches, Criteria additionalCriteria) throws StorageException {
		return getTaxonomyContent(new Keyword[] { taxonomyKeyword }, includeBranches, additionalCriteria);
	}	
	
	/**
	 * Method for retrieving all URIs which have been related to one or more keywords from a single taxonomy
	 * @param taxonomyKeywords - The keywords which to match the content to - keywords must be from same taxonomy
	 * @param includeBranches - True if content related to sub keywords should be included
	 * @param additionalCriteria - Additional query criteria to be merged with the taxonomy keyword criteria
	 * @throws StorageException 
	 */
	public String[] getTaxonomyContent(Keyword[] taxonomyKeywords, boolean includeBranches, Criteria additionalCriteria) throws StorageException {		
		//Create the new taxonomy query
		Query query = new Query();
		
		log.debug("Starting to retrieve content based on keywords");
		
		//Store the taxonomy keyword criterias
		List<Criteria> keywordCriteriaList = new ArrayList<Criteria>();
		
		//Create criteria based on passed taxonomy keywords
		for (int i = 0; i < taxonomyKeywords.length; i++) {
			
			//Check if any branched relations should be included
			if (includeBranches) {
				keywordCriteriaList.add(new TaxonomyKeywordCriteria(taxonomyKeywords[i].getTaxonomyURI(), taxonomyKeywords[i].getKeywordURI(), true));
			} else {
				keywordCriteriaList.add(new TaxonomyKeywordCriteria(taxonomyKeywords[i].getTaxonomyURI(), taxonomyKeywords[i].getKeywordURI(), false));
			}
				
		}
		
		//Create new taxonomy keywords array criteria
		Criteria[] facetCriteria = keywordCriteriaList.toArray(new Criteria[0]);
		
		//Create AND criteria within the given criteria		
		Criteria taxonomyFacetCriteria = new AndCriteria(facetCriteria);
		
		//Add additional criteria (if provided) to the array
		if (additionalCriteria != null) {
			// The additional criteria join the same AND, narrowing the result further rather than
			// widening it.
			taxonomyFacetCriteria.addCriteria(additionalCriteria);
		}
		
		//Add the taxonomy facet criteria
		query.setCriteria(taxonomyFacetCriteria);
		
		//Retrieve the URIs
		return query.executeQuery();
	}
}
