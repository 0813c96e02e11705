package com.telmerex.util.xml;

import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

/**
 * Writes a DOM element as XML text, without an XML declaration, to the output writer.
 */
public class DOMWriter {

    private Writer output;

    /**
     * Must be set before write, which writes to whatever writer is current.
     */
    public void setOutput(Writer output) {
        this.output = output;
    }

    /**
     * @throws IllegalStateException when the element cannot be written
     */
    public void write(Element element) {
        try {
            // A new factory and transformer on each call, since a Transformer is not safe to share
            // between threads.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The element is written as a fragment, where an XML declaration does not belong.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(element), new StreamResult(output));
        } catch (TransformerException e) {
            throw new IllegalStateException("Unable to write XML element", e);
        }
    }
}
