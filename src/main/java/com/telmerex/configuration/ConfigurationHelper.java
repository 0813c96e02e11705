package com.telmerex.configuration;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads values out of a configuration by XPath paths such as
 * {@code /strategies/criteria/strategy[@Name='X']} or {@code /Configuration/Global/Storages/SearchFilter/@defaultStorageId}.
 * Absolute paths start at the document the configuration was read from.
 */
public final class ConfigurationHelper {

    private ConfigurationHelper() {
    }

    /**
     * @return the configuration node at the path, or null when there is none
     */
    public static Configuration getConfiguration(Configuration configuration, String path) throws ConfigurationException {
        Node node = findNode(configuration, path);
        // A path to an attribute or text node finds a node that is not an element. That is an
        // error here, though getStringValue accepts it.
        if (node != null && !(node instanceof Element)) {
            throw new ConfigurationException("Configuration path does not name an element: " + path);
        }
        return node == null ? null : new Configuration((Element) node);
    }

    /**
     * @return the text of the attribute or element at the path, or the default value when the
     *         configuration is null, the path names nothing or cannot be read
     */
    public static String getStringValue(Configuration configuration, String path, String defaultValue) {
        try {
            Node node = findNode(configuration, path);
            // For an attribute this is its value; for an element it is all text inside it, nested
            // elements included.
            return node == null ? defaultValue : node.getTextContent();
        } catch (ConfigurationException e) {
            // An invalid path also yields the default, so it reads the same as a missing setting.
            return defaultValue;
        }
    }

    private static Node findNode(Configuration configuration, String path) throws ConfigurationException {
        if (configuration == null) {
            // A null configuration finds nothing rather than failing.
            return null;
        }
        try {
            // A new XPath on each call, since XPath objects are not thread-safe. The element is
            // the context node, so relative paths start there; NODE returns only the first match
            // in document order.
            return (Node) XPathFactory.newInstance().newXPath().evaluate(path, configuration.getElement(), XPathConstants.NODE);
        } catch (XPathExpressionException e) {
            throw new ConfigurationException("Invalid configuration path: " + path, e);
        }
    }
}
