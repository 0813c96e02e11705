package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * PageTemplateCriteria: Search for pages that use a particular template. Pages
 * are associated with a template that is used to shape the content included on
 * the page.
 */
public class PageTemplateCriteria extends Criteria {

    /** The template id. */
    private final int templateId;

    /** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "PageTemplateCriteria";

    /**
     * PageTemplateCriteria creates a new PageTemplateCriteria object for a
     * given template.
     *
     * @param templateId
     *            template Id to search for in the PageTemplate field.
     */
    public PageTemplateCriteria(final int templateId) {
        super(CRITERIA_NAME);

        // The id is kept as a bare int; no check that it refers to an existing template.
        this.templateId = templateId;
    }

    /**
     * getTemplateId returns the Id of the template used in the PageTemplate
     * field.
     *
     * @return Indicates the Id of the template for this criteria.
     */
    public int getTemplateId() {
        return this.templateId;
    }

    @Override
    public String toString() {
        // The output lists the operator, which the base class holds.
        return super.toString() + ", operator: " + getFieldOperatorAsString() 
                        + ", templateId: " + this.templateId;
    }
}
