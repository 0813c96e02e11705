/*
 * Criteria carrying one publication title string. It is built with the title alone or with the
 * title and an explicit FieldOperator, and both constructors pass the same constant name to the
 * base class.
 */
package com.telmerex.broker.querying.criteria.publication;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

public class PublicationTitleCriteria extends Criteria {

	private final String publicationTitle;
	/**
	 * Shared by both constructors, so every instance carries one criteria name.
	 */
	private final static String CRITERIA_NAME = "PublicationTitleCriteria";

	public PublicationTitleCriteria(String publicationTitle) {
		super(CRITERIA_NAME);
		this.publicationTitle = publicationTitle;
	}

	public PublicationTitleCriteria(String publicationTitle, FieldOperator operator) {
		super(CRITERIA_NAME, operator);
		this.publicationTitle = publicationTitle;
	}

	public String getPublicationTitle() {
		return this.publicationTitle;
	}

	@Override
	public String toString() {
		// Appends the operator text and the title to the base description; a null title prints as
		// "null".
		return super.toString() + ", operator: " + super.getFieldOperatorAsString() + ", publicationTitle: "
				+ this.publicationTitle;
	}

	@Override
	protected boolean isLikeOperatorApplicable() {
		return true;
	}

}
