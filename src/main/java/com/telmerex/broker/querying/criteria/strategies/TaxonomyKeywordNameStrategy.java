/*
 * Adapts a TaxonomyKeywordNameCriteria to the shared taxonomy keyword query by matching on the
 * TaxonomyItem name column; every other value is read straight from the wrapped criteria.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyKeywordNameCriteria;

/**
 * Strategy class for Taxonomy keyword name
 */
public class TaxonomyKeywordNameStrategy extends TaxonomyKeywordFieldStrategy {

    private final TaxonomyKeywordNameCriteria criteria;
    /**
     * The criteria is accepted by its reported name, not its class; any other name raises
     * CriteriaException before a query is built.
     */
    public TaxonomyKeywordNameStrategy(Criteria keywordNameCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (keywordNameCriteria.getCriteriaName().equals("TaxonomyKeywordNameCriteria")){
            criteria = (TaxonomyKeywordNameCriteria) keywordNameCriteria;
        } else {
            throw new CriteriaException("criteria type is not TaxonomyKeywordNameCriteria");
        }
    }

    /**
     * Written after the TF alias, giving conditions such as j1TF.name.
     */
    @Override
    protected String getQueriedField() {
        return "name";
    }

    /**
     * Bound as a parameter and compared with name using the criteria's own operator.
     */
    @Override
    protected String getFieldValue() {
        return criteria.getKeywordName();
    }

    @Override
    protected String getFieldOperatorAsString() {
        return criteria.getFieldOperatorAsString();
    }

    @Override
    protected boolean isIncludeKeywordBranches(){
        return criteria.isIncludeKeywordBranches();
    }

    @Override
    protected int getPublicationId() {
        return criteria.getPublicationId();
    }

    @Override
    protected int getTaxonomyId() {
        return criteria.getTaxonomyId();
    }
}
