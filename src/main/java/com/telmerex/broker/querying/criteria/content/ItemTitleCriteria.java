package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

/**
 * ItemTitleCriteria searches for items that have a particular title.
 */
public class ItemTitleCriteria extends Criteria {

    /** The item title. */
    private final String itemTitle;

    /** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "ItemTitleCriteria";

    /**
     * Initializes a new instance of the ItemTitleCriteria class.
     *
     * @param itemTitle the item title
     */
    public ItemTitleCriteria(final String itemTitle) {
        super(CRITERIA_NAME);
        this.itemTitle = itemTitle;
    }

    /**
     * Initializes a new instance of the ItemTitleCriteria class.
     * 
     * @param itemTitle
     *            the title of the item to return
     * @param fieldOperator
     *            how to compare item titles
     */
    public ItemTitleCriteria(final String itemTitle, final FieldOperator fieldOperator) {
        // The operator sets how titles are compared.
        super(CRITERIA_NAME, fieldOperator);

        this.itemTitle = itemTitle;
    }

    /**
     * The title to look for in the returned items.
     *
     * @return the item title
     */
    public String getItemTitle() {
        return itemTitle;
    }

    @Override
    public String toString() {
        return super.toString() + ", operator: " + getFieldOperatorAsString() 
                    + ", itemTitle: " + this.itemTitle;
    }
    
    @Override
    protected boolean isLikeOperatorApplicable() {
    // Lets the base class accept a LIKE operator for titles; without this override LIKE would not
    // apply here.
    return true;
    }
}
