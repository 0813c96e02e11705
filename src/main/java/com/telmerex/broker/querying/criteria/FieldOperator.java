package com.telmerex.broker.querying.criteria;

/**
 * Comparison operator of a criteria field, holding the operator text that is put into the query.
 * LIKE keeps its surrounding spaces, because the strategies place it directly between the field
 * and the value.
 */
public enum FieldOperator {

    EQUAL("="),
    NOT_EQUAL("<>"),
    GREATER_THAN(">"),
    LESS_THAN("<"),
    GREATER_OR_EQUAL_THAN(">="),
    LESS_OR_EQUAL_THAN("<="),
    LIKE(" like ");

    private final String operator;

    FieldOperator(String operator) {
        this.operator = operator;
    }

    /**
     * For LIKE the text already has its spaces, so it joins field and value with no extra padding.
     */
    public String getOperatorAsString() {
        return operator;
    }
}
