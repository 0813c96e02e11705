package com.telmerex.storage;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * The metadata of a component presentation (a component rendered with a template), as stored: its
 * output format, the encoding of its content and the template's priority among the component's
 * presentations.
 */
@Entity
@Table(name = "COMPONENT_PRESENTATIONS")
@IdClass(ComponentPresentationMeta.Key.class)
public class ComponentPresentationMeta extends BaseEntity {

    /**
     * The key fields below must keep the names and types of the fields of Key, which JPA matches
     * to build the identifier of a presentation.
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

    @Column(name = "OUTPUT_FORMAT")
    private String outputFormat;

    @Column(name = "ENCODING")
    private String encoding;

    /**
     * Boxed, so a presentation whose PRIORITY is NULL reads as null rather than a number.
     */
    @Column(name = "PRIORITY")
    private Integer priority;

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

    /**
     * The id of a component presentation: its publication, component and template.
     */
    public static class Key implements Serializable {

        private int publicationId;
        private int componentId;
        private int templateId;

        @Override
        public boolean equals(Object other) {
            // Two keys are equal only when all three ids match, and hashCode hashes the same three
            // fields.
            return other instanceof Key && ((Key) other).publicationId == publicationId
                    && ((Key) other).componentId == componentId && ((Key) other).templateId == templateId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(publicationId, componentId, templateId);
        }
    }
}
