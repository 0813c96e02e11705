/*
 * Copies, at construction, the ids, output format, encoding and priority from a stored component
 * presentation's metadata into a value with getters only.
 */
package com.telmerex.meta;

/**
 * The metadata of a component presentation, as pages read it.
 */
public class ComponentPresentationMeta {

    private final int publicationId;
    private final int componentId;
    private final int templateId;
    private final String outputFormat;
    /**
     * The stored presentation content is held as bytes in this encoding, so a reader needs it to
     * decode that content.
     */
    private final String encoding;
    private final Integer priority;

    /**
     * The storage class shares this class's simple name, so it is written fully qualified.
     */
    public ComponentPresentationMeta(com.telmerex.storage.ComponentPresentationMeta meta) {
        publicationId = meta.getPublicationId();
        componentId = meta.getComponentId();
        templateId = meta.getTemplateId();
        outputFormat = meta.getOutputFormat();
        encoding = meta.getEncoding();
        priority = meta.getPriority();
    }

    public int getPublicationId() {
        return publicationId;
    }

    public int getComponentId() {
        return componentId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getOutputFormat() {
        return outputFormat;
    }

    public String getEncoding() {
        return encoding;
    }

    public Integer getPriority() {
        return priority;
    }
}
