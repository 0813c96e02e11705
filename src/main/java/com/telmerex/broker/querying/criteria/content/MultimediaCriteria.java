package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * MultimediaCriteria: use to search for multimedia content items.
 */
public class MultimediaCriteria extends Criteria {
    
    /** The is multimedia. */
    private final boolean isMultimedia;

    /** CRITERIA_NAME (<tt>string</tt>). */
    private static final String CRITERIA_NAME = "MultimediaCriteria";

    /**
     * MultimediaCriteria.
     *
     * @param isMultimedia
     *            if true, searches for multimedia items, otherwise non-multimedia
     */
    public MultimediaCriteria(final boolean isMultimedia) {
        super(CRITERIA_NAME);

        // false does not mean "any item": it restricts the search to non-multimedia items.
        this.isMultimedia = isMultimedia;
    }

    /**
     * If true, searches for multimedia items, otherwise search for
     * non-multimedia.
     * 
     * 
     * @return the boolean
     */
    public boolean isMultimedia() {
        return this.isMultimedia;
    }

    @Override
    public String toString() {
        return super.toString() + ", isMultimedia: " + this.isMultimedia;
    }
}
