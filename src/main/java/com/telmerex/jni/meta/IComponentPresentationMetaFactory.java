/*
 * Lookup for component presentation metadata by component and template, as URIs or ids, or all for
 * one component.
 */
package com.telmerex.jni.meta;

import com.telmerex.meta.ComponentPresentationMeta;

import java.util.Collection;

public interface IComponentPresentationMetaFactory {

    public ComponentPresentationMeta getMeta(String componentURI, String templateURI);

    public ComponentPresentationMeta getMeta(int componentId, int templateId);

    public Collection getMetaByComponent(String componentURI);

}
