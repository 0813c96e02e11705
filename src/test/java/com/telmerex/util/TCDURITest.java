/*
 * Checks that TCD URIs print and parse with an optional variant suffix, and that malformed strings
 * raise ParseException.
 */
package com.telmerex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;

public class TCDURITest {

    @Test
    public void roundTripsWithAndWithoutVariant() throws ParseException {
        // The constructor takes the type before the id, yet the string puts the id first; a null
        // or empty variant is left out.
        assertEquals("tcd:1-5-481036337168", new TCDURI(1, 481036337168L, 5, null).toString());
        assertEquals("tcd:1-5-481036337168", new TCDURI(1, 481036337168L, 5, "").toString());

        // A variant may itself contain hyphens and still survives the round trip.
        TCDURI parsed = new TCDURI(new TCDURI(1, 481036337168L, 5, "thumb-small").toString());
        assertEquals("tcd:1-5-481036337168-thumb-small", parsed.toString());
        assertEquals(1, parsed.getPublicationId());
        assertEquals(5L, parsed.getItemId());
        assertEquals(481036337168L, parsed.getItemType());
    }

    @Test
    public void rejectsMalformedStrings() {
        for (String bad : new String[] {"tcm:1-5-64", "tcd:1-5", "tcd:1-x-64"}) {
            try {
                new TCDURI(bad);
                fail("parsed " + bad);
            } catch (ParseException expected) {
            }
        }
    }
}
