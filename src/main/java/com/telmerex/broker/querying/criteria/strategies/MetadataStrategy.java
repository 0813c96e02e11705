/*
 * Shared base for custom-metadata criteria: getFrom joins CustomMetaValue under the caller's
 * alias, and getWhere returns the conditions that tie that alias to the main item row. Subclasses
 * prepend this getWhere result to their own terms, so they must pass getWhere the same joinId they
 * gave getFrom.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;

public abstract class MetadataStrategy extends ICriteriaStrategy {

    public MetadataStrategy(QueryNumberGenerator joinNumberGenerator) {
        super(joinNumberGenerator);
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        StringBuffer criteriaBuilder = new StringBuffer("");
        // For joinId "cmv3" this builds "im.publicationId=cmv3.publicationId  AND
        // im.itemId=cmv3.itemId  AND im.itemType=cmv3.itemType AND ", whose trailing AND is what
        // subclasses rely on to append their own term.
        criteriaBuilder.append("im.publicationId=")
                .append(joinId)
                .append(".publicationId ");
        criteriaBuilder.append(" AND im.itemId=").append(joinId).append(".itemId ");
        criteriaBuilder.append(" AND im.itemType=").append(joinId).append(".itemType AND ");
        return criteriaBuilder.toString();
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        StringBuffer joinBuilder = new StringBuffer("");
        // Returns ", CustomMetaValue cmv3 " for joinId "cmv3", to be appended to an existing FROM
        // list.
        joinBuilder.append(", CustomMetaValue ").append(joinId).append(" ");
        return joinBuilder.toString();
    }
}
