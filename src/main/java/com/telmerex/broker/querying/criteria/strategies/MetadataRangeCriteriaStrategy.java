/*
 * Restricts a custom metadata value on the CustomMetaValue join to lie between the criteria's
 * begin and end bounds, in the column chosen by its metadata type. The bounds are exclusive unless
 * the criteria marks the range as included. A key-name term is added when a key is set. The text
 * starts with the base class's join conditions, which tie the alias to the item.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.metadata.MetadataRangeCriteria;
import com.telmerex.util.StringUtils;

public class MetadataRangeCriteriaStrategy extends MetadataStrategy {
    private MetadataRangeCriteria metadataRangeCriteria;

    public MetadataRangeCriteriaStrategy(Criteria rangeCriteria, QueryNumberGenerator joinNumberGenerator)
            throws CriteriaException {
        super(joinNumberGenerator);
        if (rangeCriteria instanceof MetadataRangeCriteria) {
            this.metadataRangeCriteria = (MetadataRangeCriteria) rangeCriteria;
        } else {
            throw new CriteriaException("criteria type is not MetadataRangeCriteria");
        }
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        // Both bounds are always bound as parameters, and each is passed to putParam as the
        // criteria returns it.
        String beginParamId = putParam("beginrange", metadataRangeCriteria.getBeginRange());
        String endParamId = putParam("endrange", metadataRangeCriteria.getEndRange());
        String operatorInclusion = "";
        // The "=" is appended after both ">" and "<", so for begin 10, end 20 and an included
        // range the condition reads column>=:b AND column<=:e; otherwise it is column>:b AND
        // column<:e.
        if (metadataRangeCriteria.isRangeIncluded()) {
            operatorInclusion = "=";
        }
        final String columnName = metadataRangeCriteria.getMetadataType().getColumnName();
        StringBuffer criteriaBuilder = new StringBuffer();
        // The base prefix ends in "AND ", which lets the first bound term follow it directly.
        criteriaBuilder.append(super.getWhere(joinId));
        criteriaBuilder.append(joinId).append(".").append(columnName)
                .append(">").append(operatorInclusion).append(":").append(beginParamId)
                .append(" AND ");
        criteriaBuilder.append(joinId).append(".").append(columnName)
                .append("<")
                .append(operatorInclusion)
                .append(":").append(endParamId);
        // if the key is specified add a key criteria
        if (StringUtils.isNotEmpty(metadataRangeCriteria.getMetadataKey())) {
            String paramId = putParam("keyname", metadataRangeCriteria.getMetadataKey());
            criteriaBuilder.append(" AND ").append(joinId).append(".").append("keyName= :").append(paramId);
        }
        return criteriaBuilder.toString();
    }

}
