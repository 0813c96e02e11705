package com.telmerex.broker.querying.criteria.structuregroups;

import com.telmerex.broker.querying.criteria.FieldOperator;
import com.telmerex.broker.querying.criteria.taxonomy.AbstractTaxonomyKeywordCriteria;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Criteria to query items based on the title of the structure group with which items are associated.
 */
public class StructureGroupTitleCriteria extends AbstractTaxonomyKeywordCriteria {
 /**
  * This logger is not final, so it could be reassigned.
  */
 private static Logger LOG = LoggerFactory.getLogger(StructureGroupTitleCriteria.class);
    /**
     *  Title of a stucture Group
     */
    private final String structureGroupTitle;

    /**
     * The name of this criteria.
     */
    public final static String CRITERIA_NAME = "StructureGroupTitleCriteria";


    /**
     * Creates criteria for items associated with particular structure group, specified by its Title
     *
     * @param title the Title of the structure group to query
     */
    public StructureGroupTitleCriteria(String title) {
        // Passing false means no child structure groups are included, and the default operator of
        // the superclass is used.
        super(CRITERIA_NAME, false);
        this.structureGroupTitle = title;
    }

    /**
     * Creates criteria for items associated with particular structure group, specified by its Title
     * using the operator <code>operator</code>.
     *
     * @param title     the title of the structure group
     * @param operator the operator to use in query
     *
     */
    public StructureGroupTitleCriteria(String title, FieldOperator operator)  {
        // Children are not included. Only the operator is chosen by the caller.
        super(CRITERIA_NAME, false , operator);
        this.structureGroupTitle = title;
    }


    /**
     * Creates criteria for items associated with particular structure group, or its child structure groups specified with its Title
     * using the operator <code>operator</code>.
     *
     * @param title               the title of the structure group
     * @param operator               the operator to use in query
     * @param includeChildStructureGroups whether to include items of the child structure groups
     */
    public StructureGroupTitleCriteria(String title, FieldOperator operator,
                                   boolean includeChildStructureGroups) {
        // With includeChildStructureGroups set, items of structure groups below the one matched by
        // title are returned as well.
        super(CRITERIA_NAME, includeChildStructureGroups, operator);
        this.structureGroupTitle = title;
    }


    public String getStructureGroupTitle() {
        return structureGroupTitle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isLikeOperatorApplicable() {
        return true;
    }


}
