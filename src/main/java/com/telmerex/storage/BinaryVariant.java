/*
 * Maps one BINARY_VARIANTS row. The persistence provider fills the fields, and the class exposes
 * getters only.
 */
package com.telmerex.storage;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One variant of a published binary, as stored: where it is published and its mime type.
 */
@Entity
@Table(name = "BINARY_VARIANTS")
public class BinaryVariant extends BaseEntity {

    /**
     * Uses the same id type as BinaryContent, which reads this table's MIME_TYPE column as a
     * secondary table.
     */
    @EmbeddedId
    private BinaryVariantId binaryVariantId;

    @Column(name = "URL")
    private String url;

    @Column(name = "PATH")
    private String path;

    @Column(name = "MIME_TYPE")
    private String mimeType;

    public BinaryVariantId getBinaryVariantId() {
        return binaryVariantId;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String toString() {
        // For example, publication 1, binary 7, default variant, URL /a.png gives
        // BinaryVariant[1-7-'', /a.png].
        return "BinaryVariant[" + binaryVariantId + ", " + url + "]";
    }
}
