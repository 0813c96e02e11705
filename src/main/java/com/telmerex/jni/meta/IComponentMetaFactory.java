/*
 * Component metadata lookup by numeric id or URI, implemented by ComponentMetaFactory.
 */
package com.telmerex.jni.meta;

import com.telmerex.meta.ComponentMeta;

public interface IComponentMetaFactory {

    public ComponentMeta getMeta(int componentId);

    public ComponentMeta getMeta(String componentURI);

}
