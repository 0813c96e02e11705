package com.telmerex.jni.dcp;

import com.telmerex.dcp.ComponentPresentation;

/**
 * Looks up component presentations by URI or by numeric ids.
 */
public interface IComponentPresentationFactory
{

    /**
     * Get a component presentation for the component and template URIs given.
     * @param componentURI the component URI
     * @param templateURI the template URI
     * @return the component presentation for the component and template
     */
    ComponentPresentation getComponentPresentation(String componentURI, String templateURI);

    /**
     * Get a component presentation for the component and template ids given.
     * @param componentId
     * @param templateId
     * @return the component presentation for the component and template
     */
    ComponentPresentation getComponentPresentation(int componentId, int templateId);

    /**
     * Gets the ComponentPresentation with the highest priority
     * @param componentId the id of the component to get the best ComponentPresentation for
     * @return the best ComponentPresentation for the given component
     */
    ComponentPresentation getComponentPresentationWithHighestPriority(int componentId);

}
