/*
 * Restricts items to those tied through related-keyword rows to a structure group whose directory
 * matches a parameter. It can optionally also accept items linked to nodes nested under such a
 * group. getFrom and getWhere both branch on includeKeywordBranches and must receive the same join
 * string so the aliases they generate agree. The WHERE text refers to the item alias im, which
 * getFrom does not declare, so the enclosing query must supply it.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.structuregroups.StructureGroupDirectoryCriteria;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Criteria strategy for matching structure group directory
 * 
 * 
 */
public class StructureGroupDirectoryCriteriaStrategy extends ICriteriaStrategy {
	
	private static Logger log = LoggerFactory.getLogger(StructureGroupDirectoryCriteriaStrategy.class);
	
	private StructureGroupDirectoryCriteria criteria;

	
	/**
	 * Takes Criteria object and QueryNumberGenerator object to generate strategy
	 * 
	 * @param   structureGroupDirectoryCriteria is criteria that has all necessary information needed for strategy
	 * @param 	joinNumberGenerator QueryNumberGenerator unique to criteria query being processed
	 * 
	 */
	public StructureGroupDirectoryCriteriaStrategy(Criteria structureGroupDirectoryCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
		super(joinNumberGenerator);
		// The check compares getCriteriaName with the simple class name rather than testing the
		// type, so any criteria reporting that name is cast.
		if (structureGroupDirectoryCriteria.getCriteriaName().equals(StructureGroupDirectoryCriteria.class.getSimpleName())) {
			this.criteria = (StructureGroupDirectoryCriteria) structureGroupDirectoryCriteria;
		} else {
			throw new CriteriaException("criteria type is not StructureGroupDirectoryCriteria");
		}
	}
	
	/**
	 * Implementation for interface method.
	 */
	@Override
	public String getFrom(String joinString) throws CriteriaException {
		StringBuffer joinBuilder = new StringBuffer("");
		// With join string J1 and branches on, this yields ",TaxonomyItem as J1SG,TaxonomyItem as
		// J1SG1,RelatedKeyword as J1 ". The trailing space separates whatever is appended next.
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
		
		// The directory parameter is registered before branching, since both forms of the
		// condition end with the same comparison.
		String directoryParam = putParam("directory", criteria.getStructureGroupDirectory());

		if(criteria.isIncludeKeywordBranches()){
			criteriaBuilder.append("im.itemId=").append(joinString).append(".itemId AND ");
			criteriaBuilder.append("im.publicationId=").append(joinString).append(".publicationId AND ");
			// The related-keyword row is matched to SG1, not SG, so the directory test on SG
			// filters by the enclosing group while the item may hang off any nested node.
			criteriaBuilder.append(joinString).append(".keywordId=").append(joinString).append("SG1.id AND ");
			criteriaBuilder.append(joinString).append(".publicationId=").append(joinString).append("SG1.publicationId AND ");
			criteriaBuilder.append(joinString).append("SG.publicationId=").append(joinString).append("SG1.publicationId AND ")
					.append(joinString).append("SG.taxonomyId=").append(joinString).append("SG1.taxonomyId");
			// SG1 must fall within SG's left/right bounds; with SG 1..20 and SG1 5..6, the row
			// passes.
			criteriaBuilder.append(" AND (").append(joinString).append("SG1.left>=");
			criteriaBuilder.append(joinString).append("SG.left AND ").append(joinString);
			criteriaBuilder.append("SG1.right<=").append(joinString).append("SG.right) AND ");
	
			criteriaBuilder.append(joinString).append("SG.directory").append(criteria.getFieldOperatorAsString()).append(":").append(directoryParam);

		}else{
			criteriaBuilder.append("im.itemId=").append(joinString).append(".itemId AND ");
			criteriaBuilder.append("im.publicationId=").append(joinString).append(".publicationId AND ");
			// Without branches, the keyword row must point straight at the structure group whose
			// directory is tested.
			criteriaBuilder.append(joinString).append(".keywordId=").append(joinString).append("SG.id AND ");
			criteriaBuilder.append(joinString).append(".publicationId=").append(joinString).append("SG.publicationId AND ");
			criteriaBuilder.append(joinString).append("SG.directory").append(criteria.getFieldOperatorAsString()).append(":").append(directoryParam);
		}
		return criteriaBuilder.toString();
	}

}
