/*
 * Sorts query results by publication title. getFrom adds the Publication table under the caller's
 * alias, getWhere links it to im.publicationId, and getOrder names that alias's title column, so
 * all three calls need the same alias.
 */
package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;

public class PublicationTitleColumnStrategy extends SortColumnStrategy {
    public PublicationTitleColumnStrategy(SortParameter sortParameter) {
    }

    @Override
    public String getFrom(String orderId) {
        // For alias "p1" this gives ",Publication as p1"; the leading comma lets it be appended to
        // an existing FROM list.
        return ",Publication as " + orderId;
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        StringBuffer criteriaBuilder = new StringBuffer();
        criteriaBuilder.append("im.publicationId=").append(joinId).append(".id");
        return criteriaBuilder.toString();
    }

    @Override
    public String getOrder(String joinId) throws CriteriaException {
        return joinId + ".title";
    }
}
