/*
 * Checks component presentation lookups in publication 30 by component and template ids or URIs,
 * and the listing of every presentation of one component.
 */
package com.telmerex.meta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmerex.TestStorage;

import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

public class ComponentPresentationMetaFactoryTest {

    private final ComponentPresentationMetaFactory factory = new ComponentPresentationMetaFactory(30);

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/presentations.sql");
    }

    private static Integer[] templates(Collection<ComponentPresentationMeta> metas) {
        return metas.stream().map(ComponentPresentationMeta::getTemplateId).toArray(Integer[]::new);
    }

    @Test
    public void findsMetaByIdsAndUris() {
        // The component id comes first and the template id second; the presentation carries an
        // output format, an encoding and a boxed priority.
        ComponentPresentationMeta meta = factory.getMeta(301, 402);
        assertEquals("XML", meta.getOutputFormat());
        assertEquals("ISO-8859-1", meta.getEncoding());
        assertEquals(Integer.valueOf(100), meta.getPriority());
        // only the item ids of the URIs count: the factory's publication is used
        meta = new ComponentPresentationMetaFactory("tcm:0-30-1").getMeta("tcm:31-301", "tcm:31-401-32");
        assertEquals(30, meta.getPublicationId());
        assertEquals(401, meta.getTemplateId());
        // An unknown template for a known component gives null.
        assertNull(factory.getMeta(301, 499));
        // An unparsable component URI gives null rather than an exception.
        assertNull(factory.getMeta("not a uri", "tcm:30-401-32"));
    }

    @Test
    public void findsMetaByComponent() {
        // One meta is returned per template the component is presented with.
        assertArrayEquals(new Integer[] {401, 402, 403}, templates(factory.getMetaByComponent("tcm:30-301")));
        // here the URI's publication counts
        assertArrayEquals(new Integer[] {411, 412}, templates(factory.getMetaByComponent("tcm:31-311")));
        // An unparsable URI gives an empty collection, not null.
        assertTrue(factory.getMetaByComponent("not a uri").isEmpty());
    }
}
