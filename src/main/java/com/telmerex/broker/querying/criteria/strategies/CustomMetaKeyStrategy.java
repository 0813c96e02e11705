package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.metadata.CustomMetaKeyCriteria;

public class CustomMetaKeyStrategy extends MetadataStrategy {

	private CustomMetaKeyCriteria customMetaKeyCriteria;

	/**
	 * constructor. The criteria passed to the strategy is expected to be an
	 * instance of CustomMetaKeyCriteria.
	 * 
	 * @param customMetaKeyCriteria
	 *            The CustomMetaKeyCriteria
	 * @param joinNumberGenerator
	 *            The generator of query numbers managed by this generator.
	 */
	public CustomMetaKeyStrategy(final Criteria customMetaKeyCriteria, final QueryNumberGenerator joinNumberGenerator)
			throws CriteriaException {
		super(joinNumberGenerator);
		if (customMetaKeyCriteria instanceof CustomMetaKeyCriteria) {
			this.customMetaKeyCriteria = (CustomMetaKeyCriteria) customMetaKeyCriteria;
		} else {
			throw new CriteriaException("criteria type is not CustomMetaKeyCriteria");
		}
	}

	/**
	 * Builds the 'from' from fragment of the HQL query.
	 * 
	 * @param joinId
	 *            Additional identification-id used to create a unique join
	 *            alias.
	 * @return The 'from' HQL query string containing the join clause
	 */
	@Override
	public String getFrom(final String joinId) throws CriteriaException {
		StringBuffer joinBuilder = new StringBuffer("");
		// There is no leading "as"; the alias follows the entity name directly, after a comma that
		// appends it to the from list.
		joinBuilder.append(",CustomMetaValue ").append(joinId).append(" ");
		return joinBuilder.toString();
	}

	/**
	 * Build the join clause that is returned as part of the hibernate 'where'
	 * statement. The field-operator NOT_EQUAL is also supported; it excludes
	 * every item that has a value for the key.
	 * 
	 * @param joinId
	 *            Additional identification-id used to build a unique query
	 *            value.
	 * @return The 'where' HQL query string.
	 */
	@Override
	public String getWhere(final String joinId) throws CriteriaException {
		// The key param is registered once and used by either branch.
		String paramId = putParam("keyname", this.customMetaKeyCriteria.getKeyName());
		// With "<>", items that have any value for this key are excluded through a sub query, not
		// matched row by row.
		if (this.customMetaKeyCriteria.getFieldOperatorAsString().equals("<>")) {
			return super.getWhere(joinId) + joinId + ".itemId not in (select cmv.itemId from CustomMetaValue as cmv "
					+ "where cmv.publicationId=" + joinId + ".publicationId and cmv.keyName=" + ":" + paramId + ")";
		} else {
			return super.getWhere(joinId) + joinId + ".keyName" + this.customMetaKeyCriteria.getFieldOperatorAsString()
					+ ":" + paramId;
		}
	}
}
