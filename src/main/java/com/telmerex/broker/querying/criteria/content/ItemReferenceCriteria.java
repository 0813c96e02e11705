package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * Searches for category keywords that have a specific category associated with
 * them.
 */
public class ItemReferenceCriteria extends Criteria {
    /** The item reference id. */
    private final int itemReferenceId;
    
    /** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "ItemReferenceCriteria";

    /**
     * Initializes a new instance of the ItemReferenceCriteria class.
     *
     * @param itemReferenceId
     *            An existing category item referenced
     */
    public ItemReferenceCriteria(final int itemReferenceId) {
        // Only a plain int id is kept; no URI parsing or range check is done, so 0 or negative ids
        // pass through.
        super(CRITERIA_NAME);
        this.itemReferenceId = itemReferenceId;
    }

    /**
     * An existing category id referenced.
     *
     * @return the item reference id
     */
    public Integer getItemReferenceId() {
        // Returns a new boxed Integer each call, never null.
        return new Integer(itemReferenceId);
    }

    @Override
    public String toString() {
        // Includes the operator from the base class, unlike the type and multimedia criteria whose
        // output omits it.
        return super.toString() + ", operator: " + getFieldOperatorAsString() 
                        + ", itemReferenceId: " + this.itemReferenceId;
    }
}
