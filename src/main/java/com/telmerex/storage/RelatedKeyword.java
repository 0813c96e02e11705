package com.telmerex.storage;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * A keyword of an item: the keyword's id and taxonomy, with the taxonomy's (category's) name and
 * the keyword's name. A structure group that holds a page is related to it the same way.
 */
@Entity(name = "RelatedKeyword")
@Table(name = "ITEM_CATEGORIES_AND_KEYWORDS")
@IdClass(RelatedKeyword.Key.class)
public class RelatedKeyword extends BaseEntity {

    @Id
    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    @Id
    @Column(name = "ITEM_REFERENCE_ID")
    private int itemId;

    /**
     * The item type is part of the identifier, so the same item id under two types gives two
     * distinct rows.
     */
    @Id
    @Column(name = "ITEM_TYPE")
    private int itemType;

    @Id
    @Column(name = "TAXONOMY_ID")
    private int taxonomyId;

    /**
     * For a page this holds its structure group id instead of a keyword id.
     */
    @Id
    @Column(name = "KEYWORD_ID")
    private int keywordId;

    /**
     * The names are copied here, so queries can read them without joining the taxonomy table.
     */
    @Column(name = "CATEGORY")
    private String categoryName;

    @Column(name = "KEYWORD")
    private String keywordName;

    /**
     * The identifier: one keyword of one item.
     */
    public static class Key implements Serializable {

        private static final long serialVersionUID = 1L;

        private int publicationId;
        private int itemId;
        private int itemType;
        private int taxonomyId;
        private int keywordId;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Key)) {
                return false;
            }
            Key other = (Key) o;
            // All five parts must match, and hashCode hashes the same five.
            return publicationId == other.publicationId && itemId == other.itemId && itemType == other.itemType
                    && taxonomyId == other.taxonomyId && keywordId == other.keywordId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(publicationId, itemId, itemType, taxonomyId, keywordId);
        }
    }
}
