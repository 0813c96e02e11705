package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

/**
 * ContentItemCriteria : Used in the search to retrieve an item by its
 * publication-specific tcm id.
 * 
 * @deprecated
 */
@Deprecated
public class ContentItemCriteria extends Criteria {
    /** The content uri. */
    private TCMURI contentURI;

    /**
     * Instantiates a new content item criteria.
     *
     * @param contentURI the content uri
     */

    public ContentItemCriteria(final String contentURI) {
        super("ContentItemCriteria");

        try {
            // The string must parse as a TCM URI; only the item id part is kept for the search.
            this.contentURI = new TCMURI(contentURI);
        } catch (ParseException e) {
            // An unparsable URI does not fail construction: it falls back to an all-zero URI, so
            // getContentId then returns 0.
            this.contentURI = new TCMURI(0, 0, 0, 0); 
        }

    }

    /**
     * Gets the content id.
     *
     * @return the content id
     */
    public Integer getContentId() {
        // Boxes the item id of the parsed URI; after a parse failure this is 0 rather than null.
        return new Integer(contentURI.getItemId());

    }

    @Override
    public String toString() {
        return super.toString() + ", value: " + this.contentURI;
    }
}
