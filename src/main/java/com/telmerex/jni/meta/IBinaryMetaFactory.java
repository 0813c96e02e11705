/*
 * Lookup contract for binary metadata and for the pages that reference a binary, implemented by
 * BinaryMetaFactory.
 */
package com.telmerex.jni.meta;

import com.telmerex.broker.StorageException;
import com.telmerex.meta.BinaryMeta;

public interface IBinaryMetaFactory
{
    public String[] findAllReferencingPages(String binaryURI, String variantId)
        throws StorageException;

    /**
     * In BinaryMetaFactory this form passes a null variant id to the two-argument form.
     */
    public String[] findAllReferencingPages(String binaryURI)
        throws StorageException;

    public BinaryMeta getMeta(String binaryURI, String variantId);

    public BinaryMeta[] getMetas(String binaryURI);

    public BinaryMeta[] getVariants(int publicationId, String variantId);

    public BinaryMeta getMetaByURL(int publicationId, String url);
}
