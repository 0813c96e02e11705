package com.telmerex.jni.web;

/**
 * Returns the included content for a text file location reference.
 */
public interface IContent {

    /**
     * Returns the included content for the given text file location reference.
     *
     * @param textFileLocationRef
     * @return the included content
     */
    public String textFileInclude(String textFileLocationRef);
}
