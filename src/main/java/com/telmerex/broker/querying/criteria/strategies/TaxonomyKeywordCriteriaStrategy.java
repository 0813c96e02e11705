/*
 * Restricts items to those carrying a specific taxonomy keyword, identified by keyword, taxonomy
 * and publication ids, and optionally to those carrying any keyword nested beneath it. getWhere
 * returns an empty string, without registering parameters, when any of the three ids is -1;
 * getFrom still returns its aliases in that case. Both methods branch on includeKeywordBranches
 * and must be given the same join string.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyKeywordCriteria;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Criteria strategy for matching keyword
 * 
 *
 */
public class TaxonomyKeywordCriteriaStrategy extends ICriteriaStrategy {

	private static Logger log = LoggerFactory.getLogger(TaxonomyKeywordCriteriaStrategy.class);
	private TaxonomyKeywordCriteria criteria;
	
	/**
	 * Takes Criteria object and QueryNumberGenerator object to generate strategy
	 * 
	 * @param   taxonomyKeywordCriteria is criteria that has all necessary information needed for strategy
	 * @param 	joinNumberGenerator QueryNumberGenerator unique to criteria query being processed
	 * 
	 */
	public TaxonomyKeywordCriteriaStrategy(Criteria taxonomyKeywordCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
		super(joinNumberGenerator);
		// The type is checked with instanceof, so subclasses of TaxonomyKeywordCriteria are
		// accepted as well.
		if(taxonomyKeywordCriteria instanceof TaxonomyKeywordCriteria){
			this.criteria = (TaxonomyKeywordCriteria)taxonomyKeywordCriteria;
		}else{
			throw new CriteriaException("criteria type is not TaxonomyKeywordCriteria");
		}
	}

	/**
	 * Implementation for interface method.
	 */
	@Override
	public String getFrom(String joinString) {
		StringBuffer joinBuilder = new StringBuffer("");
		if(criteria.isIncludeKeywordBranches()){
			// Branch mode declares TF for the requested keyword and TF1 for whichever keyword node
			// the item's RelatedKeyword row references.
			joinBuilder.append(", TaxonomyItem as ").append(joinString).append("TF");
			joinBuilder.append(", TaxonomyItem as ").append(joinString).append("TF1");
			joinBuilder.append(", RelatedKeyword as ").append(joinString).append(" ");
		}else{
			joinBuilder.append(",RelatedKeyword as ").append(joinString).append(" ");		
		}
		
		return joinBuilder.toString();
	}
	
	/**
	 * Implementation for interface method.
	 */
	@Override
	public String getWhere(String joinString) {
		
		StringBuffer criteriaBuilder = new StringBuffer("");		
		
		// A value of -1 in any id is treated as unset: the condition is skipped and only a debug
		// line is logged.
		if(criteria.getKeywordId()==-1 || criteria.getTaxonomyId()==-1 || criteria.getPublicationId()==-1){
			log.debug("Invalid keywordCriteria, skipping it");
		}else{
			String keywordParamId = putParam("keywordid", criteria.getKeywordId());
			String taxonomyParamId = putParam("taxonomyid", criteria.getTaxonomyId());
			String publicationParamId = putParam("publicationid", criteria.getPublicationId());
			
			if(criteria.isIncludeKeywordBranches()){
				// TF is pinned to the item's publication, and TF1 to TF's taxonomy and
				// publication, which keeps the range test inside one tree.
				criteriaBuilder.append(joinString).append("TF.publicationId=im.publicationId AND ");				
				criteriaBuilder.append(joinString).append("TF1.taxonomyId=").append(joinString).append("TF.taxonomyId");
				criteriaBuilder.append(" AND ").append(joinString).append("TF1.publicationId=").append(joinString).append("TF.publicationId ");
				criteriaBuilder.append(" AND im.itemId=").append(joinString).append(".itemId AND ").append(joinString);							
				criteriaBuilder.append(".keywordId=").append(joinString).append("TF1.id AND im.publicationId=");
				criteriaBuilder.append(joinString).append(".publicationId AND ");
				// Equality is fixed here; the criteria's operator is not consulted in either
				// branch.
				criteriaBuilder.append(joinString).append("TF.id= :").append(keywordParamId).append(" AND ");
				criteriaBuilder.append(joinString).append("TF.taxonomyId= :").append(taxonomyParamId).append(" AND ").append(joinString);
				// TF1 qualifies when its left/right interval lies inside TF's. For example, TF
				// 3..12 accepts TF1 7..8, and also TF1 3..12, which is TF itself.
				criteriaBuilder.append("TF.publicationId= :").append(publicationParamId).append(" AND (").append(joinString).append("TF1.left>=");
				criteriaBuilder.append(joinString).append("TF.left AND ").append(joinString);
				criteriaBuilder.append("TF1.right<=").append(joinString).append("TF.right)");
			}else{
				criteriaBuilder.append("im.itemId=").append(joinString).append(".itemId AND im.publicationId=");
				criteriaBuilder.append(joinString).append(".publicationId AND ");
				// Direct mode matches the RelatedKeyword row's own keyword, taxonomy and
				// publication columns, so no TaxonomyItem alias is needed.
				criteriaBuilder.append(joinString).append(".keywordId= :").append(keywordParamId).append(" AND ");
				criteriaBuilder.append(joinString).append(".taxonomyId= :").append(taxonomyParamId).append(" AND ");
				criteriaBuilder.append(joinString).append(".publicationId= :").append(publicationParamId);
			}
		}
		
		return criteriaBuilder.toString();
	}
	
}
