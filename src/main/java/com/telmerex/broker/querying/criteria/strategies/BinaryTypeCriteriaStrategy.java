package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.BinaryTypeCriteria;

/**
 * Strategy to handle BinaryTypeCriteria.
 */
public class BinaryTypeCriteriaStrategy extends ICriteriaStrategy {

    private BinaryTypeCriteria criteria;

    /**
     * Constructor. The criteria give to the strategy is expected to be an
     * instance of BinaryTypeCriteria.
     * 
     * @param binaryTypeCriteria
     *            The BinaryTypeCriteria.
     * @param joinNumberGenerator
     *            The generator of query numbers managed by this generator.
     */
    public BinaryTypeCriteriaStrategy(final Criteria binaryTypeCriteria,
            final QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        // A criteria of any other type fails at construction, so getWhere can rely on the cast.
        if (binaryTypeCriteria instanceof BinaryTypeCriteria) {
            this.criteria = (BinaryTypeCriteria) binaryTypeCriteria;
        } else {
            throw new CriteriaException("criteria type is not BinaryTypeCriteria");
        }
    }

    /**
     * Builds the 'from' from fragment of the HQL query.
     * 
     * @param joinId
     *            A unique String as assigned to the query string param.
     * @return The 'from' HQL query string containing the join clause.
     */
    @Override
    public String getFrom(final String joinId) throws CriteriaException {
        // The leading comma appends this alias to a from list that already holds the item alias.
        return ",BinaryMeta as " + joinId;
    }

    /**
     * Builds the 'where' clause of the HQL query based on the criteria type
     * given to the constructor.
     * 
     * @param joinId
     *            A unique String as assigned to the query string param.
     * @return The 'where' HQL query string.
     */
    @Override
    public String getWhere(final String joinId) throws CriteriaException {
        // The param is registered before the fragment is built, so the returned name matches the
        // stored key.
        String paramId = putParam("binarytype", this.criteria.getBinaryType());
        StringBuffer criteriaBuilder = new StringBuffer();
        // The join alias is tied to the outer "im" alias by both item and publication id.
        criteriaBuilder.append("im.itemId=").append(joinId).append(".itemId and ");
        criteriaBuilder.append("im.publicationId=").append(joinId).append(".publicationId and ");
        criteriaBuilder.append(joinId).append(".binaryType").append(this.criteria.getFieldOperatorAsString());
        criteriaBuilder.append(":").append(paramId);
        return criteriaBuilder.toString();
    }
}
