/*
 * Checks page lookups by id, URI and URL in publication 10, where the same item id and the same
 * URL also exist in publication 11. URL lookups that are given no usable publication fall back to
 * the factory's own.
 */
package com.telmerex.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmerex.TestStorage;

import java.sql.Timestamp;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

public class PageMetaFactoryTest {

    private final PageMetaFactory factory = new PageMetaFactory(10);

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/items.sql");
    }

    @Test
    public void findsPagesByIdAndUri() {
        PageMeta home = factory.getMeta(100);
        assertEquals("tcm:10-100-64", home.getURI());
        assertEquals("Home", home.getTitle());
        // Comparing epoch milliseconds sidesteps the asymmetric equals between Date and Timestamp.
        assertEquals(Timestamp.valueOf("2026-01-02 03:04:05").getTime(), home.getCreationDate().getTime());
        assertEquals("/index.html", home.getUrl());
        assertEquals("index.html", home.getFileName());
        assertEquals(Integer.valueOf(200), home.getTemplateId());
        assertEquals("About", factory.getMeta("tcm:10-101-64").getTitle());
        // Item 100 of publication 11 is a different page from item 100 of publication 10.
        assertEquals("Intranet home", new PageMetaFactory("tcm:0-11-1").getMeta(100).getTitle());
    }

    @Test
    public void findsPagesByUrlFallingBackToTheFactorysPublication() {
        Collection<PageMeta> pages = factory.getMetaByURL("/index.html");
        assertEquals(2, pages.size());
        assertTrue(pages.stream().anyMatch(page -> page.getPublicationId() == 11));
        assertEquals(11, factory.getMetaByURL(11, "/index.html").getPublicationId());
        // Publication 0 counts as none, so the factory's publication 10 is used.
        assertEquals(10, factory.getMetaByURL(0, "/index.html").getPublicationId());
        assertEquals(11, factory.getMetaByURL("tcm:0-11-1", "/index.html").getPublicationId());
        // A publication URI naming publication 0, or an unparsable string, also falls back to 10.
        assertEquals(10, factory.getMetaByURL("tcm:0-0-1", "/index.html").getPublicationId());
        assertEquals(10, factory.getMetaByURL("not a uri", "/index.html").getPublicationId());
    }

    @Test
    public void missingPagesGiveNull() {
        assertNull(factory.getMeta(999));
        // Item 300 is a component in this data, so it is not found as a page.
        assertNull(factory.getMeta("tcm:10-300"));
        assertNull(factory.getMeta("not a uri"));
    }
}
