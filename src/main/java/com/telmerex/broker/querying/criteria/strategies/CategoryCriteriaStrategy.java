package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.categorization.CategoryCriteria;

/**
 * strategy to handle the CategoryCriteria.
 */
public class CategoryCriteriaStrategy extends ICriteriaStrategy {

    private CategoryCriteria criteria;

    /**
     * 
     * @param categoryCriteria Must be an instance of the CategoryCriteria.
     * @param joinNumberGenerator The generator of query numbers managed by this generator.
     * @throws CriteriaException If the categoryCriteria is not an instance of the CategoryCriteria.
     */
    public CategoryCriteriaStrategy(final Criteria categoryCriteria,
            final QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (categoryCriteria instanceof CategoryCriteria) {
            this.criteria = (CategoryCriteria) categoryCriteria;
        } else {
            throw new CriteriaException("criteria type is not CategoryCriteria");
        }
    }

    /**
     * Builds the join clause for the HQL query 'from'.
     * 
     * @param joinId Additional identification-id used to create a unique join alias.
     * @return The 'from' HQL query string containing the join clause.
     */
    @Override
    public String getFrom(final String joinId) throws CriteriaException {
        // The leading comma appends this alias to a from list that already holds the item alias.
        return ",RelatedKeyword as " + joinId;
    }

    /**
     * Builds the join clause for the HQL query 'where' statement.
     * 
     * @param joinId Additional identification-id used to build a unique query value.
     * @return The 'where' HQL query string.
     */
    @Override
    public String getWhere(final String joinId) throws CriteriaException {
        String paramId = putParam("category", this.criteria.getCategoryName());
        StringBuffer criteriaBuilder = new StringBuffer();
        // The join is still emitted for "<>", so the item must have at least one related keyword
        // to match.
        criteriaBuilder.append(joinId).append(".itemId=im.itemId AND ");
        criteriaBuilder.append(joinId).append(".publicationId=im.publicationId and ");
        // A plain "<>" on the joined row would match any item holding some other category. A sub
        // query over all of the item's keywords is used to exclude it instead.
        if (this.criteria.getFieldOperatorAsString().equals("<>")) {
    		// exclude items that have a keyword in the given category
    		criteriaBuilder.append(":").append(paramId);
    		criteriaBuilder.append(" not in (select rk.categoryName from RelatedKeyword as rk where rk.itemId=im.itemId and rk.publicationId=im.publicationId)");
    	} else {
    		criteriaBuilder.append(joinId).append(".categoryName").append(this.criteria.getFieldOperatorAsString());
    		criteriaBuilder.append(":").append(paramId);
    	}
        return criteriaBuilder.toString();
    }
}
