package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * ItemTypeCriteria searches for items with a particular type.
 */
public class ItemTypeCriteria extends Criteria {
    /**
     * Item type to look for.
     */
    private final int itemType;
    
    /** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "ItemTypeCriteria";

    /**
     * Initializes a new instance of the ItemTypeCriteria class.
     *
     * @param itemType
     *            Search for this item type
     */
    public ItemTypeCriteria(final int itemType) {
        super(CRITERIA_NAME);

        // The item type is stored as a bare int with no check on its value.
        this.itemType = itemType;
    }

    /**
     * Item type to look for.
     *
     * @return the item type
     */
    public Integer getItemType() {
        // Boxes on each call; never null.
        return new Integer(this.itemType);
    }

    @Override
    public String toString() {
        return super.toString() + ", itemType: " + this.itemType;
    }
}
