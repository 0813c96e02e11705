package com.telmerex.storage;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A keyword's (or structure group's) place in its taxonomy, as a nested set: the keywords under it
 * have left and right bounds within its own. The JPQL property {@code id} is the keyword id, not
 * the identifier, which is the publication, taxonomy and left bound. The flags abstract, navigable
 * and hasChildren are stored as 0 or 1; {@code abstract} is mapped through its getter because it
 * cannot be a Java field name.
 */
@Entity(name = "TaxonomyItem")
@Table(name = "TAXONOMY_ITEMS")
@IdClass(TaxonomyItem.Key.class)
@Access(AccessType.FIELD)
public class TaxonomyItem extends BaseEntity {

    /**
     * The key fields must match Key in name and type. The left bound is part of the identifier, so
     * moving a keyword within its taxonomy changes its identity.
     */
    @Id
    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    @Id
    @Column(name = "TAXONOMY_ID")
    private int taxonomyId;

    /**
     * A node with left 2 and right 7 contains the nodes whose left lies from 3 to 6. A node has no
     * descendants when right equals left + 1.
     */
    @Id
    @Column(name = "KEYWORD_LEFT")
    private int left;

    @Column(name = "KEYWORD_RIGHT")
    private int right;

    @Column(name = "KEYWORD_ID")
    private int id;

    @Column(name = "DEPTH")
    private int depth;

    @Column(name = "NAME")
    private String name;

    @Column(name = "KEYWORD_KEY")
    private String key;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "TITLE")
    private String title;

    @Column(name = "DIRECTORY")
    private String directory;

    /**
     * This flag is a boolean, unlike the 0 or 1 int flags below.
     */
    @Column(name = "USED_FOR_IDENTIFICATION")
    private boolean usedForIdentification;

    /**
     * Transient so that IS_ABSTRACT is mapped once, through getAbstract, and not also as a field.
     */
    @Transient
    private int abstractFlag;

    @Column(name = "IS_NAVIGABLE")
    private int navigable;

    @Column(name = "HAS_CHILDREN")
    private int hasChildren;

    public int getPublicationId() {
        return publicationId;
    }

    public int getTaxonomyId() {
        return taxonomyId;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    /**
     * @return the keyword (or structure group) id
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * @return 1 for an abstract keyword, else 0 (the JPQL property {@code abstract})
     */
    @Access(AccessType.PROPERTY)
    @Column(name = "IS_ABSTRACT")
    public int getAbstract() {
        return abstractFlag;
    }

    /**
     * JPA fills the property through this setter, so it must keep this name and an int parameter.
     */
    protected void setAbstract(int abstractFlag) {
        this.abstractFlag = abstractFlag;
    }

    /**
     * The identifier: a place in a taxonomy of a publication.
     */
    public static class Key implements Serializable {

        private static final long serialVersionUID = 1L;

        private int publicationId;
        private int taxonomyId;
        private int left;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Key)) {
                return false;
            }
            Key other = (Key) o;
            // All three parts must match, consistent with hashCode.
            return publicationId == other.publicationId && taxonomyId == other.taxonomyId && left == other.left;
        }

        @Override
        public int hashCode() {
            return Objects.hash(publicationId, taxonomyId, left);
        }
    }
}
