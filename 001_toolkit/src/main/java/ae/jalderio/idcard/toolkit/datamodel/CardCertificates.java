/*
 * Reads the two certificates of the inserted card from a toolkit XML response and keeps them as
 * decoded bytes. The superclass constructor parses the string, and the Body element's children are
 * then matched by tag name. Each certificate's text is checked to be non-empty, and both texts are
 * Base64-decoded only after the whole body has been scanned.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.internal.XmlUtil;
import ae.jalderio.idcard.toolkit.util.Base64Utils;

import org.w3c.dom.Element;

/**
 * Authentication and Signature certificates of the inserted card 
 * 
 *
 */
public class CardCertificates extends ToolkitResponse {

    private final byte[] authenticationCertificate;
    private final byte[] signingCertificate;

    public CardCertificates(String xmlString) throws ToolkitException {
	super(xmlString);

	// Get the body element
	Element responseDataElement = getBodyElement();
	ToolkitXmlDataObject.Assert.elementTagNameEquals(responseDataElement, "Body");

	String authCert = null;
	String signCert = null;

	// Tags other than the two certificate names are skipped; if one repeats, the later text
	// replaces the earlier.
	for (Element element : XmlUtil.getChildElements(responseDataElement)) {
	    switch (element.getTagName()) {
	    case "AuthenticationCertificate":
		authCert = element.getTextContent();
		ToolkitXmlDataObject.Assert.notNullOrEmpty(authCert, "Authentication Certificate");
		break;

	    case "SignatureCertificate":
		signCert = element.getTextContent();
		ToolkitXmlDataObject.Assert.notNullOrEmpty(signCert, "Signing Certificate");
		break;
	    }
	}

	authenticationCertificate = Base64Utils.decode(authCert);
	signingCertificate = Base64Utils.decode(signCert);
    }

    public byte[] getAuthenticationCertificate() {
	return authenticationCertificate;
    }

    public byte[] getSigningCertificate() {
	return signingCertificate;
    }
}
