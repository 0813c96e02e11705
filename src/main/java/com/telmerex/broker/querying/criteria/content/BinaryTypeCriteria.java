package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * BinaryTypeCriteria: used to search for binary content items A binary file may
 * be any type of file uploaded. Using this criteria, you may restrict the
 * search to specific binary types.
 */
public class BinaryTypeCriteria extends Criteria {
    /** binaryType (<tt>string</tt>). */
    private final String binaryType;

    /** CRITERIA_NAME (<tt>string</tt>). */
    private static final String CRITERIA_NAME = "BinaryTypeCriteria";

    /**
     * Search for a binary that matches the given file extension. Use the
     * convention of "gif" or "jpg" instead of "image/gif" or "image/jpeg".
     * 
     * @param binaryType
     *            the type of file to search for
     */
    public BinaryTypeCriteria(final String binaryType) {
        // The name passed to the base class identifies this criteria kind; changing the constant
        // changes how the criteria is identified and printed.
        super(CRITERIA_NAME);
        // Stored as given, with no check for null, empty or a MIME-style value; callers must pass
        // the bare extension such as "gif".
        this.binaryType = binaryType;
    }

    /**
     * The type of file to search for.
     * 
     * @return the binary type
     */
    public String getBinaryType() {
        return binaryType;
    }

    @Override
    public String toString() {
        // Builds on the base description, so the output reads as the base text followed by ",
        // binaryType: gif".
        return super.toString() + ", binaryType: " + this.binaryType;
    }
}
