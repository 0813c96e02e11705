/*
 * Turns a query string into a flat list of criteria and operators held in queryElements, which the
 * add methods append to and toString joins back into text. The string constructor splits the text
 * on the AND, both OR and parenthesis operators, keeping each delimiter as its own token, and
 * processQueryTokens sends operators to addOperator and the text between them to addCriteria.
 * addOperator accepts an operator only in an allowed position, and addCriteria puts the DEFAULT
 * operator between two criteria that would otherwise touch. A custom native query string is kept
 * apart from the list.
 */
package com.telmerex.dcp.filters.query;

import com.telmerex.jni.dcp.filters.query.IQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Query implements IQuery {
 
    private static Logger log = LoggerFactory.getLogger(Query.class);
 
    /**
     * Holds QueryCriteria and QueryOperator objects in query order; getValue returns them as
     * Object, so callers tell the two kinds apart by type.
     */
    ArrayList queryElements = new ArrayList();
    private String customQuery = null;
   
    public Query() {
        super();
    }
  
    public Query(String query) {
        log.debug("Query creating Query object with:" + query);
        // '!' is not a delimiter, so a NOT stays at the front of its criterion token; e.g.
        // "a=1;!b=2" yields "a=1", ";", "!b=2", which become criteria, OR, NOT, criteria.
        StringTokenizer st = new StringTokenizer(query, "" + QueryOperator.AND
                + QueryOperator.OLD_OR + QueryOperator.OR
                + QueryOperator.OPEN_PARENTHESIS
                + QueryOperator.CLOSE_PARENTHESIS, true);
 
        while (st.hasMoreTokens()) {
            processQueryTokens(st.nextToken());
        }
        log.debug("Query object created with queryElements: "
                + queryElements.toString());
    }
 
    protected void processQueryTokens(String token) {
        log.debug("Processing token:" + token);
        // The boolean from addOperator is not checked here, so an operator in a wrong place is
        // logged and dropped while parsing goes on.
        if (token.equals(QueryOperator.AND.toString()))
            addOperator(QueryOperator.AND);
        else if (token.equals(QueryOperator.OR.toString())
                || token.equals(QueryOperator.OLD_OR.toString()))
            addOperator(QueryOperator.OR);
        else if (token.equals(QueryOperator.OPEN_PARENTHESIS.toString()))
            addOperator(QueryOperator.OPEN_PARENTHESIS);
        else if (token.equals(QueryOperator.CLOSE_PARENTHESIS.toString()))
            addOperator(QueryOperator.CLOSE_PARENTHESIS);
        else {
            // Blanks before a criterion or a '!' are not part of it, so a token of blanks between
            // two operators adds nothing.
            token = token.stripLeading();
            if (token.startsWith(QueryOperator.NOT.toString())) {
                // very simple not pattern
                addOperator(QueryOperator.NOT);
                // Only one leading '!' is removed; "!!a=1" adds NOT, then a criterion built from
                // "!a=1".
                token = token.substring(1,token.length()); 
            }
            // A lone '!' negates the group that follows it and adds no criterion.
            if (token.length() > 0) {
                addCriteria(new QueryCriteria(token));
            }
        }
    }

    @Override
    public boolean addOperator(QueryOperator operator) {
        log.debug("addOperator:" + operator.toString());
        
 
        // Add parenthesis
        if (operator == QueryOperator.OPEN_PARENTHESIS || operator == QueryOperator.CLOSE_PARENTHESIS) {
            // Parentheses are accepted anywhere, with no check that they balance or what stands
            // next to them.
            queryElements.add(operator);
            return true;
        }
  
        // Check we aren't the first element; only NOT may start the query
        if (queryElements.isEmpty() && operator != QueryOperator.NOT) {
            log.error("addOperator: Can't add operator at the start.");
            return false;
        }
        // if we have just been added a '!' operator ensure that it starts the query or that our item before that is an operator
        if (operator == QueryOperator.NOT) {
                // '!' may follow any operator, including ')' and another '!'.
                if (queryElements.isEmpty() || queryElements.get(queryElements.size()-1) instanceof QueryOperator){
                    queryElements.add(operator);
                    return true;
                }
                log.error("addOperator 'NOT': Can't add operator because there is no preceding operator.");
                return false;
        }
            
        // Add the operator. Check for criteria or ')' before us.
        else if (queryElements.get(queryElements.size() - 1) instanceof QueryCriteria) {
            queryElements.add(operator);
            return true;
        } else if (queryElements.get(queryElements.size() - 1) == QueryOperator.CLOSE_PARENTHESIS) {
            queryElements.add(operator);
            return true;
        } else {
            log.error("addOperator 'AND' or 'OR': Can't add operator because there is no preceding criteria.");
            return false;
        }
    }
   
    public void addCriteria(QueryCriteria criteria) {
        log.debug("addCriteria: " + criteria.toString());
        // Add a QueryOperator between QueryCriteria if there is none present
        if (!queryElements.isEmpty()) {
            // ')' and '!' count as operators here, so "(a=1)b=2" keeps ')' directly before b=2
            // with no OR between them.
            if (!(queryElements.get(queryElements.size() - 1) instanceof QueryOperator)) {
                log.debug("operator needed so default operator added:"
                        + QueryOperator.DEFAULT);
                // Two criteria in a row, as from two addCriteria calls, become criteria, OR,
                // criteria, since DEFAULT is OR.
                queryElements.add(QueryOperator.DEFAULT);
            }
        }
        queryElements.add(criteria);
    }
  
    @Override
    public void addCriteria(String field, String operator, String value) {
        addCriteria(new QueryCriteria(field, operator, value));
    }
  
    public void addCriteria(String criteriaString) {
        addCriteria(new QueryCriteria(criteriaString));
    }
  
    public void addCriteria(String field, String value) {
        addCriteria(field, "=", value);
    }
 
    @Override
    public void addSelectString(String selectString) {
        log.debug("addSelectString: " + selectString);
        // The select string is stored as an ordinary "selectString=" criterion, so the default
        // operator may be put before it.
        addCriteria(QueryCriteria.SELECT_STRING, "=", selectString);
    }
 
    
    @Override
    public void setCustomMetaQuery(String nativeSelectString) {
        // Kept only here; it is not part of queryElements or toString.
        customQuery = nativeSelectString;
    }
    
    public String getCustomMetaQuery() {
        return customQuery;
    }
 
    public Object getValue(int index) {
        // Valid indexes run from 0 to getQueryElementsSize()-1; ArrayList throws
        // IndexOutOfBoundsException outside that range.
        return queryElements.get(index);
    } 
    
    public int getQueryElementsSize() {
        return queryElements.size();
    }
 
    @Override
    public String toString() {
        // Elements are joined with no separators; each criterion's toString escapes operator
        // characters in its value, so a value holding '&' or '(' is not read back as an operator.
        StringBuffer sb = new StringBuffer();
        if (queryElements != null) {
            for (int i = 0; i < queryElements.size(); i++) {
                Object object = queryElements.get(i);
                if (object != null)
                    sb.append(object.toString());
            }
        }
        return sb.toString();
    }
 
    // Backwards compatibility
    public void removeCriteria(Object name) {
        // Kept for old callers; the argument is ignored.
        log.warn("This method is deprecated and does not do anything ");
    }
  
    public Collection getKeys() {
        log.warn("This function is deprecated and does not do anything. It returns null. ");
        // Callers get null here, never a collection.
        return null;
    }
 
}
