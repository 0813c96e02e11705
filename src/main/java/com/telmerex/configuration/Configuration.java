package com.telmerex.configuration;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One node of an XML configuration: its attributes and its child nodes.
 */
public class Configuration {

    private final Element element;

    public Configuration(Element element) {
        this.element = element;
    }

    /**
     * Package-private, so only the configuration classes reach the DOM element.
     */
    Element getElement() {
        return element;
    }

    /**
     * @return the attribute's value, or null when the node has no such attribute
     */
    public String getAttribute(String name) {
        // DOM getAttribute returns an empty string for a missing attribute. The check tells the
        // two apart: absent gives null, present but empty gives an empty string.
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /**
     * @return the child nodes with the given name, in document order
     */
    public List<Configuration> getChildren(String name) {
        List<Configuration> children = new ArrayList<Configuration>();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Only direct element children are matched; text, comments and deeper descendants are
            // skipped. With no match the list is empty.
            if (child instanceof Element && child.getNodeName().equals(name)) {
                children.add(new Configuration((Element) child));
            }
        }
        return children;
    }
}
