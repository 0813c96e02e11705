/*
 * Restricts items to those whose schema has a given title. getFrom adds a schema alias and a
 * component-metadata alias, both built from one join id. getWhere ties them to the item alias im
 * and compares the schema title with a registered parameter, using the criteria's operator. Both
 * methods need the same join id so the aliases match.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.SchemaTitleCriteria;

public class SchemaTitleCriteriaStrategy extends ICriteriaStrategy {
	private SchemaTitleCriteria criteria;

	public SchemaTitleCriteriaStrategy(Criteria schemaTitleCriteria,
			QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
		super(joinNumberGenerator);
		if (schemaTitleCriteria instanceof SchemaTitleCriteria) {
			this.criteria = (SchemaTitleCriteria) schemaTitleCriteria;
		} else {
			throw new CriteriaException(
					"criteria type is not SchemaTitleCriteria");
		}
	}

	@Override
	public String getFrom(String joinId) throws CriteriaException {
		// The result starts with a comma so it can be appended to an existing FROM list; for join
		// id J2 it yields ",Schema as J2SCHEMA1, ComponentMeta as J2".
		return "," + "Schema as " + joinId + "SCHEMA1" + ", ComponentMeta as "
				+ joinId;
	}

	@Override
	public String getWhere(String joinId) throws CriteriaException {
		String paramTitle = putParam("title", criteria.getSchemaTitle());

		StringBuffer criteriaBuilder = new StringBuffer();
		criteriaBuilder.append(joinId).append(".itemId=im.itemId AND ");
		criteriaBuilder.append(joinId).append(".publicationId=im.publicationId AND ");
		criteriaBuilder.append(joinId)
				.append(".schemaId=" + joinId + "SCHEMA1.schemaId AND ");
		criteriaBuilder.append(joinId)
				.append(".publicationId=" + joinId + "SCHEMA1.publicationId AND ");

		criteriaBuilder.append(joinId + "SCHEMA1.title").append(
				criteria.getFieldOperatorAsString());
		criteriaBuilder.append(":").append(paramTitle);
		return criteriaBuilder.toString();
	}

}
