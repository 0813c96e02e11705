package com.telmerex.util;

import java.text.ParseException;

/**
 * URI of an item: {@code tcm:PUB-ITEM[-TYPE[-vVERSION]]}, for example {@code tcm:1-5} or
 * {@code tcm:1-7-64}. An omitted type means a component (16), and an omitted version means 0.
 * A publication URI has publication 0 and the publication id in the item slot
 * ({@code tcm:0-3-1}).
 */
public class TCMURI {

    private static final String PREFIX = "tcm:";
    private static final int COMPONENT_TYPE = 16;

    private final int publicationId;
    private final int itemId;
    private final int itemType;
    private final int version;

    public TCMURI(int publicationId, int itemId, int itemType, int version) {
        this.publicationId = publicationId;
        this.itemId = itemId;
        this.itemType = itemType;
        this.version = version;
    }

    /**
     * @throws ParseException when the string is not of the form above
     */
    public TCMURI(String uri) throws ParseException {
        if (uri == null || !uri.startsWith(PREFIX)) {
            throw new ParseException("Not a tcm URI: " + uri, 0);
        }
        // A limit of -1 keeps empty trailing parts, so tcm:1-5- has three parts and fails on its
        // empty type.
        String[] parts = uri.substring(PREFIX.length()).split("-", -1);
        if (parts.length < 2 || parts.length > 4) {
            throw new ParseException("A tcm URI needs 2 to 4 dash-separated parts: " + uri, PREFIX.length());
        }
        publicationId = parseNumber(uri, parts[0]);
        itemId = parseNumber(uri, parts[1]);
        // A missing type is stored as 16, so tcm:1-5 and tcm:1-5-16 give the same values.
        itemType = parts.length > 2 ? parseNumber(uri, parts[2]) : COMPONENT_TYPE;
        if (parts.length > 3) {
            if (!parts[3].startsWith("v")) {
                throw new ParseException("The version of a tcm URI starts with 'v': " + uri, PREFIX.length());
            }
            // tcm:1-7-64-v3 gives version 3. A bare "v" fails as an empty number.
            version = parseNumber(uri, parts[3].substring(1));
        } else {
            version = 0;
        }
    }

    private static int parseNumber(String uri, String part) throws ParseException {
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException e) {
            throw new ParseException("Invalid number '" + part + "' in tcm URI: " + uri, PREFIX.length());
        }
    }

    public int getPublicationId() {
        return publicationId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Leaves out a component type and a zero version, so {@code new TCMURI(1, 5, 16, 0)} gives
     * {@code tcm:1-5}; the result parses back to the same values.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(PREFIX).append(publicationId).append('-').append(itemId);
        // A nonzero version needs the type written out, since the version is the fourth part: (1,
        // 5, 16, 2) gives tcm:1-5-16-v2.
        if (itemType != COMPONENT_TYPE || version != 0) {
            sb.append('-').append(itemType);
        }
        if (version != 0) {
            sb.append("-v").append(version);
        }
        return sb.toString();
    }
}
