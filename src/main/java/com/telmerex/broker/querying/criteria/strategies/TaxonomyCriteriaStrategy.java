package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyCriteria;

/**
 * Criteria strategy for matching taxonomy
 * 
 * 
 */
public class TaxonomyCriteriaStrategy extends ICriteriaStrategy {
	/**
	 * Set only in the constructor, so it is never null after construction.
	 */
	private TaxonomyCriteria criteria;

	/**
	 * Takes Criteria object and QueryNumberGenerator object to generate strategy
	 * 
	 * @param   taxonomyCriteria is criteria that has all necessary information needed for strategy
	 * @param 	joinNumberGenerator QueryNumberGenerator unique to criteria query being processed
	 * 
	 */
	public TaxonomyCriteriaStrategy(Criteria taxonomyCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
		super(joinNumberGenerator);
		// Uses instanceof, so subclasses of TaxonomyCriteria are accepted too.
		if(taxonomyCriteria instanceof TaxonomyCriteria){
			this.criteria = (TaxonomyCriteria)taxonomyCriteria;
		}else{
			throw new CriteriaException("criteria type is not TaxonomyCriteria");
		}
	}

	/**
	 * Implementation for interface method.
	 */
	@Override
	public String getWhere(String joinString) throws CriteriaException {
		String paramId = putParam("taxonomyid",criteria.getTaxonomyId());
		// Joining on both item and publication id keeps matches inside the same publication as
		// "im".
		String criteriaString = "im.itemId="+joinString+".itemId AND "+
								"im.publicationId="+joinString+".publicationId AND ";
		// Produces e.g. "k1.taxonomyId= :p1" for an equality operator and placeholder "p1".
		criteriaString = criteriaString + joinString + ".taxonomyId"+criteria.getFieldOperatorAsString()+ " :"+ paramId;
		return criteriaString;
	}

	/**
	 * Implementation for interface method.
	 */
	@Override
	public String getFrom(String joinString) throws CriteriaException {
		StringBuffer joinBuilder = new StringBuffer("");
		// No "as" keyword here, so the alias follows the table name directly.
		joinBuilder.append(",RelatedKeyword ").append(joinString).append(" ");
		return  joinBuilder.toString();
	}

}
