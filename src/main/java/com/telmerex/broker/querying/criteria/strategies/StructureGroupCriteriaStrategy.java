/*
 * Restricts items to those linked by related-keyword rows to a structure group identified by a
 * URI, optionally also matching items attached under that group's nested nodes. getFrom declares
 * aliases derived from the join string. getWhere joins them to the item alias im and binds the
 * URI's item and publication ids as parameters. Both methods branch on includeKeywordBranches, so
 * they must get the same join string for the aliases to line up.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.structuregroups.StructureGroupCriteria;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Criteria strategy for matching structure group
 * 
 * 
 */
public class StructureGroupCriteriaStrategy extends ICriteriaStrategy {
	
	private static Logger log = LoggerFactory.getLogger(StructureGroupCriteriaStrategy.class);
	
	private StructureGroupCriteria criteria;

	
	/**
	 * Takes Criteria object and QueryNumberGenerator object to generate strategy
	 * 
	 * @param   structureGroupCriteria is criteria that has all necessary information needed for strategy
	 * @param 	joinNumberGenerator QueryNumberGenerator unique to criteria query being processed
	 * 
	 */
	public StructureGroupCriteriaStrategy(Criteria structureGroupCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
		super(joinNumberGenerator);
		// The criteria is accepted when its reported name equals the StructureGroupCriteria simple
		// class name, so the cast relies on that name matching the runtime type.
		if (structureGroupCriteria.getCriteriaName().equals(StructureGroupCriteria.class.getSimpleName())) {
			this.criteria = (StructureGroupCriteria) structureGroupCriteria;
		} else {
			throw new CriteriaException("criteria type is not StructureGroupCriteria");
		}
	}
	
	/**
	 * Implementation for interface method.
	 */
	@Override
	public String getFrom(String joinString) throws CriteriaException {
		StringBuffer joinBuilder = new StringBuffer("");
		// With branches, two TaxonomyItem aliases are declared: SG for the named group and SG1 for
		// the node the keyword row points at. Otherwise a single StructureGroup alias is enough.
		if(criteria.isIncludeKeywordBranches()){
			joinBuilder.append(",TaxonomyItem as ").append(joinString).append("SG");
			joinBuilder.append(",TaxonomyItem as ").append(joinString).append("SG1");
			joinBuilder.append(",RelatedKeyword as ").append(joinString).append(" ");
		}else{
			joinBuilder.append(",RelatedKeyword as ").append(joinString);
			joinBuilder.append(",StructureGroup as ").append(joinString).append("SG ");
		}
		return joinBuilder.toString();
		
	}
	
	/**
	 * Implementation for interface method.
	 */
	@Override
	public String getWhere(String joinString) {
		StringBuffer criteriaBuilder = new StringBuffer("");
		TCMURI parsedSGURI = new TCMURI(-1, -1, -1, -1);
		// A URI that fails to parse is only logged. The query is still built from the TCMURI made
		// of four -1 values, so no exception reaches the caller.
		try {
			parsedSGURI = new TCMURI(criteria.getStructureGroupURI());
		} catch (ParseException e) {
			log.error("Unable to parse Structure group URI in StructureGroupCriteria: "+criteria.getStructureGroupURI());
		}
		// Both parameters are registered before the branch choice, so they exist for either form
		// of the condition.
		String keywordParamId = putParam("keywordid", parsedSGURI.getItemId());
		String publicationParamId = putParam("publicationid", parsedSGURI.getPublicationId());
		if(criteria.isIncludeKeywordBranches()){
			criteriaBuilder.append("im.itemId=").append(joinString).append(".itemId AND ");
			criteriaBuilder.append("im.publicationId=").append(joinString).append(".publicationId AND ");
			criteriaBuilder.append(joinString).append(".keywordId=").append(joinString).append("SG1.id AND ");
			criteriaBuilder.append(joinString).append(".publicationId=").append(joinString).append("SG1.publicationId AND ");
			criteriaBuilder.append(joinString).append("SG.publicationId=").append(joinString).append("SG1.publicationId AND ")
					.append(joinString).append("SG.taxonomyId=").append(joinString).append("SG1.taxonomyId");
			// This is a nested-range test: SG1 is kept when its left/right interval lies within
			// SG's. For example, SG left 2 right 9 admits SG1 left 4 right 5 but not left 10 right
			// 11.
			criteriaBuilder.append(" AND (").append(joinString).append("SG1.left>=");
			criteriaBuilder.append(joinString).append("SG.left AND ").append(joinString);
			criteriaBuilder.append("SG1.right<=").append(joinString).append("SG.right) AND ");
	
			// The criteria's operator is applied to both the publication id and the group id, not
			// only to the id.
			criteriaBuilder.append(joinString).append("SG.publicationId").append(criteria.getFieldOperatorAsString()).append(":").append(publicationParamId).append(" AND ");
			criteriaBuilder.append(joinString).append("SG.id").append(criteria.getFieldOperatorAsString()).append(":").append(keywordParamId);

		}else{
			criteriaBuilder.append("im.itemId=").append(joinString).append(".itemId AND ");
			criteriaBuilder.append("im.publicationId=").append(joinString).append(".publicationId AND ");
			criteriaBuilder.append(joinString).append(".keywordId=").append(joinString).append("SG.id AND ");
			criteriaBuilder.append(joinString).append(".publicationId=").append(joinString).append("SG.publicationId AND ");
			criteriaBuilder.append(joinString).append("SG.publicationId").append(criteria.getFieldOperatorAsString()).append(":").append(publicationParamId).append(" AND ");
			criteriaBuilder.append(joinString).append("SG.id").append(criteria.getFieldOperatorAsString()).append(":").append(keywordParamId);
		}
		return criteriaBuilder.toString();
	}

}
