package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyKeywordDescriptionCriteria;

/**
 * Criteria strategy for matching keyword description
 * 
 * 
 */
public class TaxonomyKeywordDescriptionStrategy extends TaxonomyKeywordFieldStrategy {
	/**
	 * Kept separately from the superclass so the overrides below can read description, operator,
	 * ids and branch flag from it.
	 */
	private TaxonomyKeywordDescriptionCriteria criteria;

	/**
	 * Takes Criteria object and QueryNumberGenerator object to generate strategy
	 * 
	 * @param   keywordDescriptionCriteria is criteria that has all necessary information needed for strategy
	 * @param 	joinNumberGenerator QueryNumberGenerator unique to criteria query being processed
	 * 
	 */
	public TaxonomyKeywordDescriptionStrategy(Criteria keywordDescriptionCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
		super(joinNumberGenerator);
		// Matches on the simple class name rather than instanceof; a name match with another class
		// fails at the cast.
		if(keywordDescriptionCriteria.getCriteriaName().equals(TaxonomyKeywordDescriptionCriteria.class.getSimpleName())){
			this.criteria = (TaxonomyKeywordDescriptionCriteria)keywordDescriptionCriteria;
		}else{
			throw new CriteriaException("criteria type is not KeywordDescriptionCriteria");
		}
	}

	/**
	 * Implementation for method defined in <code>TaxonomyKeywordFieldStrategy</code>
	 */
	@Override
	protected String getQueriedField() {
		// Column name the superclass uses when building the field comparison.
		return "description";
	}

	/**
	 * Implementation for method defined in <code>TaxonomyKeywordFieldStrategy</code>
	 */
	@Override
	protected String getFieldValue() {
		return criteria.getKeywordDescription();
	}

	/**
	 * Implementation for method defined in <code>TaxonomyKeywordFieldStrategy</code>
	 */
	@Override
	protected String getFieldOperatorAsString() {
		return criteria.getFieldOperatorAsString();
	}

	/**
	 * Implementation for method defined in <code>TaxonomyKeywordFieldStrategy</code>
	 */
	@Override
	protected boolean isIncludeKeywordBranches() {
		return criteria.isIncludeKeywordBranches();
	}

	/**
	 * Implementation for method defined in <code>TaxonomyKeywordFieldStrategy</code>
	 */
	@Override
	protected int getPublicationId() {
		return criteria.getPublicationId();
	}

	/**
	 * Implementation for method defined in <code>TaxonomyKeywordFieldStrategy</code>
	 */
	@Override
	protected int getTaxonomyId() {
		return criteria.getTaxonomyId();
	}
}
