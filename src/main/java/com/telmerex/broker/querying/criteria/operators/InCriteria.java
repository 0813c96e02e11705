package com.telmerex.broker.querying.criteria.operators;

import com.telmerex.broker.querying.SubQuery;
import com.telmerex.broker.querying.criteria.Criteria;

/**
 * "In" criteria operator.
 */
public class InCriteria extends CriteriaOperator {
	private SubQuery subQuery;

	/**
	 * Creates a new instance.
	 * 
	 * @param criteria
	 *            The criteria the sub query is built from
	 */
	public InCriteria(final Criteria criteria) {
		// The given criteria is not added as a child; it only feeds the sub query.
		super("IN");
		this.subQuery = new SubQuery(criteria);
	}

	/**
	 * @return subQuery The sub query built from the configured criteria.
	 */
    public SubQuery getSubQuery() {
        return this.subQuery;
    }

}
