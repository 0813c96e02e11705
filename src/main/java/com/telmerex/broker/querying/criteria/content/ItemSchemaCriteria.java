package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * ItemSchemaCriteria searches for content items with a particular schema.
 */
public class ItemSchemaCriteria extends Criteria {
    /** The schema id. */
    private final int schemaId;
    
    /** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "ItemSchemaCriteria";

    /**
     * Initializes a new instance of the ItemSchemaCriteria class.
     *
     * @param schemaId
     *            the schema id
     */
    public ItemSchemaCriteria(final int schemaId) {
        // Only the base name is set, so the operator stays at the base default.
        super(CRITERIA_NAME);

        // The id is kept as a bare int with no validation.
        this.schemaId = schemaId;
    }

    /**
     * The schema id.
     *
     * @return the schema id
     */
    public Integer getSchemaId() {
        // Boxes on every call, so the result is never null.
        return new Integer(this.schemaId);
    }
    @Override
    public String toString() {
        return super.toString() + ", operator: " + getFieldOperatorAsString() + ", schemaId: " + this.schemaId;
    }
}
