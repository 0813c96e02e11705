/*
 * Strategy for AND operator criteria: the criteria and the shared query number generator go
 * straight to OperatorStrategy.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.DecoratedCriteria;

public class AndCriteriaStrategy extends OperatorStrategy {

	public AndCriteriaStrategy(final Criteria andCriteria, final QueryNumberGenerator joinNumberGenerator)
			throws CriteriaException {
		super(andCriteria, joinNumberGenerator);
	}

	@Override
	protected String getCriteriaSignature(final DecoratedCriteria criteria) {
		// Takes the decorated criteria's own signature unchanged.
		return criteria.getCriteriaSignature();
	}
}
