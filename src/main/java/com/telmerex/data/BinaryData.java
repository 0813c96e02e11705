package com.telmerex.data;

/**
 * The bytes of one variant of a binary, with the variant id and mime type that a page needs to
 * serve them.
 */
public class BinaryData {

    private final byte[] bytes;
    private final String variantId;
    private final String mimeType;

    /**
     * @param variantId the variant id, empty for the default variant
     * @param mimeType the mime type that the storage holds for the variant, or null
     */
    public BinaryData(byte[] bytes, String variantId, String mimeType) {
        this.bytes = bytes;
        this.variantId = variantId;
        this.mimeType = mimeType;
    }

    /**
     * Returns the held array itself, so a change made through it is seen by every holder.
     */
    public byte[] getBytes() {
        return bytes;
    }

    /**
     * @return the number of bytes
     */
    public long getSize() {
        // A null array counts as size 0, so callers need no null check for the size.
        return bytes == null ? 0 : bytes.length;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getMimeType() {
        return mimeType;
    }
}
