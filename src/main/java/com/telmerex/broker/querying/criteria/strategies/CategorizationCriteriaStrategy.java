package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.categorization.CategorizationCriteria;

/**
 * strategy to handle the CategorizationCriteria.
 */
public class CategorizationCriteriaStrategy extends ICriteriaStrategy {

    private CategorizationCriteria criteria;

    /**
     * constructor. The criteria passed to the strategy is expected to be an
     * instance of the CategorizationCriteria.
     * 
     * @param categorizationCriteria The categorization criteria.
     * @param joinNumberGenerator The join number generator.
     * @throws CriteriaException If the CategorizationCriteria is not an instance
     *  of CategorizationCriteria.
     */
    public CategorizationCriteriaStrategy(final Criteria categorizationCriteria,
            final QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (categorizationCriteria instanceof CategorizationCriteria) {
            this.criteria = (CategorizationCriteria) categorizationCriteria;
        } else {
            throw new CriteriaException("criteria type is not CategorizationCriteria");
        }
    }

    /**
     * Builds the join clause that is returned as part of the hibernate 'where'
     * statement.
     * 
     * @param joinId The additional identification-id used to create a unique join alias.
     * @return The 'where' from HQL query string containing the join clause.
     * @throws CriteriaException If the join string cannot be created.
     */
    @Override
    public String getWhere(final String joinId) throws CriteriaException {
        StringBuffer criteriaBufferString = new StringBuffer();
        // Each keyword gets its own alias and its own three params, so all keywords must match for
        // the item. With an empty keyword list, both fragments are empty.
        for (int i = 0; i < this.criteria.getKeywords().size(); i++) {
            // Category and publication are re-registered on every pass because each param name
            // must carry a fresh query number.
            String categoryParamId = putParam("categoryName", this.criteria.getCategory());
            String publicationParamId = putParam("publicationId", this.criteria.getPublicationId());
            String keywordParamId = putParam("keyword", this.criteria.getKeywords().get(i));
            // The alias has to match the one getFrom builds for the same index, e.g. joinId "j1"
            // and i 0 give "j1KEYWORD0".
            String keywordJoinId = joinId + "KEYWORD" + i;
            // The separator goes only between keyword blocks, so there is none before the first or
            // after the last.
            if (i > 0) {
                criteriaBufferString.append(" AND ");
            }
            criteriaBufferString.append(keywordJoinId).append(".itemId=im.itemId and ");
            criteriaBufferString.append(keywordJoinId).append(".publicationId=im.publicationId and ");
            criteriaBufferString.append(keywordJoinId).append(".publicationId= :").append(publicationParamId).append(" and ");
            criteriaBufferString.append(keywordJoinId).append(".categoryName= :").append(categoryParamId).append(" and ");
            criteriaBufferString.append(keywordJoinId).append(".keywordName= :").append(keywordParamId);
        }
        return criteriaBufferString.toString();
    }

    /**
     * Creates the join clause from the provided joinId.
     *  
     * @param joinId The additional identification-id used to create a unique join alias.
     * @return The 'from' HQL query string containing the join clause.
     * @throws CriteriaException If the join string cannot be created.
     */
    @Override
    public String getFrom(final String joinId) throws CriteriaException {
        StringBuffer joinBuilder = new StringBuffer();
        // getFrom and getWhere must loop over the same keyword list in the same order, or the
        // aliases will not line up.
        for (int i = 0; i < this.criteria.getKeywords().size(); i++) {

            // One RelatedKeyword join per keyword
            joinBuilder.append(",RelatedKeyword as ").append(joinId).append("KEYWORD").append(i);
        }
        return joinBuilder.toString();
    }
}
