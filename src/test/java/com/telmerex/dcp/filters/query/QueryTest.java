package com.telmerex.dcp.filters.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class QueryTest {

    @Test
    public void parsesCriteriaAndOperatorsAndWritesThemBack() {
        // The query uses every operator kind. ';' and '|' both read as OR, '!' before a criterion
        // as NOT, '!=' as a criteria operator, and "^38" and "^44" in values read back as '&' and
        // ','.
        Query query = new Query("title=a^38b&(keyword=red^44blue;!schema=5)|id!=7");

        Object[] expected = {"title", "=", "a&b", QueryOperator.AND, QueryOperator.OPEN_PARENTHESIS,
                "keyword", "=", "red,blue", QueryOperator.OR, QueryOperator.NOT, "schema", "=", "5",
                QueryOperator.CLOSE_PARENTHESIS, QueryOperator.OR, "id", "!=", "7"};
        // e walks the flat expected list: a criteria takes three entries (field, operator, value),
        // and an operator takes one.
        int e = 0;
        for (int i = 0; i < query.getQueryElementsSize(); i++) {
            Object element = query.getValue(i);
            if (element instanceof QueryCriteria) {
                QueryCriteria criteria = (QueryCriteria) element;
                assertEquals(expected[e++], criteria.getField());
                assertEquals(expected[e++], criteria.getOperator());
                assertEquals(expected[e++], criteria.getValue());
            } else {
                // Operators are compared by identity because the expected entries are the
                // QueryOperator constants themselves.
                assertSame(expected[e++], element);
            }
        }
        // This catches a query that yields fewer elements than expected.
        assertEquals(expected.length, e);
        // ';' is written as '|', and the operator characters in values are escaped again
        assertEquals("title=a^38b&(keyword=red^44blue|!schema=5)|id!=7", query.toString());
    }

    @Test
    public void startsWithNotAndSkipsBlanksBetweenOperators() {
        // The blank after '&' is skipped, and a leading '!' and one before a parenthesis are both
        // kept.
        assertEquals("!title=a&!(id=1)", new Query("!title=a& !(id=1)").toString());
    }
}
