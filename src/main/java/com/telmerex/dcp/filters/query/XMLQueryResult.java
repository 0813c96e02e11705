/*
 * Holds one query result as either a DOM element or XML text and converts between the two on
 * demand, caching the converted form in the other field. getXMLString serializes the element once,
 * toXMLDOM parses the text once, and getXMLTransformSource hands a transformer whichever form
 * exists, preferring the DOM. merge changes the DOM and clears the cached text, so a later
 * getXMLString serializes the merged tree.
 */
package com.telmerex.dcp.filters.query;

import com.telmerex.util.xml.DOMWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLQueryResult {
 
    /**
     * Each constructor sets one of these two fields; the other is filled on demand from it.
     */
    private Element xml = null;
    private String xmlString = null;
    private static Logger log = LoggerFactory.getLogger(XMLQueryResult.class);
 
    public XMLQueryResult(Element element) {
        xml = element;
    }
 
    public XMLQueryResult(String xmlString) {
        this.xmlString = xmlString;
    }
 
    public String getXMLString() {
        // When built from text, that text is returned as given, even after toXMLDOM, until a merge
        // clears it.
        if (xmlString == null) {
            StringWriter stringWriter = new StringWriter();
            DOMWriter domWriter = new DOMWriter();
            domWriter.setOutput(stringWriter);
            domWriter.write(xml);
            xmlString = stringWriter.toString();
        }
        return xmlString;
    }
 
    public Source getXMLTransformSource() {
        // The DOM is tried first so that a merged result, whose text cache was cleared, is read in
        // its merged form.
        if (xml != null)
            return new DOMSource(xml);
        if (xmlString != null) {
            return new StreamSource(new StringReader(xmlString));
        }
        return null;
    }
 
    public Element toXMLDOM() {
        // A parse failure is logged and null is returned; xml stays null, so the next call tries
        // to parse again.
        if (xml == null) {
            DocumentBuilder builder;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Do not resolve external entities or DTDs
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                builder = factory.newDocumentBuilder();
                Document document = builder.parse(new InputSource(
                        new StringReader(xmlString)));
                // Only the root element is kept; merge reaches its document again through
                // getOwnerDocument.
                xml = document.getDocumentElement();
            } catch (ParserConfigurationException pce) {
                log.error("Could not parse XML",pce);
            } catch (SAXException se) {
                log.error("Could not parse XML",se);
            } catch (IOException ioe) {
                log.error("Could not parse XML",ioe);
            }
        }
        return xml;
    }
 
    /**
     * Appends deep copies of the other result's top-level children to this root. importNode is
     * needed because the nodes belong to a different document. If either side failed to parse,
     * toXMLDOM returns null and this throws NullPointerException. The cached string is dropped so
     * that getXMLString shows the merged result.
     */
    public void merge(XMLQueryResult merge) {
        if (merge != null) {
            Element root = this.toXMLDOM();
            // Child nodes include text and comment nodes as well as elements, so whitespace
            // between the other result's elements is copied too.
            NodeList mergeNodes = merge.toXMLDOM().getChildNodes();
            for (int i = 0; i < mergeNodes.getLength(); i++) {
                Node copy = root.getOwnerDocument().importNode(
                        mergeNodes.item(i), true);
                root.appendChild(copy);
            }
            xmlString = null;
        }
    }
}
