/*
 * Criteria carrying one publication URL string, built with or without an explicit FieldOperator.
 * Both constructors pass the same constant name to the base class, and the URL is stored here and
 * read back through its getter.
 */
package com.telmerex.broker.querying.criteria.publication;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

public class PublicationURLCriteria extends Criteria {

    private final String publicationURL;
    private final static String CRITERIA_NAME = "PublicationURLCriteria";

    public PublicationURLCriteria(final String publicationURL) {
    	super(CRITERIA_NAME);
        this.publicationURL = publicationURL;
    }

    public PublicationURLCriteria(final String publicationURL, final FieldOperator operator) {
    	super(CRITERIA_NAME, operator);
        this.publicationURL = publicationURL;
    }

    public String getPublicationURL() {
        return this.publicationURL;
    }

    /**
     * Adds the operator text and the URL to the base description; a null URL prints as "null".
     */
    public String toString() {
        return super.toString() + ", operator: " + super.getFieldOperatorAsString() + ", publicationURL: "
                + this.publicationURL;
    }

    @Override
    protected boolean isLikeOperatorApplicable() {
        // Returns true for every instance, whatever URL or operator it holds.
        return true;
    }
}
