/*
 * Reads component presentations through a factory bound to publication 30; publication 31 is
 * served from files, so its presentations carry a file location. The tests look presentations up
 * by component and template URIs or ids, by priority or output format, or all at once, and compare
 * publication, component, template, content and file location. Lookups that take only a component
 * id, or a URI, use the factory's own publication. Missing presentations give null, and lookups of
 * several give an empty collection.
 */
package com.telmerex.dcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmerex.TestStorage;

import java.io.File;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

public class ComponentPresentationFactoryTest {

    /** Publication 30 reads from the database, publication 31 from files. */
    private final ComponentPresentationFactory factory = new ComponentPresentationFactory("tcm:0-30-1");

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/presentations.sql");
    }

    /**
     * The path is relative, so the test must run from the project root.
     */
    private static String file(String name) {
        return new File("src/test/resources/fs/31", name).getPath();
    }

    private static void assertPresentation(int publicationId, int componentId, int templateId, String content,
                                           String fileLocation, ComponentPresentation cp) {
        assertEquals(publicationId, cp.getPublicationId());
        assertEquals(componentId, cp.getComponentId());
        assertEquals(templateId, cp.getTemplateId());
        assertEquals(content, cp.getContent());
        assertEquals(fileLocation, cp.getFileLocation());
    }

    private static Integer[] templates(Collection<ComponentPresentation> cps) {
        return cps.stream().map(ComponentPresentation::getTemplateId).toArray(Integer[]::new);
    }

    @Test
    public void findsPresentationsByUrisAndIds() {
        // Presentations read from the database report an empty file location.
        assertPresentation(30, 301, 401, "<p>301 html</p>", "", factory.getComponentPresentation("tcm:30-301", "tcm:30-401-32"));
        // decoded with the stored encoding, ISO-8859-1
        assertPresentation(30, 301, 402, "<t>caf\u00e9</t>", "", factory.getComponentPresentation(301, 402));
        assertPresentation(31, 311, 411, "<p>Files 411</p>", file("311_411.html"), factory.getComponentPresentation(31, 311, 411));
    }

    @Test
    public void findsPresentationsByPriorityAndOutputFormat() {
        // For component 301, template 401 has the highest priority, 402 the lowest, and 403 sits
        // at priority 200.
        assertEquals(401, factory.getComponentPresentationWithHighestPriority(301).getTemplateId());
        // only the item id of the URI counts: the factory's publication is used
        assertEquals(402, factory.getComponentPresentationWithLowestPriority("tcm:31-301").getTemplateId());
        assertEquals(403, factory.getComponentPresentationWithPriority(301, 200).getTemplateId());
        // No presentation of 301 has priority 250, which gives null rather than the nearest
        // priority.
        assertNull(factory.getComponentPresentationWithPriority("tcm:30-301", 250));
        assertEquals(402, factory.getComponentPresentationWithOutputFormat("tcm:30-301", "XML").getTemplateId());
    }

    @Test
    public void findsAllPresentationsOfAComponent() {
        // All three presentations of 301 come back in template order.
        assertArrayEquals(new Integer[] {401, 402, 403}, templates(factory.findAllComponentPresentations(301)));
        Collection<ComponentPresentation> files = factory.findAllComponentPresentations("tcm:31-311");
        assertArrayEquals(new Integer[] {411, 412}, templates(files));
        // The second file presentation points at its own file, a .xml where the first is a .html.
        assertEquals(file("311_412.xml"), files.toArray(new ComponentPresentation[0])[1].getFileLocation());
        // presentations without content are left out
        assertTrue(factory.findAllComponentPresentations(302).isEmpty());
    }

    @Test
    public void missingPresentationsAndBadUrisGiveNullOrEmpty() {
        // Each of these lookups names an id or template that holds no presentation, and each must
        // give null, not throw.
        assertNull(factory.getComponentPresentation(301, 499));
        assertNull(factory.getComponentPresentation(302, 401));
        assertNull(factory.getComponentPresentation(31, 312, 411));
        assertNull(factory.getComponentPresentationWithHighestPriority(399));
        // A component argument that is not a URI gives null, and an empty collection when asking
        // for all.
        assertNull(factory.getComponentPresentation("not a uri", "tcm:30-401-32"));
        assertTrue(factory.findAllComponentPresentations("not a uri").isEmpty());
    }
}
