package ae.jalderio.idcard.toolkit.internal;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Helpers for reading the Toolkit response XML.
 */
public abstract class XmlUtil {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private XmlUtil() {
    }

    /**
     * Parses a string into an XML document.
     */
    public static Document parse(String xmlString) throws ParserConfigurationException, SAXException, IOException {
        // Builds a fresh builder per call. It is not namespace aware, so tag names are compared
        // with any prefix included.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xmlString)));
    }

    /**
     * Returns the direct child elements of the element, in document order.
     */
    public static List<Element> getChildElements(Element element) {
        List<Element> children = new ArrayList<>();
        NodeList childNodes = element.getChildNodes();
        for (int ii = 0; ii < childNodes.getLength(); ii++) {
            Node node = childNodes.item(ii);
            // Text, comment and other non-element nodes are skipped. Only direct children count,
            // not deeper descendants.
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) node);
            }
        }
        return children;
    }

    /**
     * Returns the first direct child element with the tag name, or null if there is none.
     */
    public static Element getFirstChildElement(Element element, String tagName) {
        // With repeated tags, the earliest one wins.
        for (Element child : getChildElements(element)) {
            if (child.getTagName().equals(tagName)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns the constant that the element's text names, or null if none does.
     */
    public static <E extends Enum<E>> E getTextContentAsEnum(Class<E> enumClass, Element element) {
        // The text is trimmed, then matched case-sensitively to constant names. Empty or unknown
        // text yields null rather than an exception.
        String text = element.getTextContent().trim();
        for (E constant : enumClass.getEnumConstants()) {
            if (constant.name().equals(text)) {
                return constant;
            }
        }
        return null;
    }

    /**
     * Returns the element's text as an int.
     */
    public static int getTextContentAsInt(Element element) {
        // Empty or non-numeric text throws NumberFormatException.
        return Integer.parseInt(element.getTextContent().trim());
    }
}
