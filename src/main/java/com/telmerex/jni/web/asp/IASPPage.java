package com.telmerex.jni.web.asp;

/**
 * Gives item, publication and presentation ids, the personalization flag, and cookie settings
 * selected by index.
 */
public interface IASPPage
{
    /**
     * Retrieve item id based on the given URI
     * @param itemURI
     * @return item id
     */
    public int getItemId(String itemURI);

    /**
     * Retrieve publication id based on the given URI
     * @param publicationURI
     * @return publication id
     */
    public int getPublicationId(String publicationURI);

    /**
     * Retrieve page presentation id
     * @return page presentation id
     */
    int getPresentationId();

    /**
     * Check if publication for which the presentation is generated is enabled for personalization
     * @return true if personalization is enabled on publication
     */
    boolean isPersonalizationEnabled();

    /**
     * Get the cookie expire time based on provided index
     * @param cookieIndex cookie index
     * @return cookie expire time
     */
    int getCookieExpireTime(int cookieIndex);

    /**
     * Get the cookie name based on provided index
     * @param cookieIndex cookie index
     * @return cookie name
     */
    String getCookieName(int cookieIndex);
}
