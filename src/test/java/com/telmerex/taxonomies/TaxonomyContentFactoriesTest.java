/*
 * Checks that the page, component presentation and component presentation meta factories find
 * content tagged with a taxonomy keyword, and find the keywords tagged on content. They read the
 * same taxonomy data as the other taxonomy tests.
 */
package com.telmerex.taxonomies;

import static com.telmerex.taxonomies.TaxonomyFactoryTest.TOPICS;
import static com.telmerex.taxonomies.TaxonomyRelationManagerTest.uris;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.telmerex.TestStorage;
import com.telmerex.dcp.ComponentPresentation;
import com.telmerex.dcp.ComponentPresentationFactory;
import com.telmerex.meta.ComponentPresentationMeta;
import com.telmerex.meta.ComponentPresentationMetaFactory;
import com.telmerex.meta.PageMeta;
import com.telmerex.meta.PageMetaFactory;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class TaxonomyContentFactoriesTest {

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/taxonomies.sql");
    }

    @Test
    public void factoriesFindTheContentAndKeywordsOfTaxonomies() throws Exception {
        Keyword sports = new TaxonomyFactory().getTaxonomyKeyword(TaxonomyFactoryTest.SPORTS);
        PageMetaFactory pages = new PageMetaFactory(50);
        // Passing true takes in content tagged with the child keywords of Sports; the result is
        // sorted because its order is not asserted.
        assertArrayEquals(new String[] {"tcm:50-10-64", "tcm:50-11-64"},
                Arrays.stream(pages.getTaxonomyPages(sports, true)).map(PageMeta::getURI).sorted().toArray());
        // With no context keywords and no filter, keywords come from both taxonomies of
        // publication 50.
        assertArrayEquals(new String[] {"tcm:50-103-1024", "tcm:50-201-1024"}, uris(pages.getTaxonomyKeywords("tcm:50-10-64", null, null)));

        ComponentPresentationFactory presentations = new ComponentPresentationFactory(50);
        // Of the content under Sports, only component 20 has a presentation with template
        // tcm:50-30-32, so one presentation is returned.
        ComponentPresentation[] found = presentations.getTaxonomyComponentPresentations(sports, "tcm:50-30-32", true);
        assertEquals(1, found.length);
        assertEquals("<p>Tennis</p>", found[0].getContent());
        assertArrayEquals(new String[] {"tcm:50-104-1024"}, uris(presentations.getTaxonomyKeywords("tcm:50-20", null, null)));

        ComponentPresentationMetaFactory metas = new ComponentPresentationMetaFactory("tcm:0-50-1");
        ComponentPresentationMeta[] foundMetas = metas.getTaxonomyComponentPresentationMetas(sports, "tcm:50-30-32", true);
        assertEquals(1, foundMetas.length);
        assertEquals(20, foundMetas[0].getComponentId());
        // Naming the Topics taxonomy limits the keywords to that taxonomy.
        assertArrayEquals(new String[] {"tcm:50-104-1024"}, uris(metas.getTaxonomyKeywords(TOPICS, "tcm:50-20", null, null)));
    }
}
