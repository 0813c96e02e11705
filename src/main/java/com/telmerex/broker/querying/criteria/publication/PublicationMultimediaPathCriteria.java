/*
 * Criteria carrying one multimedia path string, built with or without an explicit FieldOperator.
 * Both constructors hand the same constant name to the base class, and the path itself is kept
 * only here and read back through its getter.
 */
package com.telmerex.broker.querying.criteria.publication;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

public class PublicationMultimediaPathCriteria extends Criteria {

    private final String multimediaPath;
    private final static String CRITERIA_NAME = "PublicationMultimediaPathCriteria";
    
    public PublicationMultimediaPathCriteria(final String multimediaPath) {
    	super(CRITERIA_NAME);
        this.multimediaPath = multimediaPath;
    }

    public PublicationMultimediaPathCriteria(final String multimediaPath, final FieldOperator operator) {
    	super(CRITERIA_NAME, operator);
        this.multimediaPath = multimediaPath;
    }

    public String getMultimediaPath() {
        return this.multimediaPath;
    }

    /**
     * Adds the operator text and the path to the base description; a null path prints as "null".
     */
    public String toString() {
        return super.toString() + ", operator: " + super.getFieldOperatorAsString() + ", multimediaPath: "
                + this.multimediaPath;
    }

    @Override
    protected boolean isLikeOperatorApplicable() {
        // Returns true for every instance, whatever path or operator it holds.
        return true;
    }
}
