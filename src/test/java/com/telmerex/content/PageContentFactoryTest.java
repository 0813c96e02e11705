/*
 * Reads stored page content by publication and item id, or by page URI, and expects null for an
 * unknown page or for text that is not a URI.
 */
package com.telmerex.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telmerex.TestStorage;

import org.junit.BeforeClass;
import org.junit.Test;

public class PageContentFactoryTest {

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/content.sql");
    }

    @Test
    public void readsStoredTextOrGivesNull() {
        PageContentFactory factory = new PageContentFactory();
        // The page URI carries the -64 type suffix and reaches the same content as the ids 21 and
        // 5.
        assertEquals("<p>Welcome</p>", factory.getPageContent(21, 5).getString());
        assertEquals("<p>Welcome</p>", factory.getPageContent("tcm:21-5-64").getString());
        assertNull(factory.getPageContent(21, 99));
        assertNull(factory.getPageContent("page 5"));
    }
}
