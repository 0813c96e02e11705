/*
 * Checks each finder of publication metadata against three loaded publications, and checks that
 * the storage manager factory rejects unknown item types and unknown storage ids with a
 * StorageException. Pattern finders return arrays, and single lookups give null on a miss.
 */
package com.telmerex.meta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.telmerex.TestStorage;
import com.telmerex.broker.StorageException;
import com.telmerex.storage.StorageManagerFactory;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class PublicationMetaFactoryTest {

    private final PublicationMetaFactory factory = new PublicationMetaFactory();

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/publications.sql");
    }

    private static Integer[] ids(PublicationMeta[] metas) {
        return Arrays.stream(metas).map(PublicationMeta::getId).toArray(Integer[]::new);
    }

    @Test
    public void findsPublicationsByEveryFinder() throws Exception {
        PublicationMeta byId = factory.getMeta(2);
        assertEquals("Example Intranet", byId.getTitle());
        assertEquals("http://intranet.example.org/mm/", byId.getMultimediaUrl());
        // In a publication URI the publication id is the second field.
        assertEquals("Archive", factory.getMeta("tcm:0-3-1").getTitle());
        // Title, path and URL finders take SQL LIKE patterns, where % matches any run of
        // characters.
        assertArrayEquals(new Integer[] {1, 2}, ids(factory.getMetaByTitle("Example%")));
        assertArrayEquals(new Integer[] {1}, ids(factory.getMetaByKey("example-key")));
        assertArrayEquals(new Integer[] {3}, ids(factory.getMetaByPublicationPath("/%ive")));
        assertArrayEquals(new Integer[] {2}, ids(factory.getMetaByPublicationUrl("http://intranet%.org/")));
        assertArrayEquals(new Integer[] {1}, ids(factory.getMetaByMultimediaPath("/example/%")));
        assertArrayEquals(new Integer[] {3}, ids(factory.getMetaByMultimediaUrl("%archive%/mm/")));
        // getAllMeta returns all three loaded publications.
        assertArrayEquals(new Integer[] {1, 2, 3}, ids(factory.getAllMeta()));
    }

    @Test
    public void missingPublicationsGiveNullOrEmpty() throws Exception {
        assertNull(factory.getMeta(99));
        assertNull(factory.getMeta("not a uri"));
        // A % in a key is not a wildcard, so example% does not match example-key.
        assertEquals(0, factory.getMetaByKey("example%").length);
    }

    @Test
    public void unservedTypeOrStorageFails() {
        try {
            // An item type that no storage serves fails at lookup rather than giving null.
            StorageManagerFactory.getDefaultDAO("NoSuchType");
            fail("a type that no storage serves must fail");
        } catch (StorageException expected) {
        }
        try {
            // A storage id that is not configured fails the same way, whatever the type.
            StorageManagerFactory.getDAOForStorageId("nostorage", "Publication");
            fail("a storage that is not configured must fail");
        } catch (StorageException expected) {
        }
    }
}
