/*
 * Adapts a TaxonomyKeywordKeyCriteria to the shared taxonomy keyword query by matching on the
 * TaxonomyItem key column; every other value is read straight from the wrapped criteria.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyKeywordKeyCriteria;

/**
 * Strategy class for TaxonomyItem key
 */
public class TaxonomyKeywordKeyStrategy extends TaxonomyKeywordFieldStrategy {

    private final TaxonomyKeywordKeyCriteria criteria;
    /**
     * The criteria is accepted by its reported name, not its class; any other name raises
     * CriteriaException before a query is built.
     */
    public TaxonomyKeywordKeyStrategy(Criteria keywordKeyCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (keywordKeyCriteria.getCriteriaName().equals("TaxonomyKeywordKeyCriteria")){
            criteria = (TaxonomyKeywordKeyCriteria) keywordKeyCriteria;
        } else {
            throw new CriteriaException("criteria type is not TaxonomyKeywordKeyCriteria");
        }
    }

    /**
     * Written after the TF alias, giving conditions such as j1TF.key.
     */
    @Override
    protected String getQueriedField() {
        return "key";
    }

    /**
     * Bound as a parameter and compared with key using the criteria's own operator.
     */
    @Override
    protected String getFieldValue() {
        return criteria.getKeywordKey();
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
