package com.telmerex.meta;

/**
 * The metadata of one variant of a published binary, as pages read it.
 */
public class BinaryMeta {

    /**
     * Shares its simple name with com.telmerex.storage.BinaryMeta, the stored binary, so check
     * imports. This class is per variant, so one binary may give several of these.
     */
    private final int publicationId;
    private final int id;
    private final String variantId;
    private final String urlPath;
    private final String path;
    private final String mimeType;

    /**
     * @param variantId the variant id, empty for the default variant
     */
    public BinaryMeta(int publicationId, int id, String variantId, String urlPath, String path, String mimeType) {
        this.publicationId = publicationId;
        this.id = id;
        this.variantId = variantId;
        this.urlPath = urlPath;
        this.path = path;
        this.mimeType = mimeType;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public int getId() {
        return id;
    }

    /**
     * An empty id, not null, names the default variant.
     */
    public String getVariantId() {
        return variantId;
    }

    public String getURLPath() {
        return urlPath;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
