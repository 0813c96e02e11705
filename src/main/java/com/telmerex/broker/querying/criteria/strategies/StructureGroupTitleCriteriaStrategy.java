/*
 * Restricts items to those linked through related-keyword rows to a structure group with a
 * matching title. The comparison uses the criteria's operator against a bound title parameter.
 * When includeKeywordBranches is set, items attached to any taxonomy node nested under a matching
 * group also qualify, through a left/right range test. getFrom declares the aliases and getWhere
 * references them, so both need the same join string, and the condition also depends on the item
 * alias im being present in the outer query.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.structuregroups.StructureGroupTitleCriteria;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Criteria strategy for matching structure group title
 * 
 * 
 */
public class StructureGroupTitleCriteriaStrategy extends ICriteriaStrategy {
	
	private static Logger log = LoggerFactory.getLogger(StructureGroupTitleCriteriaStrategy.class);
	
	private StructureGroupTitleCriteria criteria;

	
	/**
	 * Takes Criteria object and QueryNumberGenerator object to generate strategy
	 * 
	 * @param   structureGroupTitleCriteria is criteria that has all necessary information needed for strategy
	 * @param 	joinNumberGenerator QueryNumberGenerator unique to criteria query being processed
	 * 
	 */
	public StructureGroupTitleCriteriaStrategy(Criteria structureGroupTitleCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
		super(joinNumberGenerator);
		// Any criteria whose getCriteriaName differs from StructureGroupTitleCriteria's simple
		// name is rejected with CriteriaException.
		if (structureGroupTitleCriteria.getCriteriaName().equals(StructureGroupTitleCriteria.class.getSimpleName())) {
			this.criteria = (StructureGroupTitleCriteria) structureGroupTitleCriteria;
		} else {
			throw new CriteriaException("criteria type is not StructureGroupTitleCriteria");
		}
	}
	
	/**
	 * Implementation for interface method.
	 */
	@Override
	public String getFrom(String joinString) throws CriteriaException {
		StringBuffer joinBuilder = new StringBuffer("");
		if(criteria.isIncludeKeywordBranches()){
			joinBuilder.append(",TaxonomyItem as ").append(joinString).append("SG");
			joinBuilder.append(",TaxonomyItem as ").append(joinString).append("SG1");
			// Branch mode uses TaxonomyItem for both the group and the nested node, so the title
			// column read in getWhere comes from TaxonomyItem rather than StructureGroup.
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
		
		String titleParam = putParam("title", criteria.getStructureGroupTitle());

		if(criteria.isIncludeKeywordBranches()){
			criteriaBuilder.append("im.itemId=").append(joinString).append(".itemId AND ");
			criteriaBuilder.append("im.publicationId=").append(joinString).append(".publicationId AND ");
			// SG and SG1 must share publication and taxonomy, so the range test compares positions
			// within one tree.
			criteriaBuilder.append(joinString).append(".keywordId=").append(joinString).append("SG1.id AND ");
			criteriaBuilder.append(joinString).append(".publicationId=").append(joinString).append("SG1.publicationId AND ");
			criteriaBuilder.append(joinString).append("SG.publicationId=").append(joinString).append("SG1.publicationId AND ")
					.append(joinString).append("SG.taxonomyId=").append(joinString).append("SG1.taxonomyId");
			criteriaBuilder.append(" AND (").append(joinString).append("SG1.left>=");
			criteriaBuilder.append(joinString).append("SG.left AND ").append(joinString);
			criteriaBuilder.append("SG1.right<=").append(joinString).append("SG.right) AND ");
	
			// If the operator renders as "=", the join string is J4 and putParam returned p, this
			// clause ends as "J4SG.title=:p".
			criteriaBuilder.append(joinString).append("SG.title").append(criteria.getFieldOperatorAsString()).append(":").append(titleParam);

		}else{
			criteriaBuilder.append("im.itemId=").append(joinString).append(".itemId AND ");
			criteriaBuilder.append("im.publicationId=").append(joinString).append(".publicationId AND ");
			// Direct mode requires the keyword row to reference the structure group id itself, so
			// nested groups are not matched.
			criteriaBuilder.append(joinString).append(".keywordId=").append(joinString).append("SG.id AND ");
			criteriaBuilder.append(joinString).append(".publicationId=").append(joinString).append("SG.publicationId AND ");
			criteriaBuilder.append(joinString).append("SG.title").append(criteria.getFieldOperatorAsString()).append(":").append(titleParam);
		}
		return criteriaBuilder.toString();
	}
	
}
