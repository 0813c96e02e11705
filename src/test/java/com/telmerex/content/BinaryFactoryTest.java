/*
 * Loads the content data once and reads binaries through BinaryFactory, by publication and item id
 * or by URI, with or without a variant name. Each result must match the expected bytes, byte
 * count, variant id and MIME type; a missing binary or text that is not a URI gives null.
 */
package com.telmerex.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telmerex.TestStorage;
import com.telmerex.data.BinaryData;

import org.junit.BeforeClass;
import org.junit.Test;

public class BinaryFactoryTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own factory.
     */
    private final BinaryFactory factory = new BinaryFactory();

    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/content.sql");
    }

    /**
     * The size is checked against the byte array, so getSize must equal the number of bytes
     * returned.
     */
    private static void assertBinary(byte[] bytes, String variantId, String mimeType, BinaryData binary) {
        assertArrayEquals(bytes, binary.getBytes());
        assertEquals(bytes.length, binary.getSize());
        assertEquals(variantId, binary.getVariantId());
        assertEquals(mimeType, binary.getMimeType());
    }

    @Test
    public void readsDefaultAndNamedVariants() {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8};
        // The id form and the URI form must return the same default variant.
        assertBinary(png, "", "image/png", factory.getBinary(21, 7));
        assertBinary(png, "", "image/png", factory.getBinary("tcm:21-7"));
        assertBinary(jpeg, "thumb", "image/jpeg", factory.getBinary(21, 7, "thumb"));
        assertBinary(jpeg, "thumb", "image/jpeg", factory.getBinary("tcm:21-7", "thumb"));
        // Item 8 has only the "raw" variant, which has no MIME type.
        assertBinary(new byte[] {1}, "raw", null, factory.getBinary(21, 8, "raw"));
    }

    @Test
    public void missingBinaryOrBadURIGivesNull() {
        // Asking item 8 for its default variant gives null, because the item holds only a named
        // one.
        assertNull(factory.getBinary(21, 8));
        // Text that is not a URI gives null instead of throwing.
        assertNull(factory.getBinary("binary 7"));
    }
}
