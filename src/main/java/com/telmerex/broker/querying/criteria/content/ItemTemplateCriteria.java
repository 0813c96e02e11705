package com.telmerex.broker.querying.criteria.content;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ItemTemplateCriteria: Search for items that were rendered using a particular
 * template.
 */
public class ItemTemplateCriteria extends Criteria {
    /** The template uri. */
    private String templateURI;
    
    /** The template id. */
    private final int templateId;
    
    /** The Constant CRITERIA_NAME. */
    private static final String CRITERIA_NAME = "ItemTemplateCriteria";
    
    /** The log. */
    private static Logger log = LoggerFactory.getLogger(ItemTemplateCriteria.class);

    /**
     * Creates a new ItemTemplateCriteria object for a given template, using its
     * TCM ID.
     * 
     * @param templateURI
     *            the id of the template used to render the content items
     * 
     * @deprecated
     */
    @Deprecated
    public ItemTemplateCriteria(final String templateURI) {
        // This constructor keeps the raw string and also derives the numeric id from it.
        super(CRITERIA_NAME);
        this.templateURI = templateURI;
        TCMURI parsedTemplateURI; 

        try {
        	parsedTemplateURI = new TCMURI(templateURI);
        } 
        
        catch (ParseException e) {
        	// A bad URI is logged but not rethrown, so construction still succeeds.
        	log.error("Unable to parse Template URI in ItemTemplateCriteria: " + templateURI);
        	// Falls back to an all-zero URI, so templateId becomes 0 after a parse failure.
        	parsedTemplateURI = new TCMURI(0, 0, 0, 0);
        }

        // Only the item id of the URI is used for matching; its other parts are dropped.
        this.templateId = parsedTemplateURI.getItemId();
    }

    /**
     * Creates a new ItemTemplateCriteria object for a given template ID.
     * 
     * @param templateId
     *            the id of the template used to render the content items
     */
    public ItemTemplateCriteria(final int templateId) {
        super(CRITERIA_NAME);
        // This form never sets templateURI, so getTemplateURI returns null for criteria built from
        // an id.
        this.templateId = templateId;
    }

    /**
     * The URI of the template used to render the content items.
     *
     * @return the template uri
     * @deprecated
     */
    @Deprecated
    public String getTemplateURI() {
    	
        // Null when the int constructor was used.
        return templateURI;
    }

    /**
     * The id of the template used to render the content items.
     *
     * @return the template id
     */
    public int getTemplateId() {
        return templateId;
    }

    @Override
    public String toString() {
        return super.toString() + ", operator: " + getFieldOperatorAsString() + ", templateId: " + this.templateId;
    }
}
