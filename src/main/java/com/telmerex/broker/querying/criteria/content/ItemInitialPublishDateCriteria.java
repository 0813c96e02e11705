package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.DateCriteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

import java.util.Date;

/**
 * Search for components and pages initially published before, after or on a
 * given date.
 */
public class ItemInitialPublishDateCriteria extends DateCriteria {
	/** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "ItemInitialPublishDateCriteria";

    /**
     * Instantiates a new item initial publish date criteria.
     *
     * @param initialPublishDate the initial publish date
     */
    public ItemInitialPublishDateCriteria(final Date initialPublishDate) {
        // A Date is used as is, so this constructor declares no CriteriaException.
        super(CRITERIA_NAME, initialPublishDate);
    }

    /**
     * Instantiates a new item initial publish date criteria.
     *
     * @param initialPublishDate the initial publish date
     * @throws CriteriaException the criteria exception
     */
    public ItemInitialPublishDateCriteria(final String initialPublishDate) throws CriteriaException {
        // The string goes through the DateCriteria default format; an unparsable value raises
        // CriteriaException.
        super(CRITERIA_NAME, initialPublishDate);
    }

    /**
     * Instantiates a new item initial publish date criteria.
     *
     * @param initialPublishDate the initial publish date
     * @param dateFormat the date format
     * @throws CriteriaException the criteria exception
     */
    public ItemInitialPublishDateCriteria(final String initialPublishDate, final String dateFormat) 
    throws CriteriaException {
        // The date string is read using the supplied format pattern rather than the default.
        super(CRITERIA_NAME, initialPublishDate, dateFormat);
    }

    /**
     * Instantiates a new item initial publish date criteria.
     *
     * @param initialPublishDate the initial publish date
     * @param operator the operator
     * @throws CriteriaException the criteria exception
     */
    public ItemInitialPublishDateCriteria(final String initialPublishDate, final FieldOperator operator) 
    throws CriteriaException {
        // The operator sets whether items published before, after or on the date match; the string
        // uses the default format.
        super(CRITERIA_NAME, initialPublishDate, operator);
    }

    /**
     * Instantiates a new item initial publish date criteria.
     *
     * @param initialPublishDate the initial publish date
     * @param dateFormat the date format
     * @param operator the operator
     * @throws CriteriaException the criteria exception
     */
    public ItemInitialPublishDateCriteria(final String initialPublishDate, final String dateFormat, 
                                final FieldOperator operator) throws CriteriaException {
        // Caller gives both the pattern for reading the date and the comparison operator; a parse
        // failure raises CriteriaException.
        super(CRITERIA_NAME, initialPublishDate, dateFormat, operator);
    }

    /**
     * Instantiates a new item initial publish date criteria.
     *
     * @param initialPublishDate the initial publish date
     * @param operator the operator
     */
    public ItemInitialPublishDateCriteria(final Date initialPublishDate, final FieldOperator operator) {
        // Date with operator: no string parsing takes place, so nothing is declared as thrown.
        super(CRITERIA_NAME, initialPublishDate, operator);
    }

}
