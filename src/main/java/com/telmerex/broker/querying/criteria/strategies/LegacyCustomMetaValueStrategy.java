/*
 * Deprecated matcher for a custom metadata value on the CustomMetaValue join that MetadataStrategy
 * supplies. It optionally restricts the metadata key, then accepts either an exact match on the
 * column chosen by the criteria's metadata type or, for string values only, the value appearing at
 * the start, middle or end of a ", "-separated list. The result is prefixed by the base class's
 * join conditions, which end in "AND " so this text follows directly.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.MetadataType;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.metadata.LegacyCustomMetaValueCriteria;
import com.telmerex.util.StringUtils;

@Deprecated
public class LegacyCustomMetaValueStrategy extends MetadataStrategy {

    /**
     * Kept from construction on; a criteria of any other type is rejected there.
     */
    private LegacyCustomMetaValueCriteria legacyCustomMetaValueCriteria;

    /**
     *
     * @param legacyCustomMetaValueCriteria instance of {@link LegacyCustomMetaValueCriteria} to be processed
     * @param joinNumberGenerator instance of {@link QueryNumberGenerator} used to generate join IDs
     * @throws CriteriaException if the criteria type is not {@link LegacyCustomMetaValueCriteria}
     */
    public LegacyCustomMetaValueStrategy(Criteria legacyCustomMetaValueCriteria, QueryNumberGenerator joinNumberGenerator)
            throws CriteriaException {
        super(joinNumberGenerator);
        if (legacyCustomMetaValueCriteria instanceof LegacyCustomMetaValueCriteria) {
            this.legacyCustomMetaValueCriteria = (LegacyCustomMetaValueCriteria) legacyCustomMetaValueCriteria;
        } else {
            throw new CriteriaException("criteria type is not CustomMetaValueCriteria");
        }
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        legacyCustomMetaValueCriteria.getFieldOperatorAsString();
        StringBuffer criteriaString = new StringBuffer("");

        // The key term is added only for a non-empty key; with no key, a matching value under any
        // key name satisfies the condition.
        if (StringUtils.isNotEmpty(legacyCustomMetaValueCriteria.getMetadataKey())) {
            String paramId = putParam("keyname", legacyCustomMetaValueCriteria.getMetadataKey());
            criteriaString.append(joinId).append(".keyName= :").append(paramId).append(" AND ");
        }
        String paramId = putParam("valueExact", legacyCustomMetaValueCriteria.getValue());
        // The parenthesis groups the exact match and the LIKE alternatives, so the ORs do not
        // escape the preceding AND terms.
        criteriaString.append("(");
        criteriaString.append(joinId).append(".").append(legacyCustomMetaValueCriteria.getMetaDataType().getColumnName()).
                append("=:").append(paramId);
        // The ", " combination is a serialized value delimiter. Therefore, the query has to separate,
        // multiple values; only a string value holds such a list.
        if (legacyCustomMetaValueCriteria.getMetaDataType() == MetadataType.STRING) {
            // For a value "red" the three patterns are "red, %", "%, red, %" and "%, red",
            // matching stored lists such as "red, blue", "blue, red, green" and "blue, red".
            String paramStartId = putParam("valueStart", legacyCustomMetaValueCriteria.getValue() + ", %");
            String paramMiddleId = putParam("valueMiddle", "%, " + legacyCustomMetaValueCriteria.getValue() + ", %");
            String paramEndId = putParam("valueEnd", "%, " + legacyCustomMetaValueCriteria.getValue());
            criteriaString.append(" OR ").append(joinId).append(".").append(
                    legacyCustomMetaValueCriteria.getMetaDataType().getColumnName()).
                    append(" LIKE :").append(paramStartId);
            criteriaString.append(" OR ").append(joinId).append(".").append(
                    legacyCustomMetaValueCriteria.getMetaDataType().getColumnName()).
                    append(" LIKE :").append(paramMiddleId);
            criteriaString.append(" OR ").append(joinId).append(".").append(
                    legacyCustomMetaValueCriteria.getMetaDataType().getColumnName()).
                    append(" LIKE :").append(paramEndId);
        }
        criteriaString.append(")");
        // The base prefix links the CustomMetaValue alias to im by publicationId, itemId and
        // itemType and ends in "AND ", so this condition follows it directly.
        return super.getWhere(joinId) + criteriaString.toString();
    }
}
