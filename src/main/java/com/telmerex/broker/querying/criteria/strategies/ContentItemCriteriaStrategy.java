package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ContentItemCriteria;

/**
 * Strategy to handle the ContentItemCriteria.
 */
public class ContentItemCriteriaStrategy extends ICriteriaStrategy {

    private ContentItemCriteria criteria;

    /**
     * Constructor. The criteria passed to the strategy is expected to be
     * of type ContentItemCriteria.
     * 
     * @param contentItemCriteria The ContentItemCriteria.
     * @param joinNumberGenerator The QueryNumberGenerator.
     * @throws CriteriaException In case the provided criteria
     * is not of the expected type.
     */
    public ContentItemCriteriaStrategy(final Criteria contentItemCriteria, final QueryNumberGenerator joinNumberGenerator)
            throws CriteriaException {
        super(joinNumberGenerator);
        if (contentItemCriteria instanceof ContentItemCriteria) {
            this.criteria = (ContentItemCriteria) contentItemCriteria;
        } else {
            throw new CriteriaException("criteria type is not ContentItemCriteria");
        }
    }

    /**
     * Builds the query fragment from a ContentItemCriteria.
     *
     * @param joinId The String used to generate a unique query value.
     * @return The resulting query string.
     * @throws CriteriaException
     */
    @Override
    public String getWhere(final String joinId) throws CriteriaException {
        // The content id is compared straight against the outer item alias, so no join is needed.
        String paramId = putParam("itemId", this.criteria.getContentId());
        return "im.itemId" + this.criteria.getFieldOperatorAsString() + ":" + paramId;
    }

    /**
     * Placeholder. No join is required for this type of criteria.
     *
     * @param joinId The String used to generate a unique query value.
     * @return The 'from' HQL query string.
     * @throws CriteriaException
     */
    @Override
    public String getFrom(final String joinId) throws CriteriaException {
        // An empty from fragment adds no alias, which is why getWhere does not use joinId.
        return "";
    }
}
