/*
 * Holds a publication's id, title, key, and a path and URL for its pages and for its multimedia.
 * The constructor sets them all, and there are no setters.
 */
package com.telmerex.meta;

/**
 * The metadata of a publication, as pages read it.
 */
public class PublicationMeta {

    private final int id;
    private final String title;
    private final String key;
    private final String publicationPath;
    private final String publicationUrl;
    private final String multimediaPath;
    private final String multimediaUrl;

    /**
     * The four location arguments are all strings, so swapped arguments still compile. The order
     * is page path, page URL, multimedia path, multimedia URL.
     */
    public PublicationMeta(int id, String title, String key, String publicationPath, String publicationUrl,
                           String multimediaPath, String multimediaUrl) {
        this.id = id;
        this.title = title;
        this.key = key;
        this.publicationPath = publicationPath;
        this.publicationUrl = publicationUrl;
        this.multimediaPath = multimediaPath;
        this.multimediaUrl = multimediaUrl;
    }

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
