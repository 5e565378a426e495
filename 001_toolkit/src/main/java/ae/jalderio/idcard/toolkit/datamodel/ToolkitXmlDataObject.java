package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Common parent for Toolkit response data objects. Provides assertion helpers for validating
 * XML document elements and is intended to be used by subclasses to implement parsing of the specific
 * XMLs. Provides methods for parsing XML document from string.
 *
 */
public class ToolkitXmlDataObject {

    protected static final String INVALID_XML_FORMAT_MESSAGE = "Invalid Toolkit Response XML Format";

    /**
     * Every check throws IllegalArgumentException with the shared invalid-format prefix, so
     * callers can catch one exception type for all structural errors.
     */
    public static abstract class Assert {

        public static void notNull(Element element, String elementName) {
            if (element == null) {
                throw new IllegalArgumentException(ToolkitResponse.INVALID_XML_FORMAT_MESSAGE
                        + " - '" + elementName + "' element must not be null");
            }
        }

        public static void elementTagNameEquals(Element element, String expectedTagName) {
            // A null element is reported as a tag-name mismatch with 'null' as the actual name,
            // instead of a NullPointerException.
            String tagName = element != null ? element.getTagName() : null;
            if (tagName == null || !tagName.equals(expectedTagName)) {
                throw new IllegalArgumentException(ToolkitResponse.INVALID_XML_FORMAT_MESSAGE
                        + " - expected tag name '" + expectedTagName + "' but was '" + tagName + "'");
            }
        }

        public static void notNullOrEmpty(String value, String name) {
            // Only null and the zero-length string fail; whitespace-only text passes.
            if (value == null || value.isEmpty()) {
                throw new IllegalArgumentException(ToolkitResponse.INVALID_XML_FORMAT_MESSAGE
                        + " - '" + name + "' must not be null or empty");
            }
        }

        /**
         * An Element argument binds to the Element overload above at compile time, which gives a
         * different message wording.
         */
        public static void notNull(Object object, String name) {
            if (object == null) {
                throw new IllegalArgumentException(ToolkitResponse.INVALID_XML_FORMAT_MESSAGE
                        + " - '" + name + "' must not be null or empty");
            }
        }
    }

    /**
     * Parses a string into an XML document object.
     *
     * @param xmlString a string containing data in valid XML format which is expected to reflect
     * the general structure of Toolkit response
     * @return a parsed document object model (DOM) object of the XML
     *
     */
    public static Document parse(String xmlString) {
        // The three checked parser exceptions are wrapped into one unchecked exception that keeps
        // the cause.
        try {
            return XmlUtil.parse(xmlString);
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            throw new IllegalArgumentException(ToolkitXmlDataObject.INVALID_XML_FORMAT_MESSAGE + " - parsing failed", ex);
        }
    }
}
