package com.telmerex.storage;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.SecondaryTable;
import javax.persistence.Table;

/**
 * The bytes of one variant of a binary, as stored, with the mime type that the variant's row in
 * BINARY_VARIANTS holds (an outer join: null when the variant has no row there).
 */
@Entity
@Table(name = "BINARY_CONTENT")
@SecondaryTable(name = "BINARY_VARIANTS")
public class BinaryContent extends BaseEntity {

    /**
     * The same id type as BinaryVariant, so the secondary table joins on publication, binary and
     * variant id.
     */
    @EmbeddedId
    private BinaryVariantId binaryVariantId;

    @Lob
    @Column(name = "CONTENT")
    private byte[] content;

    /**
     * Read-only, so saving this entity never writes BINARY_VARIANTS; BinaryVariant owns that
     * column.
     */
    @Column(name = "MIME_TYPE", table = "BINARY_VARIANTS", insertable = false, updatable = false)
    private String mimeType;

    public BinaryVariantId getBinaryVariantId() {
        return binaryVariantId;
    }

    public byte[] getContent() {
        return content;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String toString() {
        // Shows only the byte count, never the content; null content shows as 0 bytes.
        return "BinaryContent[" + binaryVariantId + ", " + (content == null ? 0 : content.length) + " bytes]";
    }
}
