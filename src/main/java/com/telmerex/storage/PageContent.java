/*
 * Maps one row of PAGE_CONTENT, the text of one page in one publication, keyed by the publication
 * and page ids through Key. Only the content is exposed.
 */
package com.telmerex.storage;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * The text content of a published page, as stored.
 */
@Entity
@Table(name = "PAGE_CONTENT")
@IdClass(PageContent.Key.class)
public class PageContent extends BaseEntity {

    @Id
    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    @Id
    @Column(name = "PAGE_ID")
    private int pageId;

    /**
     * As a large object, the page text is not bound by the length limit of an ordinary string
     * column.
     */
    @Lob
    @Column(name = "CONTENT")
    private String content;

    public String getContent() {
        return content;
    }

    /**
     * The identifier: a page of a publication.
     */
    public static class Key implements Serializable {

        /**
         * A fixed value keeps serialized keys readable as long as the fields stay the same.
         */
        private static final long serialVersionUID = 1L;

        private int publicationId;
        private int pageId;

        @Override
        public boolean equals(Object o) {
            // A page id alone does not identify a row: (3, 10) and (4, 10) are different pages.
            return o instanceof Key && publicationId == ((Key) o).publicationId && pageId == ((Key) o).pageId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(publicationId, pageId);
        }
    }
}
