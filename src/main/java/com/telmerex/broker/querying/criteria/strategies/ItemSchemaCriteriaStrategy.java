/*
 * Filters items by schema by joining ComponentMeta under the caller's join alias. The join is tied
 * to the main item row by itemId and publicationId, and the alias's schemaId is compared with a
 * parameter. getFrom and getWhere must be given the same joinId, or the WHERE text refers to an
 * alias the FROM clause never declared.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemSchemaCriteria;

public class ItemSchemaCriteriaStrategy extends ICriteriaStrategy {

    private ItemSchemaCriteria criteria;

    public ItemSchemaCriteriaStrategy(Criteria itemSchemaCriteria,
                                      QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (itemSchemaCriteria instanceof ItemSchemaCriteria) {
            criteria = (ItemSchemaCriteria) itemSchemaCriteria;
        } else {
            throw new CriteriaException("criteria type is not SchemaCriteria");
        }
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        // The leading comma appends the join to an existing FROM list; for joinId "cm1" it returns
        // ",ComponentMeta as cm1".
        return ",ComponentMeta as " + joinId;
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        String paramId = putParam("schemaId", criteria.getSchemaId());
        StringBuffer criteriaBuilder = new StringBuffer();
        // With joinId "cm1" and operator string "=" the result is "im.itemId=cm1.itemId and
        // im.publicationId=cm1.publicationId and cm1.schemaId=:" plus the id.
        criteriaBuilder.append("im.itemId=").append(joinId).append(".itemId and ");
        criteriaBuilder.append("im.publicationId=").append(joinId)
                .append(".publicationId and ");
        criteriaBuilder.append(joinId).append(".schemaId")
                .append(criteria.getFieldOperatorAsString());
        criteriaBuilder.append(":").append(paramId);
        return criteriaBuilder.toString();
    }
}
