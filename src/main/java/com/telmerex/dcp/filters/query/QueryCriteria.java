package com.telmerex.dcp.filters.query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One comparison of the form field, operator, value.
 */
public class QueryCriteria {
    private static Logger log = LoggerFactory.getLogger(QueryCriteria.class);
 
    String field;
    String operator;
    String value;
    public static final String EQUALS_OPERATOR = "=";
    public static final String NOT_EQUALS_OPERATOR = "!=";
    public static final String GREATER_THAN_OPERATOR = ">";
    public static final String SMALLER_THAN_OPERATOR = "<";
    public static final String SELECT_STRING = "selectString";
 
    public QueryCriteria(String field, String operator, String value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }
 
    /**
     * If no operator is found, the error is only logged and field, operator and value stay null.
     */
    public QueryCriteria(String criteria) {
        // "!=" is tried before "=" so that it is not split at its '='
        if (!splitCriteria(criteria, NOT_EQUALS_OPERATOR)
                && !splitCriteria(criteria, GREATER_THAN_OPERATOR)
                && !splitCriteria(criteria, SMALLER_THAN_OPERATOR)
                && !splitCriteria(criteria, EQUALS_OPERATOR)) {
            log.error("Did not recognize operator in criteria: " + criteria);
        }
    }
 
    /**
     * indexOf(...) > 0 requires a non-empty field, so "=x" is rejected. A field holding '<', '>' or
     * '=' is rejected too, so the split is at the first operator of the criteria, and the value
     * after it, which may hold the others, is unescaped.
     */
    protected boolean splitCriteria(String criteria, String operator) {
        QueryTokenHelper queryHelper = new QueryTokenHelper();
        int indexOfOperator = criteria.indexOf(operator);
        if (indexOfOperator > 0 && indexOfOperator < criteria.length()
                && criteria.substring(0, indexOfOperator).matches("[^<>=]*")) {
            this.field = criteria.substring(0, indexOfOperator);
            this.operator = criteria.substring(indexOfOperator, indexOfOperator
                    + operator.length());
            this.value = criteria.substring(indexOfOperator + operator.length(),
                    criteria.length());
            this.value = queryHelper.unescapeAllOperators(value);
            return true;
        } else
            return false;
    }
 
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("");
        sb.append(field);
        sb.append(operator);
        QueryTokenHelper queryHelper = new QueryTokenHelper();
        sb.append(queryHelper.escapeAllOperators(value));
        return sb.toString();
    }
 
    public String getField() {
        return field;
    }
 
    public String getOperator() {
        return operator;
    }
 
    public String getValue() {
        return value;
    }
}
