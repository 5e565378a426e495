package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.internal.ToolkitAssert;
import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents a Toolkit response object (XML document). It encapsulates the general parts of the
 * XML structure and provides support for parsing and utility methods.
 *
 * @see ToolkitXmlDataObject
 *
 */
public class ToolkitResponse extends ToolkitXmlDataObject {

    private  String xmlString;
    private final ResponseStatus responseStatus;
    private final Element bodyElement;
    private final Element responseDataElement;
    private final String requestId;
    private final String timeStamp;
    private final String iDNumber;
    private final String cardSerialNumber;
    private final String cardNumber;
    private final String organizationAlias;
    private final String service;
    private final String status;
    private byte[] detachedSignature;

    public byte[] getDetachedSignature() {
        return  detachedSignature;
    }

    public void setDetachedSignature(byte[] detachedSignature) {
        this.detachedSignature = detachedSignature;
    }

    /**
     * Constructs the ToolkitResponse class by parsing the specified XML document.
     *
     * @param xmlString a string containing the response XML document as received from the Toolkit
     * @throws ToolkitException if a problem occurs when parsing the specified document
     */
    public ToolkitResponse(String xmlString) throws ToolkitException {
        // ToolkitAssert is a different helper from the nested Assert used below, so its failure
        // may surface as a different exception type.
        ToolkitAssert.notNullOrEmpty(xmlString, "Toolkit Response XML");

        // Parse failures surface as IllegalArgumentException from parse, not as ToolkitException.
        Document document = parse(xmlString);

        // Message and Header are both looked up as direct children of the root element, not nested
        // in each other.
        Element messageElement = XmlUtil.getFirstChildElement(document.getDocumentElement(), "Message");
        Assert.notNull(messageElement, "Message");

        Element headerElement = XmlUtil.getFirstChildElement(document.getDocumentElement(), "Header");
        Assert.notNull(headerElement, "Header");

        Element bodyElement = XmlUtil.getFirstChildElement(messageElement, "Body");
        Assert.notNull(bodyElement, "Body");

        // ResponseStatus is read as a child of Message, a sibling of Body, not from inside Body.
        Element responseStatusElement = XmlUtil.getFirstChildElement(messageElement, "ResponseStatus");
        Assert.notNull(responseStatusElement, "Response Status");
        ResponseStatus responseStatus = XmlUtil.getTextContentAsEnum(ResponseStatus.class, responseStatusElement);
        // A status text that maps to no enum constant also ends up here and fails as a missing
        // Response Status.
        Assert.notNull(responseStatus, "Response Status");

        Element responseDataElement = null;
        // Every element child of Body is visited and each one overwrites the previous, so the last
        // element child becomes the response data.
        NodeList childNodes = bodyElement.getChildNodes();
        for (int ii = 0; ii < childNodes.getLength(); ii++) {
            Node bodyChildNode = childNodes.item(ii);
            // The comparison with responseStatusElement never matches inside Body, since that
            // element lives under Message; text, comment and whitespace nodes are skipped by the
            // type check.
            if (bodyChildNode != responseStatusElement && bodyChildNode.getNodeType() == Node.ELEMENT_NODE) {
                responseDataElement = (Element) bodyChildNode;
            }
        }
        // A Body with no element children is rejected here.
        Assert.notNull(responseDataElement, "Response Data");

        String iDNumber = null;
        String cardNumber = null;
        String cardSerialNumber = null;
        String timeStamp = null;
        String requestID = null;
        String service = null;
        String organisationAlias = null;

        // Unknown header tags are ignored, and a repeated tag keeps its last value. RequestID,
        // Timestamp, OrganizationAlias and Service must be non-empty only when present; an absent
        // tag leaves the field null without failing.
        for (Element element : XmlUtil.getChildElements(headerElement)) {
            switch (element.getTagName()) {
                case "IDNumber":
                    iDNumber = element.getTextContent();
                    break;
                case "RequestID":
                    requestID = element.getTextContent();
                    Assert.notNullOrEmpty(requestID, "RequestID");
                    break;
                case "CardSerialNumber":
                    cardSerialNumber = element.getTextContent();
                    break;
                case "CardNumber":
                    cardNumber = element.getTextContent();
                    break;
                case "Timestamp":
                    timeStamp = element.getTextContent();
                    Assert.notNullOrEmpty(timeStamp, "Time stamp");
                    break;
                case "OrganizationAlias":
                    organisationAlias = element.getTextContent();
                    Assert.notNullOrEmpty(organisationAlias, "Organization Alias");
                    break;
                case "Service":
                    service = element.getTextContent();
                    Assert.notNullOrEmpty(service, "Service");
                    break;
                default:
                    break;
            }
        }
        String status = null;
        // The first CardStatus, CompleteAuthenticationStatus or MatchStatus child of Body wins,
        // whichever appears first in document order. If none is present, status stays null.
        for (Element element : XmlUtil.getChildElements(bodyElement)) {
            if (element.getTagName().equals("CardStatus")) {
                status = element.getTextContent();
                break;
            }else if(element.getTagName().equals("CompleteAuthenticationStatus")){
                status = element.getTextContent();
                break;
            }else if(element.getTagName().equals("MatchStatus")){
                status = element.getTextContent();
                break;
            }

        }
        this.status = status;
        this.xmlString = xmlString;
        this.responseStatus = responseStatus;
        this.responseDataElement = responseDataElement;
        this.bodyElement = bodyElement;
        this.cardNumber = cardNumber;
        this.cardSerialNumber = cardSerialNumber;
        this.iDNumber = iDNumber;
        this.organizationAlias = organisationAlias;
        this.requestId = requestID;
        this.service = service;
        this.timeStamp = timeStamp;
    }

