/*
 * Handles an incoming file given by path and reports a working folder path.
 */
package com.telmerex.jni.transport;

public interface IHTTPSReceiver
{

    public abstract void    handleIncomingFile(String filePath);

    public abstract String getWorkingFolderPath();
}
