package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.DateCriteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

import java.util.Date;

/**
 * Search for components and pages last published before, after or on a given
 * date.
 */
public class ItemLastPublishedDateCriteria extends DateCriteria {

    /** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "ItemLastPublishedDateCriteria";

    /**
     * Instantiates a new item last published date criteria.
     *
     * @param lastPublishedDate
     *            the last published date
     * @throws CriteriaException
     *             the criteria exception
     */
    public ItemLastPublishedDateCriteria(final String lastPublishedDate) throws CriteriaException {
        // The string is parsed with the DateCriteria default format; a value that does not parse
        // raises CriteriaException.
        super(CRITERIA_NAME, lastPublishedDate);
    }

    /**
     * Instantiates a new item last published date criteria.
     *
     * @param lastPublishedDate
     *            the last published date
     * @param operator
     *            the operator
     * @throws CriteriaException
     *             the criteria exception
     */
    public ItemLastPublishedDateCriteria(final String lastPublishedDate, 
                            final FieldOperator operator) throws CriteriaException {
        // The operator picks before, after or on the given date; the string still uses the default
        // format.
        super(CRITERIA_NAME, lastPublishedDate, operator);
    }

    /**
     * Instantiates a new item last published date criteria.
     *
     * @param lastPublishedDate
     *            the last published date
     */
    public ItemLastPublishedDateCriteria(final Date lastPublishedDate) {
        // A Date object skips parsing, which is why this constructor declares no
        // CriteriaException.
        super(CRITERIA_NAME, lastPublishedDate);
    }

    /**
     * Instantiates a new item last published date criteria.
     *
     * @param lastPublishedDate
     *            the last published date
     * @param dateFormat
     *            the date format
     * @throws CriteriaException
     *             the criteria exception
     */
    public ItemLastPublishedDateCriteria(final String lastPublishedDate, final String dateFormat) 
    throws CriteriaException {
        // The date text is interpreted using the caller's format pattern instead of the default
        // one.
        super(CRITERIA_NAME, lastPublishedDate, dateFormat);
    }

    /**
     * Instantiates a new item last published date criteria.
     *
     * @param lastPublishedDate
     *            the last published date
     * @param dateFormat
     *            the date format
     * @param operator
     *            the operator
     * @throws CriteriaException
     *             the criteria exception
     */
    public ItemLastPublishedDateCriteria(final String lastPublishedDate, 
                        final String dateFormat, final FieldOperator operator) 
    throws CriteriaException {
        // Both the format pattern and the operator come from the caller; a mismatch between text
        // and pattern raises CriteriaException.
        super(CRITERIA_NAME, lastPublishedDate, dateFormat, operator);
    }

    /**
     * Instantiates a new item last published date criteria.
     *
     * @param lastPublishedDate
     *            the last published date
     * @param operator
     *            the operator
     */
    public ItemLastPublishedDateCriteria(final Date lastPublishedDate, final FieldOperator operator) {
        // Date with operator; no parsing happens, so no exception is declared.
        super(CRITERIA_NAME, lastPublishedDate, operator);
    }

}
