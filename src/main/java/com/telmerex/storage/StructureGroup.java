package com.telmerex.storage;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * A structure group: a folder of pages, with its title and directory. A page is related to its
 * structure group as to a keyword (RelatedKeyword.keywordId is the structure group id).
 */
@Entity(name = "StructureGroup")
@Table(name = "STRUCTURE_GROUPS")
@IdClass(StructureGroup.Key.class)
public class StructureGroup extends BaseEntity {

    /**
     * Structure group ids are unique only per publication, so both form the key.
     */
    @Id
    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    /**
     * This is the same id that RelatedKeyword.keywordId holds for a page in this group.
     */
    @Id
    @Column(name = "STRUCTURE_GROUP_ID")
    private int id;

    @Column(name = "TITLE")
    private String title;

    /**
     * The directory is the group's folder name, matching the same-named column of TaxonomyItem.
     */
    @Column(name = "DIRECTORY")
    private String directory;

    /**
     * The identifier: a structure group of a publication.
     */
    public static class Key implements Serializable {

        private static final long serialVersionUID = 1L;

        private int publicationId;
        private int id;

        @Override
        public boolean equals(Object o) {
            // Equal when both ids match, consistent with hashCode.
            return o instanceof Key && publicationId == ((Key) o).publicationId && id == ((Key) o).id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(publicationId, id);
        }
    }
}
