/*
 * Checks how taxonomy trees are read for publication 50, where Football sits under both Sports and
 * News, and how depth, abstract and property filters and the list formatter reshape those trees.
 * Trees are compared through a one-line rendering, so names, nesting and child order are all
 * checked. A context keyword either reroots the tree or, for upward filters, anchors the path to
 * the ancestors.
 */
package com.telmerex.taxonomies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telmerex.TestStorage;
import com.telmerex.taxonomies.filters.AbstractKeywordFilter;
import com.telmerex.taxonomies.filters.CompositeFilter;
import com.telmerex.taxonomies.filters.DepthFilter;
import com.telmerex.taxonomies.filters.KeywordPropertyFilter;
import com.telmerex.taxonomies.filters.TaxonomyFilter;
import com.telmerex.taxonomies.formatters.TaxonomyListFormatter;

import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class TaxonomyFactoryTest {

    /**
     * Taxonomy URIs carry item type 512 and keyword URIs carry 1024; these constants are shared
     * with the other taxonomy tests.
     */
    static final String TOPICS = "tcm:50-100-512";
    static final String SPORTS = "tcm:50-101-1024";
    static final String TENNIS = "tcm:50-104-1024";

    private final TaxonomyFactory factory = new TaxonomyFactory();

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/taxonomies.sql");
    }

    /**
     * @return the tree under the keyword as "name(child,child)"
     */
    static String tree(Keyword keyword) {
        // Children are rendered depth first in their stored order, and a leaf shows no
        // parentheses.
        String children = keyword.getChildKeywords().stream().map(TaxonomyFactoryTest::tree).collect(Collectors.joining(","));
        return keyword.getKeywordName() + (children.isEmpty() ? "" : "(" + children + ")");
    }

    @Test
    public void findsThePublicationsTaxonomies() {
        // Returns the taxonomy URIs of the publication given by a publication URI.
        assertArrayEquals(new String[] {TOPICS, "tcm:50-200-512"}, factory.getTaxonomies("tcm:0-50-1"));
    }

    @Test
    public void defaultDepthFilterGivesTheTreeUnderTheContext() {
        Keyword root = factory.getTaxonomyKeywords(TOPICS);
        // With no filter the whole tree comes back, and Football appears under both of its
        // parents.
        assertEquals("Topics(Sports(Football,Tennis),News(Football,Politics))", tree(root));
        assertNull(root.getParentKeyword());
        assertEquals(TOPICS, root.getKeywordURI());
        // Football under News has the same URI as Football under Sports: it is one keyword in two
        // places.
        assertEquals("tcm:50-103-1024", root.getChildKeywords().get(1).getChildKeywords().get(0).getKeywordURI());
        // With Sports as context, the tree starts at Sports and its parent link is dropped.
        Keyword sports = factory.getTaxonomyKeywords(TOPICS, (TaxonomyFilter) null, SPORTS);
        assertEquals("Sports(Football,Tennis)", tree(sports));
        assertNull(sports.getParentKeyword());
    }

    @Test
    public void depthFiltersGoUpOrDownAndStopAtTheLimit() {
        // Depth 1 downward keeps only the root's direct children.
        assertEquals("Topics(Sports,News)", tree(factory.getTaxonomyKeywords(TOPICS, new DepthFilter(1, DepthFilter.FILTER_DOWN))));
        // Depth 1 upward from Tennis keeps only Tennis and its parent.
        assertEquals("Sports(Tennis)", tree(factory.getTaxonomyKeywords(TOPICS, new DepthFilter(1, DepthFilter.FILTER_UP), TENNIS)));
        // Unlimited upward depth keeps the path to the root, and the list formatter lays Sports
        // and Tennis side by side under Topics.
        assertEquals("Topics(Sports,Tennis)", tree(factory.getTaxonomyKeywords(TOPICS,
                new DepthFilter(DepthFilter.UNLIMITED_DEPTH, DepthFilter.FILTER_UP), TENNIS, new TaxonomyListFormatter())));
        // Both places of Football are the context; their shared root comes once.
        assertEquals("Topics(Sports(Football),News(Football))", tree(factory.getTaxonomyKeywords(TOPICS,
                new DepthFilter(DepthFilter.UNLIMITED_DEPTH, DepthFilter.FILTER_UP), "tcm:50-103-1024")));
    }

    @Test
    public void compositeFilterAppliesEachFilter() {
        // Without abstract Sports and not navigable Tennis; Football's first place is relinked to Topics.
        CompositeFilter filter = new CompositeFilter();
        filter.addTaxonomyFilter(new AbstractKeywordFilter(false, true));
        filter.addTaxonomyFilter(new KeywordPropertyFilter(false, true));
        // Only Football's place under Sports moves up; its place under News keeps its parent.
        assertEquals("Topics(Football,News(Football,Politics))", tree(factory.getTaxonomyKeywords(TOPICS, filter)));
        // A filter with neither flag adds no part, so the result stays the same.
        filter.addTaxonomyFilter(new AbstractKeywordFilter(false, false));
        assertEquals("Topics(Football,News(Football,Politics))", tree(factory.getTaxonomyKeywords(TOPICS, filter)));
        // Football and Tennis lose their parent Sports; the list's root stays Topics.
        assertEquals("Topics(Football,Tennis,News,Football,Politics)",
                tree(factory.getTaxonomyKeywords(TOPICS, new AbstractKeywordFilter(false, true), new TaxonomyListFormatter())));
        // Football loses its parent Ball games and goes under its nearest ancestor left, Sports.
        assertEquals("Topics(Sports(Football))",
                tree(factory.getTaxonomyKeywords("tcm:51-100-512", new AbstractKeywordFilter(false, true))));
    }

    @Test
    public void keywordUnderTwoParentsKeepsBothPlaces() {
        Keyword football = factory.getTaxonomyKeyword("tcm:50-103-1024");
        assertEquals(3, football.getKeywordLeft());
        // getParentKeyword gives the first of the keyword's parents, Sports.
        assertEquals("Sports", football.getParentKeyword().getKeywordName());
        assertEquals(2, football.getParentKeywords().size());
        assertEquals("News", football.getParentKeywords().get(1).getKeywordName());
        // A taxonomy root read as a single keyword has no parent.
        assertNull(factory.getTaxonomyKeyword(TOPICS).getParentKeyword());
    }

    @Test
    public void unknownOrInvalidURIsGiveNull() {
        // Unknown URIs and unparsable strings give null rather than exceptions.
        assertNull(factory.getTaxonomies("not a uri"));
        assertNull(factory.getTaxonomyKeywords("tcm:50-999-512"));
        assertNull(factory.getTaxonomyKeywords("not a uri"));
        assertNull(factory.getTaxonomyKeyword("tcm:50-999-1024"));
    }
}
