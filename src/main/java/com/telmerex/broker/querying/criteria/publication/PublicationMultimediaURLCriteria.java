/*
 * Criteria carrying one multimedia URL string, built with or without an explicit FieldOperator.
 * Both constructors pass the same constant name to the base class, and the URL is stored here and
 * read back through its getter.
 */
package com.telmerex.broker.querying.criteria.publication;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

public class PublicationMultimediaURLCriteria extends Criteria {

    private final String multimediaUrl;
    private final static String CRITERIA_NAME = "PublicationMultimediaURLCriteria";
    
    public PublicationMultimediaURLCriteria(final String multimediaUrl) {
    	super(CRITERIA_NAME);
        this.multimediaUrl = multimediaUrl;
    }

    public PublicationMultimediaURLCriteria(final String multimediaUrl, final FieldOperator operator) {
    	super(CRITERIA_NAME, operator);
        this.multimediaUrl = multimediaUrl;
    }

    public String getMultimediaUrl() {
        return this.multimediaUrl;
    }

    /**
     * Adds the operator text and the URL to the base description; a null URL prints as "null".
     */
    public String toString() {
        return super.toString() + ", operator: " + super.getFieldOperatorAsString() + ", multimediaUrl: "
                + this.multimediaUrl;
    }

    @Override
    protected boolean isLikeOperatorApplicable() {
        // Returns true for every instance, whatever URL or operator it holds.
        return true;
    }
}
