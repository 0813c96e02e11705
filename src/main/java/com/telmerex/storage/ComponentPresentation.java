package com.telmerex.storage;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * The stored content of one component presentation, as bytes in the encoding that its
 * {@link ComponentPresentationMeta} names. The database storage holds it in
 * COMPONENT_PRESENTATION_CONTENT; the file-system storage builds it from a file.
 */
@Entity
@Table(name = "COMPONENT_PRESENTATION_CONTENT")
@IdClass(ComponentPresentationMeta.Key.class)
public class ComponentPresentation extends BaseEntity {

    /**
     * The three id fields must match ComponentPresentationMeta.Key in name and type, since that
     * class is the IdClass here.
     */
    @Id
    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    @Id
    @Column(name = "COMPONENT_ID")
    private int componentId;

    @Id
    @Column(name = "TEMPLATE_ID")
    private int templateId;

    /**
     * Raw bytes; turning them into text needs the encoding from the matching
     * ComponentPresentationMeta.
     */
    @Lob
    @Column(name = "CONTENT")
    private byte[] content;

    /**
     * JPA builds instances through this no-argument constructor; it is protected so other code
     * uses the full constructor.
     */
    protected ComponentPresentation() {
    }

    /**
     * For storage that builds the entity itself, such as from a file. The array is kept as given,
     * not copied.
     */
    public ComponentPresentation(int publicationId, int componentId, int templateId, byte[] content) {
        this.publicationId = publicationId;
        this.componentId = componentId;
        this.templateId = templateId;
        this.content = content;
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

    public byte[] getContent() {
        return content;
    }
}
