package com.telmerex.jni.meta;

import com.telmerex.meta.PageMeta;

import java.util.Collection;

public interface IPageMetaFactory
{
    /**
     * Retrieve PageMeta instance
     * @param pageURI
     * @return the telmerex page
     */
    public PageMeta getMeta(String pageURI);

    /**
     * Retrieve PageMeta instance
     * @param pageId
     * @return telmerex page
     */
    public PageMeta getMeta(int pageId);

   /**
     * Find page metadata by url.
     * @param urlPath - web path to match against
     * @return PageMeta with the matching url
     */
    public PageMeta getMetaByURL(int publicationId, String urlPath);

    /**
     * Has no publication argument, so a single URL path can give several results.
     */
    public Collection getMetaByURL(String urlPath);



}
