package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

/**
 * PageURLCriteria: searches for page items that use a particular URL.
 */
public class PageURLCriteria extends Criteria {
    /** url (<tt>string</tt>). */
    private final String url;

    /** CRITERIA_NAME (<tt>string</tt>). */
    private static final String CRITERIA_NAME = "PageURLCriteria";

    /**
     * Initializes a new Instance of PageURLCriteria.
     *
     * @param url
     *            value to search for.
     */
    public PageURLCriteria(final String url) {
        super(CRITERIA_NAME);
        this.url = url;
    }

    /**
     * PageURLCriteria: Searches for page items that use a particular URL,
     * compared with the given operator.
     *
     * @param url
     *            the URL to search for
     * @param fieldOperator
     *            One of FieldOperator.EQUAL or FieldOperator.LIKE
     */
    public PageURLCriteria(final String url, final FieldOperator fieldOperator) {
        // Per the documentation, only EQUAL or LIKE are meant here; LIKE is allowed because
        // isLikeOperatorApplicable returns true.
        super(CRITERIA_NAME, fieldOperator);
        this.url = url;
    }

    /**
     * URL: URL to search for items that use a particular URL.
     * 
     * 
     * @return the uRL
     */
    public String getURL() {
        return url;
    }

    @Override
    public String toString() {
        return super.toString() + ", operator: " + getFieldOperatorAsString() + ", pageURL: " + this.url;
    }
    
    @Override
    protected boolean isLikeOperatorApplicable() {
    // Enables LIKE matching on URLs; removing this would leave URL matching to whatever the base
    // class allows.
    return true;
    }
}
