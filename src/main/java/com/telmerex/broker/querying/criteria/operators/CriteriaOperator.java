package com.telmerex.broker.querying.criteria.operators;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * Base criteria operator that can receive child criteria. Allows for
 * hierarchical structure of the query.
 */
public abstract class CriteriaOperator extends Criteria {

	/**
	 * The true flag passed to the parent marks this criteria as one that can hold children.
	 */
	public CriteriaOperator(String operatorName) {
		super(operatorName, true);
	}

	/**
	 * Same as inherited, but additionally sets parent reference on provided
	 * criteria.
	 */
	@Override
	public void addCriteria(Criteria childCritiera) {
		super.addCriteria(childCritiera);
		// The parent is set after the child is added, so a child sits in this operator's list
		// before it points back to it.
		childCritiera.setParentOperator(this);
	}

	/**
	 * Operators hold no field of their own and answer with empty strings for field, value and
	 * table.
	 */
	public String getCriteriaField() {
		return "";
	}

	public String getCriteriaFieldValue() {
		return "";
	}

	public String getRequiredTable() {
		return "";
	}
}
