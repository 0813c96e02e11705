/*
 * Criteria carrying one publication key string. It is created either with the key alone or with
 * the key and an explicit FieldOperator, and both constructors pass the same constant name to the
 * base class.
 */
package com.telmerex.broker.querying.criteria.publication;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

public class PublicationKeyCriteria extends Criteria {

	private final String publicationKey;
	/**
	 * Shared by both constructors, so every instance of this type carries the same criteria name.
	 */
	private final static String CRITERIA_NAME = "PublicationKeyCriteria";

	public PublicationKeyCriteria(String publicationKey) {
		super(CRITERIA_NAME);
		this.publicationKey = publicationKey;
	}

	public PublicationKeyCriteria(String publicationKey, FieldOperator operator) {
		super(CRITERIA_NAME, operator);
		this.publicationKey = publicationKey;
	}

	public String getPublicationKey() {
		return this.publicationKey;
	}

	@Override
	public String toString() {
		// Appends the operator text and the key to the base description; a null key prints as
		// "null".
		return super.toString() + ", operator: " + super.getFieldOperatorAsString() + ", publicationKey: "
				+ this.publicationKey;
	}

	@Override
	protected boolean isLikeOperatorApplicable() {
		return true;
	}

}
