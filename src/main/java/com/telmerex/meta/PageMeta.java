/*
 * Adds a page's URL, file name and template id to the item metadata, copied from the storage page
 * at construction.
 */
package com.telmerex.meta;

/**
 * The metadata of a published page, as pages read it.
 */
public class PageMeta extends Item {

    private final String url;
    private final String fileName;
    private final Integer templateId;

    /**
     * Fully qualified because the storage class has the same simple name.
     */
    public PageMeta(com.telmerex.storage.PageMeta page) {
        super(page);
        url = page.getUrl();
        fileName = page.getFileName();
        templateId = page.getTemplateId();
    }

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
