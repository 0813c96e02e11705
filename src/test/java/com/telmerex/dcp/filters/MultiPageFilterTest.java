/*
 * Splits the results of a SearchFilter on publication 61 into pages and walks them through
 * MultiPageFilterResult. getResult takes a query, a sort, a result count and a page size; the
 * result starts on page 0 and moves with nextPage, previousPage, firstPage and lastPage. The first
 * two return false and leave the page as it is when there is no page in that direction. The tests
 * check the page count, the current page id, the first and last flags, and the first and last item
 * ids of the page.
 */
package com.telmerex.dcp.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmerex.TestStorage;

import java.lang.reflect.Modifier;

import org.junit.BeforeClass;
import org.junit.Test;

public class MultiPageFilterTest {

    /**
     * Publication 61 holds items 1 to 25, so the results of a page can be checked by item number.
     */
    private final MultiPageFilter filter = new MultiPageFilter(new SearchFilter(61));

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/searchfilters.sql");
    }

    /**
     * Checks the current page: its id, whether it is the last one, and its first and last item ids.
     */
    private static void assertPage(MultiPageFilterResult result, int pageId, boolean last, int first, int lastItem) {
        // Only the first and the last id are compared; the ids in between are taken to follow in
        // order.
        String[] ids = result.getComponentIds();
        assertEquals(pageId, result.getCurrentPageId());
        assertEquals(last, result.isLastPage());
        // A page is the first one exactly when its id is 0.
        assertEquals(pageId == 0, result.isFirstPage());
        assertEquals("tcm:61-" + first, ids[0]);
        assertEquals("tcm:61-" + lastItem, ids[ids.length - 1]);
    }

    @Test
    public void pagesThroughTwentyFiveResults() throws Exception {
        // a page outside this package calls it
        assertTrue(Modifier.isPublic(MultiPageFilter.class.getDeclaredMethod("getResult", String.class, String.class, int.class, int.class).getModifiers()));
        // 25 results with 10 per page give 3 pages: 1 to 10, 11 to 20, and 21 to 25.
        MultiPageFilterResult result = filter.getResult("", "id=asc", 25, 10);
        assertEquals(3, result.getNumberOfPages());
        assertPage(result, 0, false, 1, 10);
        // On page 0, previousPage returns false and the page stays 0.
        assertFalse(result.previousPage());
        assertTrue(result.nextPage());
        assertPage(result, 1, false, 11, 20);
        assertTrue(result.nextPage());
        assertPage(result, 2, true, 21, 25);
        // On the last page, nextPage returns false and leaves the page unchanged, as the next
        // check proves.
        assertFalse(result.nextPage());
        assertPage(result, 2, true, 21, 25);
        assertTrue(result.previousPage());
        assertPage(result, 1, false, 11, 20);
        // lastPage and firstPage jump straight to either end; no return value is checked.
        result.lastPage();
        assertPage(result, 2, true, 21, 25);
        result.firstPage();
        assertPage(result, 0, false, 1, 10);
    }

    @Test
    public void endsOnAFullLastPage() {
        // 20 results with 10 per page give exactly 2 pages, with no empty third page, and the last
        // page is full.
        MultiPageFilterResult result = filter.getResult("", "id=asc", 20, 10);
        assertEquals(2, result.getNumberOfPages());
        assertTrue(result.nextPage());
        assertPage(result, 1, true, 11, 20);
        assertFalse(result.nextPage());
        result.firstPage();
        // Jumping to the first page and back to the last lands on the same full page.
        result.lastPage();
        assertPage(result, 1, true, 11, 20);
    }
}
