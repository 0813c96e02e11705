package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

/**
 * SchemaTitleCriteria: searches for content items with a particular schema.
 */
public class SchemaTitleCriteria extends Criteria {
    /** schemaTitle (<tt>string</tt>). */
    private final String schemaTitle;

    /** CRITERIA_NAME (<tt>string</tt>). */
    private static final String CRITERIA_NAME = "SchemaTitleCriteria";

    /**
     * Creates a new instance of SchemaTitleCriteria with the specified
     * parameters.
     *
     * @param schemaTitle
     *            the schema title
     */
    public SchemaTitleCriteria(final String schemaTitle) {
        super(CRITERIA_NAME);

        this.schemaTitle = schemaTitle;
    }

    /**
     * Create a SchemaTitleCriteria which will contain search for the supplied
     * value, with a user-specified operator.
     *
     * @param schemaTitle
     *            A string representing the value of the schema title field
     *            criteria that needs to be satisfied
     * @param fieldOperator
     *            A field operator describing what action to perform on this
     *            criteria.
     */
    public SchemaTitleCriteria(final String schemaTitle, final FieldOperator fieldOperator) {
        // The operator decides how the schema title is compared, including LIKE.
        super(CRITERIA_NAME, fieldOperator);

        this.schemaTitle = schemaTitle;
    }

    /**
     * the schema title to search for.
     * 
     * 
     * @return the schema title
     */
    public String getSchemaTitle() {
        // Returns a new String copy; throws NullPointerException if the title was given as null.
        return new String(schemaTitle);
    }

    @Override
    public String toString() {
        return super.toString() + ", operator: " + getFieldOperatorAsString() + ", schemaTitle: " + this.schemaTitle;
    }
    @Override
    protected boolean isLikeOperatorApplicable() {
    // Allows LIKE matching on schema titles; without it the base class rules decide whether LIKE
    // applies.
    return true;
    }
}
