package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.metadata.CustomMetaValueCriteria;
import com.telmerex.broker.querying.criteria.operators.CriteriaOperator;
import com.telmerex.util.StringUtils;

public class CustomMetaValueStrategy extends MetadataStrategy {

	private CustomMetaValueCriteria customMetaValueCritera;

	/**
	 * constructor. The criteria passed to the strategy is expected to be an
	 * instance of CustomMetaValueCriteria.
	 * 
	 * @param customMetaValueCriteria
	 *            The CustomMetaValueCriteria
	 * @param joinNumberGenerator
	 *            The generator of query numbers managed by this generator.
	 */
	public CustomMetaValueStrategy(final Criteria customMetaValueCriteria, final QueryNumberGenerator joinNumberGenerator)
			throws CriteriaException {
		super(joinNumberGenerator);
		if (customMetaValueCriteria instanceof CustomMetaValueCriteria) {
			this.customMetaValueCritera = (CustomMetaValueCriteria) customMetaValueCriteria;
		} else {
			throw new CriteriaException("criteria type is not CustomMetaValueCriteria");
		}
	}

	/**
	 * Builds the criteria for the field-value to the provided criteria.
	 * The field-operator NOT_EQUAL is also supported; it excludes every
	 * item that has the given value.
	 * 
	 * @param joinId
	 *            Additional identification-id used to build a unique query
	 *            value.
	 * @return The 'where' HQL query string.
	 */
	@Override
	public String getWhere(final String joinId) throws CriteriaException {
		String operator = this.customMetaValueCritera.getFieldOperatorAsString();
		StringBuffer criteriaString = new StringBuffer("");
		// The key name filter is added only when a key is given; with no key, a value under any
		// key matches.
		if (StringUtils.isNotEmpty(this.customMetaValueCritera.getMetadataKey())) {
			String paramId = putParam("keyname", this.customMetaValueCritera.getMetadataKey());
			criteriaString.append(joinId).append(".keyName= :").append(paramId).append(" AND ");
		}
		// With NOT_EQUAL, items that hold the value under any key are excluded through a sub
		// query.
		if (operator.equals(CriteriaOperator.NOT_EQUAL.getOperatorAsString())) {
            String paramId = putParam("value", this.customMetaValueCritera.getValue());
			criteriaString.append(joinId).append(".itemId").append(
					" NOT IN (" + "select distinct cm.itemId from CustomMetaValue cm ").append(
					" where cm.publicationId=" + joinId + ".publicationId and cm."+ this.customMetaValueCritera.getMetaDataType().getColumnName()).append("= :").append(paramId).append(")");
		} else {
            String paramId = putParam("value", this.customMetaValueCritera.getValue());
			criteriaString.append(joinId).append(".").append(this.customMetaValueCritera.getMetaDataType().getColumnName())
					.append(operator).append(" :").append(paramId);
		}
		// The parent's fragment goes in front of the key and value filters.
		return super.getWhere(joinId) + criteriaString.toString();
	}

}
