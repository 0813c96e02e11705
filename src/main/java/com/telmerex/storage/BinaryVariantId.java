/*
 * Composite key embedded in BinaryVariant and BinaryContent. Equality and hashing cover all three
 * columns, so two ids match only when the publication, binary and variant ids are all equal.
 */
package com.telmerex.storage;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The identifier of one variant of a binary: the publication, the binary and the variant id, which
 * is empty for the default variant.
 */
@Embeddable
public class BinaryVariantId implements Serializable {

    /**
     * Needed because the key type is Serializable.
     */
    private static final long serialVersionUID = 1L;

    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    @Column(name = "BINARY_ID")
    private int binaryId;

    @Column(name = "VARIANT_ID")
    private String variantId;

    public int getPublicationId() {
        return publicationId;
    }

    public int getBinaryId() {
        return binaryId;
    }

    public String getVariantId() {
        return variantId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BinaryVariantId)) {
            return false;
        }
        BinaryVariantId other = (BinaryVariantId) o;
        // Objects.equals compares the variant ids by value and accepts null. The empty default
        // variant id equals only another empty string, not null.
        return publicationId == other.publicationId && binaryId == other.binaryId
                && Objects.equals(variantId, other.variantId);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal ids give equal hashes.
        return Objects.hash(publicationId, binaryId, variantId);
    }

    @Override
    public String toString() {
        // The quotes show an empty variant id: publication 1, binary 7 and the default variant
        // print as 1-7-''.
        return publicationId + "-" + binaryId + "-'" + variantId + "'";
    }
}
