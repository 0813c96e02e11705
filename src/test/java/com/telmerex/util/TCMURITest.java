/*
 * Checks that TCM URIs print without their default parts, parse back to the same values, and
 * reject malformed strings with ParseException.
 */
package com.telmerex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;

public class TCMURITest {

    @Test
    public void roundTripsThroughItsString() throws ParseException {
        // Type 16 with version 0 is left out, giving tcm:1-5; a version is written with a v
        // prefix, and then the type is written too.
        int[][] uris = {{1, 5, 16, 0}, {2, 7, 64, 0}, {2, 7, 16, 3}};
        String[] strings = {"tcm:1-5", "tcm:2-7-64", "tcm:2-7-16-v3"};
        for (int i = 0; i < uris.length; i++) {
            String text = new TCMURI(uris[i][0], uris[i][1], uris[i][2], uris[i][3]).toString();
            assertEquals(strings[i], text);
            TCMURI parsed = new TCMURI(text);
            assertEquals(text, parsed.toString());
            assertEquals(uris[i][0], parsed.getPublicationId());
            assertEquals(uris[i][1], parsed.getItemId());
            assertEquals(uris[i][2], parsed.getItemType());
        }
    }

    @Test
    public void rejectsMalformedStrings() {
        // Null is rejected with ParseException, like the other bad forms.
        for (String bad : new String[] {null, "tcd:1-5", "tcm:1", "tcm:1-x", "tcm:1-5-16-3", "tcm:1-5-16-v3-1"}) {
            try {
                new TCMURI(bad);
                fail("parsed " + bad);
            } catch (ParseException expected) {
            }
        }
    }
}
