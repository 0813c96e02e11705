package com.telmerex.storage;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * The metadata of a published page, as stored: the item's metadata and where the page is
 * published.
 */
@Entity
@DiscriminatorValue("64")
public class PageMeta extends ItemMeta {

    /**
     * These columns exist only on page rows and are null for other item types that share the
     * table.
     */
    @Column(name = "URL")
    private String url;

    @Column(name = "FILENAME")
    private String fileName;

    @Column(name = "PAGE_TEMPLATE_ID")
    private Integer templateId;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getTemplateId() {
        return templateId;
    }
}
