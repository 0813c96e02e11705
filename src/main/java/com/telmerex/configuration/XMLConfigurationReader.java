/*
 * Loads a named resource through the current thread's context class loader and parses it as XML
 * into a Configuration rooted at the document element. The try-with-resources closes the stream on
 * every path.
 */
package com.telmerex.configuration;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads an XML configuration file from the class path.
 */
public class XMLConfigurationReader {

    public Configuration readConfiguration(String name) throws ConfigurationException {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(name)) {
            // getResourceAsStream gives null for a missing resource, so that case gets its own
            // message.
            if (in == null) {
                throw new ConfigurationException("Configuration file not found on the class path: " + name);
            }
            return new Configuration(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
        } catch (ConfigurationException e) {
            throw e;
        } catch (Exception e) {
            // Parser setup, parse and I/O failures all become a ConfigurationException that keeps
            // the cause.
            throw new ConfigurationException("Unable to read configuration file: " + name, e);
        }
    }
}
