/*
 * Builds an "AND" operator node whose children are the given criteria, added in argument order.
 */
package com.telmerex.broker.querying.criteria.operators;

import com.telmerex.broker.querying.criteria.Criteria;

public class AndCriteria extends CriteriaOperator {

	public AndCriteria(Criteria firstCriteria, Criteria secondCriteria) {
		this(new Criteria[] { firstCriteria, secondCriteria });
	}

	public AndCriteria(Criteria... criteria) {
		super("AND");
		for (int i = 0; i < criteria.length; i++) {
			// addCriteria also makes this node each child's parent.
			addCriteria(criteria[i]);
		}
	}
}
