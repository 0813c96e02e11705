package com.telmerex.broker.querying.criteria.structuregroups;

import com.telmerex.broker.querying.criteria.FieldOperator;
import com.telmerex.broker.querying.criteria.taxonomy.AbstractTaxonomyKeywordCriteria;

/**
 * Criteria to query items based on the path of the structure group with which items are associated.
 */
public class StructureGroupDirectoryCriteria extends AbstractTaxonomyKeywordCriteria {

    /**
     * The name of this criteria.
     */
    public static final String CRITERIA_NAME = "StructureGroupDirectoryCriteria";

    /**
     *  Path of a stucture Group
     */
    private final String structureGroupDirectory;



    /**
     * Creates criteria for items associated with particular structure group specified with its path <code>directory</code>.
     *
     * @param directory the Path of the structure group to query e.g. \\Root\\Country\\
     */
    public StructureGroupDirectoryCriteria(String directory) {
        // Passing false means no child structure groups are included, and the default operator of
        // the superclass is used.
        super(CRITERIA_NAME, false);
        this.structureGroupDirectory = directory;
    }

    /**
     * Creates criteria for items associated with particular structure group specified with its path <code>directory</code>
     * using the operator <code>operator</code>.
     *
     * @param directory the path of the structure group e.g. \\Root\\Country\\France\\
     * @param operator the operator to use in query
     *
     */
    public StructureGroupDirectoryCriteria(String directory, FieldOperator operator)  {
        // Children are not included. Only the operator is chosen by the caller.
        super(CRITERIA_NAME, false , operator);
        this.structureGroupDirectory = directory;
    }

    /**
     * Creates criteria for items associated with particular structure group specified with its path <code>directory</code> using the operator <code>operator</code>.
     * The <code>includeChildStructureGroups</code> parameter specifies whether items belonging to child structure groups of the specified structure group should also be returned.
     *
     * @param directory the path of the structure group e.g. \\Root\\Country\\France\\
     * @param operator the operator to use in query
     * @param includeChildStructureGroups whether to include items belonging to child structure groups of the specified structure group.
     */
    public StructureGroupDirectoryCriteria(String directory, FieldOperator operator,
                                   boolean includeChildStructureGroups) {
        // With includeChildStructureGroups set, items of nested structure groups below the matched
        // directory are returned as well.
        super(CRITERIA_NAME, includeChildStructureGroups, operator);
        this.structureGroupDirectory = directory;
    }


    /**
     * The path is stored as given. Any trailing separator, as in the examples, is part of the
     * value that gets compared.
     */
    public String getStructureGroupDirectory() {
        return structureGroupDirectory;
    }

    @Override
    public String toString() {
        return "Criteria: " + CRITERIA_NAME
                + ", directory: " + getStructureGroupDirectory();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isLikeOperatorApplicable() {
        return true;
    }


}
