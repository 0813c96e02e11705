/*
 * Immutable holder that ties a join alias to its FROM fragment and the signature of the criteria
 * that produced it.
 */
package com.telmerex.broker.querying.criteria.strategies;

public class JoinCriteria {
    private String joinId;
    private String criteriaSignature;
    private String joinSQL;

    /**
     * The arguments come in the order alias, join text, signature, which differs from the field
     * declaration order.
     */
    public JoinCriteria(String joinId, String joinSQL, String criteriaSignature) {
        this.joinId = joinId;
        this.criteriaSignature = criteriaSignature;
        this.joinSQL = joinSQL;
    }

    public String getJoinSQL() {
        return joinSQL;
    }

    public String getJoinId() {
        return joinId;
    }

    public String getCriteriaSignature() {
        return criteriaSignature;
    }
}
