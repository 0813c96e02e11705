package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.DateCriteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

import java.util.Date;

/**
 * Search for components and pages created before, after or on a given date.
 */
public class ItemCreationDateCriteria extends DateCriteria {
    
    /** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "ItemCreationDateCriteria";

    /**
     * Instantiates a new item creation date criteria.
     *
     * @param creationDate the creation date
     */
    public ItemCreationDateCriteria(final Date creationDate) {
        // A Date needs no parsing, so this form cannot throw CriteriaException, unlike the String
        // forms.
        super(CRITERIA_NAME, creationDate);
    }

    /**
     * Instantiates a new item creation date criteria.
     *
     * @param creationDate the creation date
     * @throws CriteriaException the criteria exception
     */
    public ItemCreationDateCriteria(final String creationDate) throws CriteriaException {
        // The string is parsed by DateCriteria with its default format; a string it cannot parse
        // raises CriteriaException here.
        super(CRITERIA_NAME, creationDate);
    }

    /**
     * Instantiates a new item creation date criteria.
     *
     * @param creationDate the creation date
     * @param dateFormat the date format
     * @throws CriteriaException the criteria exception
     */
    public ItemCreationDateCriteria(final String creationDate, final String dateFormat) throws CriteriaException {
        // The date string is parsed with the caller's format pattern instead of the default one.
        super(CRITERIA_NAME, creationDate, dateFormat);
    }

    /**
     * Instantiates a new item creation date criteria.
     *
     * @param creationDate the creation date
     * @param operator the operator
     * @throws CriteriaException the criteria exception
     */
    public ItemCreationDateCriteria(final String creationDate, final FieldOperator operator) throws CriteriaException {
        // The operator chooses before, after or on the date; the string is parsed with the default
        // format.
        super(CRITERIA_NAME, creationDate, operator);
    }

    /**
     * Instantiates a new item creation date criteria.
     *
     * @param creationDate the creation date
     * @param dateFormat the date format
     * @param operator the operator
     * @throws CriteriaException the criteria exception
     */
    public ItemCreationDateCriteria(final String creationDate, final String dateFormat, 
                                final FieldOperator operator) throws CriteriaException {
        // Both the parse pattern and the comparison operator come from the caller; a failed parse
        // raises CriteriaException.
        super(CRITERIA_NAME, creationDate, dateFormat, operator);
    }

    /**
     * Instantiates a new item creation date criteria.
     *
     * @param creationDate the creation date
     * @param operator the operator
     */
    public ItemCreationDateCriteria(final Date creationDate, final FieldOperator operator) {
        // Date plus operator form; no parsing happens, so no CriteriaException is declared.
        super(CRITERIA_NAME, creationDate, operator);
    }

}
