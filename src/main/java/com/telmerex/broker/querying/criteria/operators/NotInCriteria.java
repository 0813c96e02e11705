package com.telmerex.broker.querying.criteria.operators;

import com.telmerex.broker.querying.SubQuery;
import com.telmerex.broker.querying.criteria.Criteria;

/**
 * "Not in" criteria operator.
 */
public class NotInCriteria extends CriteriaOperator {

    private SubQuery subQuery;

    /**
     * Creates a new instance.
     * 
     * @param criteria
     *            The criteria the sub query is built from
     */
	public NotInCriteria(final Criteria criteria) {
		// The operator name is "NOTIN", with no space, unlike the IN operator's "IN".
		super("NOTIN");
		this.subQuery = new SubQuery(criteria);
	}

    /**
     * @return subQuery The sub query built from the configured criteria.
     */
	public SubQuery getSubQuery() {
	    return this.subQuery;
	}
}
