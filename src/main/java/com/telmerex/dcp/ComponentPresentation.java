package com.telmerex.dcp;

/**
 * A component presentation as a page renders it: its ids, its content and, for a presentation kept
 * in a file, the file's location (else an empty string).
 */
public class ComponentPresentation {

    private final int publicationId;
    private final int componentId;
    private final int templateId;
    private final String content;
    private final String fileLocation;

    /**
     * Nothing here enforces the empty-string rule; a caller must pass an empty string, not null,
     * when there is no file.
     */
    public ComponentPresentation(int publicationId, int componentId, int templateId, String content, String fileLocation) {
        this.publicationId = publicationId;
        this.componentId = componentId;
        this.templateId = templateId;
        this.content = content;
        this.fileLocation = fileLocation;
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

    public String getContent() {
        return content;
    }

    public String getFileLocation() {
        return fileLocation;
    }
}
