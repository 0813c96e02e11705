package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * PublicationCriteria: Use this criteria to search for items in a specific
 * publication.
 */
public class PublicationCriteria extends Criteria {
    /** publicationId (<tt>int</tt>). */
    private final int publicationId;

    /** CRITERIA_NAME (<tt>string</tt>). */
    private static final String CRITERIA_NAME = "PublicationCriteria";

    /**
     * PublicationCriteria.
     *
     * @param publicationId
     *            - id of the publication to find content
     */
    public PublicationCriteria(final int publicationId) {
        super(CRITERIA_NAME);
        // Only the integer publication id is kept, so the search cannot be limited by a full
        // publication URI.
        this.publicationId = publicationId;
    }

    /**
     * Integer id of the publication to search content
     * 
     * only the integer part of the ID is used -- so you cannot restrict the
     * search by a publication uri
     * 
     * 
     * @return the publication id
     */
    public Integer getPublicationId() {
        // Returns a fresh boxed Integer, never null.
        return new Integer(publicationId);
    }

    @Override
    public String toString() {
        return super.toString() + ", operator: " + getFieldOperatorAsString() 
                            + ", publicationId: " + this.publicationId;
    }
}
