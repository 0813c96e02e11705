/*
 * Maps one row of REFERENCE_ENTRIES, a link from one URI to another. The two URIs together form
 * the key through Key, and only the referencing URI has a getter.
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
 * A link from one item to another, as stored: the referencing and the referenced URI as strings.
 */
@Entity
@Table(name = "REFERENCE_ENTRIES")
@IdClass(ReferenceEntry.Key.class)
public class ReferenceEntry extends BaseEntity {

    /**
     * Both URIs are part of the key, so one item can reference many others and be referenced by
     * many, with one row for each distinct pair.
     */
    @Id
    @Column(name = "REFERENCING_URI")
    private String referencingURI;

    @Id
    @Column(name = "REFERENCED_URI")
    private String referencedURI;

    public String getReferencingURI() {
        return referencingURI;
    }

    /**
     * The identifier: the pair of URIs.
     */
    public static class Key implements Serializable {

        private static final long serialVersionUID = 1L;

        private String referencingURI;
        private String referencedURI;

        @Override
        public boolean equals(Object o) {
            // Objects.equals compares null fields without failing, so two keys whose URIs are both
            // null on the same side still compare equal.
            return o instanceof Key && Objects.equals(referencingURI, ((Key) o).referencingURI)
                    && Objects.equals(referencedURI, ((Key) o).referencedURI);
        }

        @Override
        public int hashCode() {
            // Objects.hash also accepts null fields, so this stays consistent with equals.
            return Objects.hash(referencingURI, referencedURI);
        }
    }
}
