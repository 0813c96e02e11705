package com.telmerex.broker.querying.criteria.structuregroups;

import com.telmerex.broker.querying.criteria.taxonomy.AbstractTaxonomyKeywordCriteria;

/**
 * Criteria to query items based on their associations with structure group.
 */
public class StructureGroupCriteria extends AbstractTaxonomyKeywordCriteria {

    /**
     * The name of this criteria.
     */
    public static final String CRITERIA_NAME = "StructureGroupCriteria";

    /**
     * structureGroup URI
     */
    private String structureGroupURI;

    /**
     * Creates criteria for items associated with particular structure group specified with its uri <code>structureGroupURI</code>
     *
     * @param structureGroupURI the uri of structure group
     */
    public StructureGroupCriteria(String structureGroupURI) {
        // Passing false means only items of this exact structure group are matched, and not items
        // of its children.
        super(CRITERIA_NAME, false);
        this.structureGroupURI = structureGroupURI;

    }

    /**
     * Creates criteria for items associated with particular structure group, or its children specified with its uri <code>structureGroupURI</code>
     *
     * @param structureGroupURI the uri of structure group
     * @param includeChildStructureGroups whether to include items of child structure groups
     */
    public StructureGroupCriteria(String structureGroupURI, boolean includeChildStructureGroups) {
        // Passing true also matches items whose structure group lies below this one.
        super(CRITERIA_NAME, includeChildStructureGroups);
        this.structureGroupURI = structureGroupURI;
    }

    @Override
    public String toString() {
        // The URI is shown as it was given, including null, because the constructors do not
        // validate it.
        return "Criteria: " + CRITERIA_NAME + ", structureGroupURI: " + getStructureGroupURI();
    }

    public String getStructureGroupURI() {
        return structureGroupURI;
    }

}
