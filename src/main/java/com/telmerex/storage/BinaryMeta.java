/*
 * Maps the BINARIES table. Each row is identified by publication and binary id through the nested
 * Key class.
 */
package com.telmerex.storage;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * A binary as stored: its type (such as "image/png"). Not the API's com.telmerex.meta.BinaryMeta.
 */
@Entity(name = "BinaryMeta")
@Table(name = "BINARIES")
@IdClass(BinaryMeta.Key.class)
public class BinaryMeta extends BaseEntity {

    @Id
    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    @Id
    @Column(name = "BINARY_ID")
    private int itemId;

    @Column(name = "BINARY_TYPE")
    private String binaryType;

    /**
     * The identifier: a binary of a publication.
     */
    public static class Key implements Serializable {

        private static final long serialVersionUID = 1L;

        private int publicationId;
        private int itemId;

        @Override
        public boolean equals(Object o) {
            // Two keys are equal only when both the publication and the item ids match.
            return o instanceof Key && publicationId == ((Key) o).publicationId && itemId == ((Key) o).itemId;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal keys hash alike.
            return Objects.hash(publicationId, itemId);
        }
    }
}
