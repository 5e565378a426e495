/*
 * Parses the public data response of a card into its ID and card numbers, photo and signature
 * text, and nested modifiable, non-modifiable, home and work address objects. The superclass
 * parses both strings, then each child of the PublicData element is switched on tag name; unknown
 * tags are skipped and absent ones leave their field null. The raw XML is also kept in a static
 * field that getData reads, so it reflects the most recently constructed instance rather than any
 * particular one.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

public class CardPublicData extends ToolkitResponse {

    private final String idNumber;
    private final String cardNumber;
    private final String cardHolderPhoto;
    private final String holderSignatureImage;

    private final ModifiablePublicData modifiablePublicData;
    private final NonModifiablePublicData nonModifiablePublicData;
    private final HomeAddress homeAddress;
    private final WorkAddress workAddress;
    
    /**
     * Shared by all instances; each constructor call overwrites it, and it is null until the first
     * one runs.
     */
    static String xmlString;

    public CardPublicData(String xmlString, String asciEncodedXmlString) throws ToolkitException {
	super(xmlString, asciEncodedXmlString);
	
	// Stored before the tag check, so a response that later fails parsing still becomes what
	// getData returns.
	CardPublicData.xmlString = xmlString;

	// Get the response.data element
	Element responseDataElement = getResponseDataElement();
	ToolkitXmlDataObject.Assert.elementTagNameEquals(responseDataElement, "PublicData");

	String idNumber = null;
	String cardNumber = null;
	String cardHolderPhoto = null;
	String holderSignatureImage = null;
	ModifiablePublicData modifiablePublicData = null;
	NonModifiablePublicData nonModifiablePublicData = null;
	HomeAddress homeAddress = null;
	WorkAddress workAddress = null;

	for (Element element : XmlUtil.getChildElements(responseDataElement)) {
	    switch (element.getTagName()) {
	    case "IdNumber":
		idNumber = element.getTextContent();
		// Only checked when the element is present, so a response without IdNumber leaves the
		// field null without failing.
		ToolkitXmlDataObject.Assert.notNullOrEmpty(idNumber, "ID Number");
		break;

	    case "CardNumber":
		cardNumber = element.getTextContent();
		ToolkitXmlDataObject.Assert.notNullOrEmpty(cardNumber, "Card Number");
		break;

	    case "ModifiableData":
		modifiablePublicData = new ModifiablePublicData(element);
		break;

	    case "NonModifiableData":
		nonModifiablePublicData = new NonModifiablePublicData(element);
		break;

	    case "CardHolderPhoto":
		// Kept as raw text; unlike the certificates, no decoding is done here.
		cardHolderPhoto = element.getTextContent();
		break;

	    case "HolderSignatureImage":
		holderSignatureImage = element.getTextContent();
		break;

	    case "HomeAddress":
		homeAddress = new HomeAddress(element);
		break;

	    case "WorkAddress":
		workAddress = new WorkAddress(element);
		break;

	    }
	}

	this.idNumber = idNumber;
	this.cardNumber = cardNumber;
	this.cardHolderPhoto = cardHolderPhoto;
	this.holderSignatureImage = holderSignatureImage;
	this.modifiablePublicData = modifiablePublicData;
	this.nonModifiablePublicData = nonModifiablePublicData;
	this.homeAddress = homeAddress;
	this.workAddress = workAddress;
    }
    
    public static String getData() {
	
	return xmlString;
    }
    
    public String getIdNumber() {
	return idNumber;
    }

    /**
     * Overrides the superclass getter with the value read from the CardNumber element in this
     * constructor.
     */
    @Override
    public String getCardNumber() {
	return cardNumber;
    }

    public String getCardHolderPhoto() {
	return cardHolderPhoto;
    }

    public String getHolderSignatureImage() {
	return holderSignatureImage;
    }

    public ModifiablePublicData getModifiablePublicData() {
	return modifiablePublicData;
    }

    public NonModifiablePublicData getNonModifiablePublicData() {
	return nonModifiablePublicData;
    }

    public HomeAddress getHomeAddress() {
	return homeAddress;
    }

    public WorkAddress getWorkAddress() {
	return workAddress;
    }
}
