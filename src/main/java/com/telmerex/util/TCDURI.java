package com.telmerex.util;

import java.text.ParseException;

/**
 * URI of a delivery item such as a binary variant: {@code tcd:PUB-ITEM-TYPE[-VARIANT]}, with a
 * long item id and type. The variant is everything after the third dash, so it may hold dashes
 * itself. The string form is what the reference table stores, so it must stay exact.
 */
public class TCDURI {

    private static final String PREFIX = "tcd:";

    private final int publicationId;
    private final long itemType;
    private final long itemId;
    private final String variant;

    /**
     * @param variant the variant id; null or empty leaves it out of the URI
     */
    public TCDURI(int publicationId, long itemType, long itemId, String variant) {
        this.publicationId = publicationId;
        this.itemType = itemType;
        this.itemId = itemId;
        // Null and empty are the same case, so toString never ends with a bare dash.
        this.variant = StringUtils.isEmpty(variant) ? null : variant;
    }

    /**
     * @throws ParseException when the string is not of the form above
     */
    public TCDURI(String uri) throws ParseException {
        if (uri == null || !uri.startsWith(PREFIX)) {
            throw new ParseException("Not a tcd URI: " + uri, 0);
        }
        // A limit of 4 leaves later dashes in the variant: tcd:1-2-3-a-b gives variant "a-b".
        String[] parts = uri.substring(PREFIX.length()).split("-", 4);
        if (parts.length < 3) {
            throw new ParseException("A tcd URI needs publication, item and type: " + uri, PREFIX.length());
        }
        try {
            publicationId = Integer.parseInt(parts[0]);
            itemId = Long.parseLong(parts[1]);
            // In the string the item id comes before the type, the reverse of the constructor's
            // argument order.
            itemType = Long.parseLong(parts[2]);
        } catch (NumberFormatException e) {
            throw new ParseException("Invalid number in tcd URI: " + uri, PREFIX.length());
        }
        // A trailing dash gives no variant, so tcd:1-2-3- reads back and prints as tcd:1-2-3.
        variant = parts.length > 3 && !parts[3].isEmpty() ? parts[3] : null;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public long getItemId() {
        return itemId;
    }

    public long getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        // Item before type, matching the parse order.
        String uri = PREFIX + publicationId + "-" + itemId + "-" + itemType;
        return variant == null ? uri : uri + "-" + variant;
    }
}
