/*
 * Checks lookups of binary variants in the content data: by binary URI with or without a variant
 * id, by publication and variant, and by URL across all publications or within one. Results are
 * compared as publication-binary-variant keys, so order and variant ids are checked together.
 * Misses give null from the finders that return one variant, and empty arrays or collections from
 * the others.
 */
package com.telmerex.meta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telmerex.TestStorage;

import java.util.Arrays;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

public class BinaryMetaFactoryTest {

    private final BinaryMetaFactory factory = new BinaryMetaFactory();

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/content.sql");
    }

    /** Each variant as publication-binary-variant. */
    private static String[] keys(Collection<BinaryMeta> metas) {
        // The default variant has an empty variant id, so it reads as 21-7-.
        return metas.stream().map(m -> m.getPublicationId() + "-" + m.getId() + "-" + m.getVariantId())
                .toArray(String[]::new);
    }

    private static String[] keys(BinaryMeta... metas) {
        return keys(Arrays.asList(metas));
    }

    @Test
    public void findsVariantsByURIAndURL() {
        // Without a variant id, the default variant is returned.
        BinaryMeta logo = factory.getMeta("tcm:21-7");
        assertArrayEquals(new String[] {"21-7-"}, keys(logo));
        assertEquals("/mm/logo.png", logo.getURLPath());
        assertEquals("/site/mm/logo.png", logo.getPath());
        assertEquals("image/png", logo.getMimeType());
        assertEquals("image/jpeg", factory.getMeta("tcm:21-7", "thumb").getMimeType());
        assertArrayEquals(new String[] {"21-7-", "21-7-thumb"}, keys(factory.getMetas("tcm:21-7")));
        assertArrayEquals(new String[] {"21-7-thumb", "21-8-thumb"}, keys(factory.getVariants(21, "thumb")));
        // Here the publication is given as a URI, and an empty variant id selects default variants
        // only.
        assertArrayEquals(new String[] {"21-7-"}, keys(factory.getVariants("tcm:0-21-1", "")));
        // Without a publication, the URL is matched in every publication, here 21 and 22, and the
        // matches come back as a collection.
        assertArrayEquals(new String[] {"21-7-", "22-9-"}, keys(factory.getMetaByURL("/mm/logo.png")));
        // With a publication, at most one variant is returned rather than a collection.
        assertArrayEquals(new String[] {"22-9-"}, keys(factory.getMetaByURL(22, "/mm/logo.png")));
        assertArrayEquals(new String[] {"21-7-thumb"}, keys(factory.getMetaByURL("tcm:0-21-1", "/mm/logo_t.jpg")));
    }

    @Test
    public void findsReferencingPagesOfEachVariant() throws Exception {
        // Referencing pages come back as page URIs with item type 64.
        assertArrayEquals(new String[] {"tcm:21-5-64", "tcm:21-6-64"}, factory.findAllReferencingPages("tcm:21-7"));
        assertArrayEquals(new String[] {"tcm:21-6-64"}, factory.findAllReferencingPages("tcm:21-7", "thumb"));
    }

    @Test
    public void nothingMatchingGivesEmptyOrNull() throws Exception {
        assertNull(factory.getMeta("tcm:21-99"));
        // An unparsable URI gives null rather than an exception.
        assertNull(factory.getMeta("binary 7", "thumb"));
        assertEquals(0, factory.getMetas("tcm:21-99").length);
        assertEquals(0, factory.getVariants(21, "large").length);
        assertEquals(0, factory.getVariants("publication 21", "").length);
        assertEquals(0, factory.getMetaByURL("/mm/none.png").size());
        assertNull(factory.getMetaByURL(21, "/mm/none.png"));
        assertNull(factory.getMetaByURL("publication 21", "/mm/logo.png"));
        assertEquals(0, factory.findAllReferencingPages("tcm:21-8").length);
        assertEquals(0, factory.findAllReferencingPages("binary 7").length);
    }
}
