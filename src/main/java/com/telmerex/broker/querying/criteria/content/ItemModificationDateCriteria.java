package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.DateCriteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

import java.util.Date;

/**
 * Search for components and pages which have been modified before, after or on
 * a given date.
 */
public class ItemModificationDateCriteria extends DateCriteria {

    /** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "ItemModificationDateCriteria";

    /**
     * Instantiates a new item modification date criteria.
     *
     * @param modificationDate
     *            the modification date
     */
    public ItemModificationDateCriteria(final Date modificationDate) {
        // A Date needs no parsing, so this constructor declares no CriteriaException.
        super(CRITERIA_NAME, modificationDate);
    }

    /**
     * Instantiates a new item modification date criteria.
     *
     * @param modificationDate
     *            the modification date
     * @throws CriteriaException
     *             the criteria exception
     */
    public ItemModificationDateCriteria(final String modificationDate) throws CriteriaException {
        // The string is parsed with the default DateCriteria format; text that fails to parse
        // raises CriteriaException.
        super(CRITERIA_NAME, modificationDate);
    }

    /**
     * Instantiates a new item modification date criteria.
     *
     * @param modificationDate
     *            the modification date
     * @param dateFormat
     *            the date format
     * @throws CriteriaException
     *             the criteria exception
     */
    public ItemModificationDateCriteria(final String modificationDate, final String dateFormat) 
    throws CriteriaException {
        // The date text is read with the supplied pattern rather than the default format.
        super(CRITERIA_NAME, modificationDate, dateFormat);
    }

    /**
     * Instantiates a new item modification date criteria.
     *
     * @param modificationDate
     *            the modification date
     * @param operator
     *            the operator
     * @throws CriteriaException
     *             the criteria exception
     */
    public ItemModificationDateCriteria(final String modificationDate, final FieldOperator operator) 
    throws CriteriaException {
        // The operator selects modified before, after or on the date; parsing uses the default
        // format.
        super(CRITERIA_NAME, modificationDate, operator);
    }

    /**
     * Instantiates a new item modification date criteria.
     *
     * @param modificationDate
     *            the modification date
     * @param dateFormat
     *            the date format
     * @param operator
     *            the operator
     * @throws CriteriaException
     *             the criteria exception
     */
    public ItemModificationDateCriteria(final String modificationDate, final String dateFormat, 
                                final FieldOperator operator) throws CriteriaException {
        // Pattern and operator both come from the caller; a failed parse raises CriteriaException
        // before the criteria exists.
        super(CRITERIA_NAME, modificationDate, dateFormat, operator);
    }

    /**
     * Instantiates a new item modification date criteria.
     *
     * @param modificationDate
     *            the modification date
     * @param operator
     *            the operator
     */
    public ItemModificationDateCriteria(final Date modificationDate, final FieldOperator operator) {
        // Date with operator: no parsing step, so nothing is declared as thrown.
        super(CRITERIA_NAME, modificationDate, operator);
    }

}
