/*
 * Maps one row of SCHEMAS, a schema's title in one publication. It is keyed by the publication id
 * and schema id through Key.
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
 * A schema of components, with its title.
 */
@Entity(name = "Schema")
@Table(name = "SCHEMAS")
@IdClass(Schema.Key.class)
public class Schema extends BaseEntity {

    /**
     * Schema ids are paired with the publication id, so the same schema id in two publications
     * gives two rows.
     */
    @Id
    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    @Id
    @Column(name = "SCHEMA_ID")
    private int schemaId;

    @Column(name = "TITLE")
    private String title;

    /**
     * The identifier: a schema of a publication.
     */
    public static class Key implements Serializable {

        private static final long serialVersionUID = 1L;

        private int publicationId;
        private int schemaId;

        @Override
        public boolean equals(Object o) {
            // Both ids must match: (1, 7) equals (1, 7) but not (2, 7).
            return o instanceof Key && publicationId == ((Key) o).publicationId && schemaId == ((Key) o).schemaId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(publicationId, schemaId);
        }
    }
}
