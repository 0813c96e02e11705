package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.metadata.CustomMetaKeyStringCriteria;

public class CustomMetaKeyStringCriteriaStrategy extends MetadataStrategy {

    private CustomMetaKeyStringCriteria criteria;

    /**
     * constructor. The criteria passed to the strategy is expected to be of
     * type CustomMetaKeyStringCriteria.
     * 
     * @param customMetaKeyStringCriteria
     *            The criteria. Must be an instance of
     *            CustomMetaKeyStringCriteria.
     * @param joinNumberGenerator
     *            The generator of query numbers managed by this generator.
     */
    public CustomMetaKeyStringCriteriaStrategy(final Criteria customMetaKeyStringCriteria,
            final QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (customMetaKeyStringCriteria instanceof CustomMetaKeyStringCriteria) {
            this.criteria = (CustomMetaKeyStringCriteria) customMetaKeyStringCriteria;
        } else {
            throw new CriteriaException("criteria type is not customMetaKeyStringCriteria");
        }
    }

    /**
     * Builds the 'where' clause that is returned as part of the hibernate
     * 'where' statement.
     * 
     * @param joinId
     *            Additional identification-id used to build a unique query
     *            value.
     * @return The 'where' HQL query string.
     */
    @Override
    public String getWhere(final String joinId) throws CriteriaException {
        String paramId = putParam("stringvalue", this.criteria.getKeyStringValue());
        StringBuffer criteriaBuilder = new StringBuffer();
        // The parent's fragment comes first, and this fragment is appended straight after it.
        criteriaBuilder.append(super.getWhere(joinId));
        criteriaBuilder.append(joinId).append(".stringValue").append(this.criteria.getFieldOperatorAsString());
        criteriaBuilder.append(":").append(paramId);
        return criteriaBuilder.toString();
    }

}
