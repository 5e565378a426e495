/*
 * Holds one child entry of the family book, filled from a Child element by matching each
 * sub-element's tag to one of ten text fields. Values are stored exactly as the XML text gives
 * them, with no checks or conversion, so gender and date of birth stay strings in whatever form
 * the response uses. CardFamilyBookData builds one for each element inside ChildData.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * Information of a Child
 * 
 *
 */
public class Child extends ToolkitXmlDataObject {

    /**
     * Set only by the constructor: null means the tag was absent, an empty string means it was
     * present but empty.
     */
    private String childIDN;
    private String firstNameArabic;
    private String firstNameEnglish;
    private String gender;
    private String dateOfBirth;
    private String placeOfBirthArabic;
    private String placeOfBirthEnglish;
    private String motherIDN;
    private String motherFullNameArabic;
    private String motherFullNameEnglish;

    public Child(Element child) {
	ToolkitXmlDataObject.Assert.elementTagNameEquals(child, "Child");

	// Unrecognized tags are skipped, and a tag that appears twice keeps the later value. Matching
	// is case-sensitive, so ChildIdNumber here does not match a ChildIDNumber spelling.
	for (Element element : XmlUtil.getChildElements(child)) {
	    switch (element.getTagName()) {
	    case "ChildIdNumber":
		childIDN = element.getTextContent();
		break;

	    case "FirstNameArabic":
		firstNameArabic = element.getTextContent();
		break;

	    case "FirstNameEnglish":
		firstNameEnglish = element.getTextContent();
		break;

	    case "Gender":
		gender = element.getTextContent();
		break;

	    case "DateOfBirth":
		dateOfBirth = element.getTextContent();
		break;

	    case "PlaceOfBirthArabic":
		placeOfBirthArabic = element.getTextContent();
		break;

	    case "PlaceOfBirthEnglish":
		placeOfBirthEnglish = element.getTextContent();
		break;

	    case "MotherIdNumber":
		motherIDN = element.getTextContent();
		break;

	    case "MotherFullNameArabic":
		motherFullNameArabic = element.getTextContent();
		break;

	    case "MotherFullNameEnglish":
		motherFullNameEnglish = element.getTextContent();
		break;
	    }
	}
    }

    public String getChildIDN() {
	return childIDN;
    }

    public String getFirstNameArabic() {
	return firstNameArabic;
    }

    public String getFirstNameEnglish() {
	return firstNameEnglish;
    }

    public String getGender() {
	return gender;
    }

    public String getDateOfBirth() {
	return dateOfBirth;
    }

    public String getPlaceOfBirthArabic() {
	return placeOfBirthArabic;
    }

    public String getPlaceOfBirthEnglish() {
	return placeOfBirthEnglish;
    }

    public String getMotherIDN() {
	return motherIDN;
    }

    public String getMotherFullNameArabic() {
	return motherFullNameArabic;
    }

    public String getMotherFullNameEnglish() {
	return motherFullNameEnglish;
    }
}
