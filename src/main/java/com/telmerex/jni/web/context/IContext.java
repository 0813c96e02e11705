package com.telmerex.jni.web.context;

/**
 * Stores named string parameters on the context.
 */
public interface IContext {

    /**
     * Store a parameter on the context.
     *
     * @param name The name of the parameter to store
     * @param value The value of the parameter to store
     */
    public void setParameter(String name, String value);

}
