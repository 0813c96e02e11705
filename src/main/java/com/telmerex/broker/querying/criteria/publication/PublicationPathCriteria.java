/*
 * Criteria carrying one publication path string. It is created with the path alone or with the
 * path and an explicit FieldOperator, and both constructors pass the same constant name to the
 * base class.
 */
package com.telmerex.broker.querying.criteria.publication;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

public class PublicationPathCriteria extends Criteria {

	private final String publicationPath;
	/**
	 * Shared by both constructors, so every instance carries one criteria name.
	 */
	private final static String CRITERIA_NAME = "PublicationPathCriteria";

	public PublicationPathCriteria(String publicationPath) {
		super(CRITERIA_NAME);
		this.publicationPath = publicationPath;
	}

	public PublicationPathCriteria(String publicationPath, FieldOperator operator) {
		super(CRITERIA_NAME, operator);
		this.publicationPath = publicationPath;
	}

	public String getPublicationPath() {
		return this.publicationPath;
	}

	@Override
	public String toString() {
		// Appends the operator text and the path to the base description; a null path prints as
		// "null".
		return super.toString() + ", operator: " + super.getFieldOperatorAsString() + ", publicationPath: "
				+ this.publicationPath;
	}

	@Override
	protected boolean isLikeOperatorApplicable() {
		return true;
	}

}
