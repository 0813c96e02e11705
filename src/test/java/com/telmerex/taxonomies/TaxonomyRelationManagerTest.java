/*
 * Checks both directions of the relation manager. One direction finds content tagged with a
 * keyword, optionally including its child keywords and narrowed by criteria. The other finds the
 * keywords tagged on a content item, optionally limited to one taxonomy and shaped by context
 * keywords and a filter.
 */
package com.telmerex.taxonomies;

import static com.telmerex.taxonomies.TaxonomyFactoryTest.TOPICS;
import static com.telmerex.taxonomies.TaxonomyFactoryTest.tree;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.telmerex.TestStorage;
import com.telmerex.broker.querying.criteria.content.ItemTypeCriteria;
import com.telmerex.taxonomies.filters.DepthFilter;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class TaxonomyRelationManagerTest {

    private final TaxonomyRelationManager manager = new TaxonomyRelationManager();
    private final TaxonomyFactory factory = new TaxonomyFactory();

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/taxonomies.sql");
    }

    /**
     * Sorts in place and returns the same array, for results whose order is not asserted.
     */
    private static String[] sorted(String[] uris) {
        Arrays.sort(uris);
        return uris;
    }

    /**
     * Returns keyword URIs in array order; it is shared with the content factories test.
     */
    static String[] uris(Keyword[] keywords) {
        return Arrays.stream(keywords).map(Keyword::getKeywordURI).toArray(String[]::new);
    }

    @Test
    public void findsContentOfAKeywordWithOrWithoutBranches() throws Exception {
        Keyword sports = factory.getTaxonomyKeyword(TaxonomyFactoryTest.SPORTS);
        // Without branches, only content tagged with Sports itself is found.
        assertArrayEquals(new String[] {"tcm:50-11-64"}, manager.getTaxonomyContent(sports, false));
        // With branches, content tagged with the children of Sports joins in; component 20's URI
        // has no type field.
        assertArrayEquals(new String[] {"tcm:50-10-64", "tcm:50-11-64", "tcm:50-20"}, sorted(manager.getTaxonomyContent(sports, true)));
        // ItemTypeCriteria(64) keeps only pages.
        assertArrayEquals(new String[] {"tcm:50-10-64", "tcm:50-11-64"},
                sorted(manager.getTaxonomyContent(sports, true, new ItemTypeCriteria(64))));
    }

    @Test
    public void findsKeywordsOfContentOncePerKeyword() {
        // Football has two places but is found once.
        assertArrayEquals(new String[] {"tcm:50-103-1024", "tcm:50-201-1024"}, uris(manager.getTaxonomyKeywords("tcm:50-10-64", null, null, 64)));
        // Giving the Topics taxonomy leaves out keyword 201, which belongs to the other taxonomy.
        assertArrayEquals(new String[] {"tcm:50-103-1024"}, uris(manager.getTaxonomyKeywords(TOPICS, "tcm:50-10-64", null, null, 64)));
        // Component 20 asked for as item type 64 gives nothing, although as a component it is
        // tagged with Tennis.
        assertEquals(0, manager.getTaxonomyKeywords("tcm:50-20", null, null, 64).length);
        // Page 11's structure group is no keyword.
        assertArrayEquals(new String[] {TaxonomyFactoryTest.SPORTS}, uris(manager.getTaxonomyKeywords("tcm:50-11-64", null, null, 64)));
    }

    @Test
    public void filterGivesTheTreeOfEachKeywordNarrowedByContextKeywords() {
        DepthFilter down = new DepthFilter(1, DepthFilter.FILTER_DOWN);
        // The filter applies to each found keyword, so Sports with depth 1 downward shows both of
        // its children.
        assertEquals("Sports(Football,Tennis)", tree(manager.getTaxonomyKeywords(TOPICS, "tcm:50-11-64", null, down, 64)[0]));
        Keyword[] tennis = {factory.getTaxonomyKeyword(TaxonomyFactoryTest.TENNIS)};
        // Passing Tennis as a context keyword narrows the children of Sports to Tennis.
        assertEquals("Sports(Tennis)", tree(manager.getTaxonomyKeywords(TOPICS, "tcm:50-11-64", tennis, down, 64)[0]));
    }
}
