/*
 * Checks that component lookups in publication 10 return the schema, the multimedia flag and the
 * categories with their keywords, and that missing items, items of other types and unparsable URIs
 * give null.
 */
package com.telmerex.meta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmerex.TestStorage;

import org.junit.BeforeClass;
import org.junit.Test;

public class ComponentMetaFactoryTest {

    /**
     * Publication 10 applies to every item id passed to getMeta, so 300 reads as tcm:10-300.
     */
    private final ComponentMetaFactory factory = new ComponentMetaFactory(10);

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/items.sql");
    }

    @Test
    public void findsComponentsWithSchemaAndCategories() {
        ComponentMeta article = factory.getMeta(300);
        assertEquals("tcm:10-300", article.getURI());
        assertEquals("Article", article.getTitle());
        assertEquals(Integer.valueOf(400), article.getSchemaId());
        assertFalse(article.isMultimedia());
        // Each category carries its keyword names as strings: Colours holds two and Shapes holds
        // one.
        Category[] categories = article.getCategories();
        assertEquals(2, categories.length);
        assertEquals("Colours", categories[0].getName());
        assertArrayEquals(new String[] {"Blue", "Red"}, categories[0].getKeywords());
        assertEquals("Shapes", categories[1].getName());
        assertArrayEquals(new String[] {"Circle"}, categories[1].getKeywords());

        // The publication can also be given as a publication URI; a component with no categories
        // gives an empty array, not null.
        ComponentMeta logo = new ComponentMetaFactory("tcm:0-10-1").getMeta("tcm:10-301");
        assertTrue(logo.isMultimedia());
        assertEquals(0, logo.getCategories().length);
    }

    @Test
    public void missingComponentsAndOtherItemsGiveNull() {
        assertNull(factory.getMeta(999));
        // Item 100 is a page in the same data, so it is not found as a component.
        assertNull(factory.getMeta(100));
        assertNull(factory.getMeta("not a uri"));
    }
}
