/*
 * Defines fixed operator instances for query strings; the private constructor limits them to these
 * constants, so Query compares them with ==. DEFAULT is the OR object itself, and OLD_OR is a
 * separate instance that Query maps to OR.
 */
package com.telmerex.dcp.filters.query;

public class QueryOperator extends com.telmerex.util.Enum {
 
    public static final QueryOperator AND = new QueryOperator("&");
    public static final QueryOperator OR = new QueryOperator("|");
    public static final QueryOperator OLD_OR = new QueryOperator(";");
    public static final QueryOperator NOT = new QueryOperator("!");
    public static final QueryOperator DEFAULT = OR;
    public static final QueryOperator OPEN_PARENTHESIS = new QueryOperator("(");
    public static final QueryOperator CLOSE_PARENTHESIS = new QueryOperator(")");
    public static final QueryOperator KEYWORD_SEPARATOR = new QueryOperator(",");
    
 
    private QueryOperator(String name) {
        super(name);
    }
}
