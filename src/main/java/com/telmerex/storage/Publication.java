/*
 * Maps one row of PUBLICATIONS, keyed by the publication id alone, with its title, key, and the
 * paths and URLs for its pages and its multimedia. The values are read through getters only.
 */
package com.telmerex.storage;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A publication as stored.
 */
@Entity
@Table(name = "PUBLICATIONS")
public class Publication extends BaseEntity {

    /**
     * A single int identifies a publication, so unlike the item entities this one needs no
     * IdClass.
     */
    @Id
    @Column(name = "PUBLICATION_ID")
    private int id;

    @Column(name = "TITLE")
    private String title;

    @Column(name = "PUBLICATION_KEY")
    private String key;

    /**
     * Pages and multimedia each have their own path and URL columns, read by separate getters.
     */
    @Column(name = "PUBLICATION_PATH")
    private String publicationPath;

    @Column(name = "PUBLICATION_URL")
    private String publicationUrl;

    @Column(name = "MULTIMEDIA_PATH")
    private String multimediaPath;

    @Column(name = "MULTIMEDIA_URL")
    private String multimediaUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getPublicationPath() {
        return publicationPath;
    }

    public String getPublicationUrl() {
        return publicationUrl;
    }

    public String getMultimediaPath() {
        return multimediaPath;
    }

    public String getMultimediaUrl() {
        return multimediaUrl;
    }
}
