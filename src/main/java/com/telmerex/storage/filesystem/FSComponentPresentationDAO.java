/*
 * Reads a component presentation's raw bytes from a file whose path comes from the publication,
 * component and template ids and the type's extension, and returns null when no regular file is
 * there. getComponentPresentation and getFileLocation both build the path through getFile, so the
 * reported location is the same path that is read. The bytes are not decoded here;
 * MapperFactory.mapComponentPresentation does that with the metadata's encoding.
 */
package com.telmerex.storage.filesystem;

import com.telmerex.broker.StorageException;
import com.telmerex.storage.ComponentPresentation;
import com.telmerex.storage.util.ComponentPresentationTypeEnum;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads component presentation content from files under the root folder of a file-system storage:
 * {@code <root>/<publicationId>/<componentId>_<templateId><extension>}, the extension being the
 * type's (such as {@code 31/311_411.html}). The file holds the content in the encoding that the
 * presentation's metadata names.
 */
public class FSComponentPresentationDAO implements LocationBasedComponentPresentationDAO {

    /**
     * A relative root is resolved against the working directory, as File does.
     */
    private final String storageId;
    private final String rootFolder;

    public FSComponentPresentationDAO(String storageId, String rootFolder) {
        this.storageId = storageId;
        this.rootFolder = rootFolder;
    }

    @Override
    public String getStorageId() {
        return storageId;
    }

    @Override
    public ComponentPresentation getComponentPresentation(int publicationId, int componentId, int templateId,
                                                          ComponentPresentationTypeEnum type) throws StorageException {
        File file = getFile(publicationId, componentId, templateId, type);
        // isFile is false for a missing path and for a directory alike; both count as no content,
        // not as an error.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new ComponentPresentation(publicationId, componentId, templateId, Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new StorageException("Unable to read " + file + " of storage " + storageId, e);
        }
    }

    @Override
    public String getFileLocation(ComponentPresentation componentPresentation, ComponentPresentationTypeEnum type) {
        return getFile(componentPresentation.getPublicationId(), componentPresentation.getComponentId(),
                componentPresentation.getTemplateId(), type).getPath();
    }

    /**
     * Example: root /data, publication 31, component 311, template 411 and extension .html give
     * /data/31/311_411.html. getFileLocation returns this path whether or not the file exists.
     */
    private File getFile(int publicationId, int componentId, int templateId, ComponentPresentationTypeEnum type) {
        return new File(new File(rootFolder, String.valueOf(publicationId)),
                componentId + "_" + templateId + type.getExtension());
    }
}