    /**
     * Constructs the ToolkitResponse class by parsing the specified encoded XML document.
     *
     * @param xmlString not used
     * @param encodedXmlString a string containing the response XML document, which is parsed and kept
     * @throws ToolkitException if a problem occurs when parsing the specified document
     */
    public ToolkitResponse(String xmlString, String encodedXmlString) throws ToolkitException {
        // The first argument is ignored; only encodedXmlString is parsed, and it is also the
        // string kept for toXmlString.
        this(encodedXmlString);
        this.xmlString = encodedXmlString;
    }

    /**
     * Constructs the ToolkitResponse class by parsing and attaching signature for the specified XML document.
     *
     * @param stringData  a string containing the response XML document
     * @param detachedSignature detached signature in the form of a byte array
     * @throws ToolkitException if a problem occurs when parsing the specified document
     */
    public ToolkitResponse(String stringData,byte[] detachedSignature) throws ToolkitException {
        // The signature is attached after parsing, so a parse failure means no object is built and
        // the signature is lost.
        this(stringData);
        this.detachedSignature = detachedSignature;
    }

    /**
     * Builds an empty success response with no XML behind it, so toXmlString and all element
     * getters return null.
     */
    public ToolkitResponse() {
        responseStatus = ResponseStatus.SUCCESS;
        bodyElement = null;
        cardNumber = null;
        cardSerialNumber = null;
        iDNumber = null;
        organizationAlias = null;
        requestId = null;
        timeStamp = null;
        service = null;
        status = null;
        responseDataElement = null;
    }

    /**
     * Holds only the signed bytes; responseStatus is null here, unlike the no-argument
     * constructor, so callers must null-check it.
     */
    public ToolkitResponse(byte[] signedData) {
        detachedSignature = signedData;
        responseStatus = null;
        bodyElement = null;
        cardNumber = null;
        cardSerialNumber = null;
        iDNumber = null;
        organizationAlias = null;
        requestId = null;
        timeStamp = null;
        service = null;
        status = null;
        responseDataElement = null;
    }

    /**
     * Returns the string handed in at construction, not a re-serialisation of the parsed DOM.
     */
    public String toXmlString() {
        return xmlString;
    }

    /**
     * Returns response status enum.
     */
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    /**
     * Returns content of the response (pertinent to the service).
     */
    protected Element getResponseDataElement() {
        return responseDataElement;
    }

    /**
     * Returns body element of the received response.
     */
    protected Element getBodyElement() {
        return bodyElement;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getiDNumber() {
        return iDNumber;
    }

    public String getCardSerialNumber() {
        return cardSerialNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getOrganizationAlias() {
        return organizationAlias;
    }

    public String getService() {
        return service;
    }

    public String getStatus() {
        return status;
    }

}
