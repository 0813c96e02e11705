/*
 * Checks that a query result built from a DOM element serialises to XML with no declaration and
 * with self-closing empty elements, and that a result built from a string takes in another
 * result's items through merge.
 */
package com.telmerex.dcp.filters.query;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLQueryResultTest {

    @Test
    public void givesXmlStringAndMergesResults() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement("results");
        Element item = document.createElement("item");
        item.setAttribute("uri", "tcm:1-5");
        root.appendChild(item);
        XMLQueryResult fromDom = new XMLQueryResult(root);
        assertEquals("<results><item uri=\"tcm:1-5\"/></results>", fromDom.getXMLString());

        XMLQueryResult fromString = new XMLQueryResult("<results><item uri=\"tcm:1-6\"/></results>");
        // The merged result's items are appended after this result's own items, under this
        // result's root.
        fromString.merge(fromDom);
        assertEquals("<results><item uri=\"tcm:1-6\"/><item uri=\"tcm:1-5\"/></results>", fromString.getXMLString());
    }
}
