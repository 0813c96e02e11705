/*
 * Runs text queries through SearchFilter on publication 60 and compares the item ids that come
 * back, in order, with expected lists. The queries join field=value terms with & for and, | or ;
 * for or, and ! for not, with parentheses for grouping; a malformed query, an unknown date text or
 * a select string that matches nothing gives no items. Dates are tested field by field with =, !=,
 * < and >. Other tests sort by title, cap the count, narrow the results by a custom-metadata
 * condition, and use RelatedItemFilter to list the components that share categories or keywords
 * with item 1.
 */
package com.telmerex.dcp.filters;

import static org.junit.Assert.assertEquals;

import com.telmerex.TestStorage;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class SearchFilterTest {

    /**
     * Publication 60 holds items 1 to 4, which the expected id lists refer to.
     */
    private final SearchFilter filter = new SearchFilter(60);

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/searchfilters.sql");
    }

    /**
     * @return the item ids of the URIs of publication 60, comma separated
     */
    private static String ids(String[] uris) {
        // The prefix is cut by its length, so every URI must belong to publication 60 for the ids
        // to be right.
        return Arrays.stream(uris).map(uri -> uri.substring("tcm:60-".length())).collect(Collectors.joining(","));
    }

    @Test
    public void matchesFieldsAndOperators() {
        // Each case pairs a query with its expected ids; ";" acts as "or" just like "|", and "!"
        // works with or without parentheses.
        String[][] cases = {
            {"title=Alpha", "1"},
            {"id=3", "3"},
            {"schema=8", "3,4"},
            {"category=News", "3,4"},
            {"keyword=tennis", "1,4"},
            {"categorization=Sport:football,tennis", "1"},
            {"schema=7&keyword=tennis", "1"},
            {"title=Alpha|title=Gamma", "1,3"},
            {"title=Alpha;title=Delta", "1,4"},
            {"schema=7&(!keyword=tennis)", "2"},
            {"schema=7&!keyword=tennis", "2"},
            {"schema=8&!(title=Gamma|keyword=football)", "4"},
            {"(!foo=bar)", "1,2,3,4"},
            // a malformed query finds nothing
            {"title=Gamma)|(title=Beta", ""},
            // publication 61 holds items 1-25, all titled Alpha
            {"(!title=Alpha)", "2,3,4"},
            {"(!title=Alpha)&(!title=Beta)", "3,4"},
            {"title=Alpha|(keyword=tennis&schema=8)", "1,4"},
            {"schema=7&selectString=TITLE LIKE '%ta'", "2"},
            {"selectString=TITLE='Omega'", ""},
            {"creationdate=yesterday", ""},
        };
        // An empty sort text and a limit of 10 keep every match in item-id order.
        for (String[] c : cases) {
            assertEquals(c[0], c[1], ids(filter.match(c[0], "", 10)));
        }
        // Each date field has its own month; '=' and '!=' cover the whole day, '<' and '>' compare
        // with its start.
        String[] dateFields = {"creationdate", "modifieddate", "publishdate", "initialpublishdate"};
        // Month 1 goes with creationdate, 2 with modifieddate, and so on; "2020-0" + month builds
        // a valid date only for months 1 to 9.
        for (int month = 1; month <= 4; month++) {
            String field = dateFields[month - 1];
            String day = "2020-0" + month + "-11";
            // Only item 2 falls on the day itself, so != leaves items 1, 3 and 4, < keeps item 1,
            // and > keeps items 2, 3 and 4.
            assertEquals(field, "2", ids(filter.match(field + "=" + day, "", 10)));
            assertEquals(field, "1,3,4", ids(filter.match(field + "!=" + day, "", 10)));
            assertEquals(field, "1", ids(filter.match(field + "<" + day, "", 10)));
            assertEquals(field, "2,3,4", ids(filter.match(field + ">" + day, "", 10)));
        }
    }

    @Test
    public void sortsCountsAndNarrowsByCustomMetadata() {
        // Sorting by title ascending gives 1, 2, 4, 3; the descending form on the next line, with
        // no count, gives the exact reverse.
        assertEquals("1,2,4,3", ids(filter.match("schema=7|schema=8", "title=asc", 10)));
        assertEquals("3,4,2,1", ids(filter.match("schema=7|schema=8", "title=desc")));
        // A count of 2 keeps the first two of the sorted results.
        assertEquals("3,4", ids(filter.match("schema=7|schema=8", "title=desc", 2)));
        // The second argument is the custom-metadata condition; null leaves the results
        // unnarrowed.
        assertEquals("1,2", ids(filter.match("schema=7", null, "")));
        // The custom-metadata condition keeps only the schema 7 items whose metadata matches it,
        // here item 1.
        assertEquals("1", ids(filter.match("schema=7", "KEY_NAME='author' AND STRING_VALUE='Ann'", "", 10)));
        assertEquals("", ids(filter.match("schema=7", "STRING_VALUE='Nobody'", "", 10)));
    }

    @Test
    public void findsComponentsSharingCategoriesAndKeywords() {
        // Related items are looked up in publication 60.
        RelatedItemFilter related = new RelatedItemFilter(60);
        // Sport, football or tennis
        assertEquals("1,2,4", relatedIds(related.getRelatedItems(1, 10)));
        assertEquals("1,2", relatedIds(related.getRelatedItems(1, 2)));
    }

    /**
     * Joins the component ids as plain numbers, since RelatedItem carries ids and not URIs.
     */
    private static String relatedIds(RelatedItem[] items) {
        return Arrays.stream(items).map(item -> String.valueOf(item.getComponentId())).collect(Collectors.joining(","));
    }
}
