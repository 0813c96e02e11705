package com.telmerex.dcp.filters.query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Escapes operator characters in values as '^' followed by their decimal char code, for example
 * '&' becomes "^38" and ',' becomes "^44".
 */
public class QueryTokenHelper {
    private static Logger log = LoggerFactory.getLogger(QueryTokenHelper.class);
 
    private List operatorList = new ArrayList();
    /**
     * '^' is not itself escaped on output, so a literal "^38" in a value is read back as '&'.
     */
    private static char escapeChar = '^';
 
    public QueryTokenHelper() {
        initializeQueryHelper();
    }
 
    private void initializeQueryHelper() {
        operatorList.add(QueryOperator.AND);
        operatorList.add(QueryOperator.OLD_OR);
        operatorList.add(QueryOperator.OR);
        operatorList.add(QueryOperator.OPEN_PARENTHESIS);
        operatorList.add(QueryOperator.CLOSE_PARENTHESIS);
        operatorList.add(QueryOperator.KEYWORD_SEPARATOR);
    }
 
    /**
     * Throws NullPointerException on a null value.
     */
    public String escapeAllOperators(String value) {
        log.debug("Starting escape of value: " + value);
        StringBuffer newValue = new StringBuffer("");
 
        for (int i = 0; i < value.length(); i++) {
            char k = value.charAt(i);
         
            if (isTokenQueryOperator(k)) {
                int asciiValue = (int) k;
                newValue.append(escapeChar);
                newValue.append(asciiValue);
            } else {
                newValue.append(k);
            }
 
        }
        log.debug("Returning escaped value: " + newValue);
        return newValue.toString();
    }
 
    /**
     * Reverses escapeAllOperators. Digits after '^' are collected. A sequence that decodes to an
     * operator or to '^' is replaced by that character, otherwise the '^' and digits are kept
     * unchanged.
     */
    public String unescapeAllOperators(String value) {
        log.debug("Starting unescape of value: " + value);
        StringBuffer buffer = new StringBuffer("");
        StringBuffer valueBuffer = new StringBuffer("");
        char k;
 
        boolean gatheringAscii = false;
 
        for (int i = 0; i < value.length(); i++) {
            k = value.charAt(i);
  
            // This runs before the current character is handled, so the character that ends a
            // sequence is still processed by the branches below. If it is '^' again, it starts a
            // new sequence.
            if (!Character.isDigit(k) && gatheringAscii) {
                // We have finished gathering an ASCII value -- convert it
                // and evaluate.
                gatheringAscii = false;
                if (valueBuffer.length() > 0) {
                    // Parse the ASCII value; digits beyond an int are kept unchanged, as at the end
                    // of the value
                    int asciiValue;
                    try {
                        asciiValue = Integer.parseInt(valueBuffer.toString());
                    } catch (NumberFormatException nfe) {
                        asciiValue = -1;
                    }
                    char operatorChar = (char) asciiValue;
                    // if we have an escape character with an ASCII value that
                    // is not an operator, or just a single escape character,
                    // handle it
                    if ( !isTokenQueryOperator(operatorChar) && operatorChar != escapeChar) {
                        buffer.append(escapeChar);
                        buffer.append(valueBuffer.toString());
                        log.debug("We have an escape character with following ASCII value, but was not an operator");
                    } else {
                        // We have an escaped operator so replace it with the unescaped value
                        buffer.append(operatorChar);
                        log.debug("We have found an escape sequence replacing escape sequence with unescaped value");
                    }
 
                } else {
                    // Value is just one escape character not an escape sequence
                    log.debug("The escape character itself was used in the value, so adding it now");
                    // A lone '^' followed by a non-digit is kept literally.
                    buffer.append(escapeChar);
                }
            }
  
            if (k == escapeChar) {
                // Found an escape character
                valueBuffer = new StringBuffer("");
                gatheringAscii = true;
            } else if (gatheringAscii && Character.isDigit(k)) {
                // We are gathering an ASCII val
                valueBuffer.append(k);
            } else {
                // String is not escaped so put value through
                buffer.append(k);
            }
 
        }

        // Handle an escape sequence at the very end of the value
        if (gatheringAscii) {
            char operatorChar = escapeChar;
            boolean isOperator = false;
            if (valueBuffer.length() > 0) {
                try {
                    operatorChar = (char) Integer.parseInt(valueBuffer.toString());
                    isOperator = isTokenQueryOperator(operatorChar) || operatorChar == escapeChar;
                } catch (NumberFormatException nfe) {
                    isOperator = false;
                }
            }
            if (isOperator) {
                buffer.append(operatorChar);
            } else {
                buffer.append(escapeChar);
                buffer.append(valueBuffer.toString());
            }
        }
 
        log.debug("Returning unescaped value: " + buffer.toString());
        return buffer.toString();
    }
 
    private boolean isTokenQueryOperator(char token) {
        String tokenString = new String(new char[] { token });
        return isTokenQueryOperator(tokenString);
    }
 
    /**
     * Compares against the six operators in operatorList. NOT is not among them, so '!' is never
     * escaped.
     */
    public boolean isTokenQueryOperator(String token) {
        Iterator iterator = operatorList.iterator();
        while (iterator.hasNext()) {
            QueryOperator operator = (QueryOperator) iterator.next();
            if (operator.toString().equals(token))
                return true;
        }
        return false;
    } 
}
