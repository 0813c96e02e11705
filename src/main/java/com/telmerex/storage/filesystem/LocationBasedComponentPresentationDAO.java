package com.telmerex.storage.filesystem;

import com.telmerex.storage.ComponentPresentation;
import com.telmerex.storage.dao.ComponentPresentationDAO;
import com.telmerex.storage.util.ComponentPresentationTypeEnum;

/**
 * A component presentation DAO that keeps each presentation at a location of its own, such as a
 * file.
 */
public interface LocationBasedComponentPresentationDAO extends ComponentPresentationDAO {

    /**
     * @return where the presentation of this type is kept
     */
    String getFileLocation(ComponentPresentation componentPresentation, ComponentPresentationTypeEnum type);
}
