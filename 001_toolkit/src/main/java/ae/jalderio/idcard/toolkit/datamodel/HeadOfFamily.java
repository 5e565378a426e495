/*
 * Holds the head of family record of the family book, filled from a HeadOfFamily element by
 * matching each sub-element's tag to one of twenty-three text fields, most of them Arabic and
 * English pairs of the same item. Nothing is validated, converted or cross-checked, so codes,
 * dates and gender stay as the XML text gives them. There are no setters, so the values are fixed
 * once the constructor returns; CardFamilyBookData builds one from its HeadOfFamily child.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * HOF information
 * 
 *
 */
public class HeadOfFamily extends ToolkitXmlDataObject {

    /**
     * Each field is written only by the constructor; null means the tag never appeared, an empty
     * string means it appeared with no text.
     */
    private String holderIDNumber;
    private String familyID;
    private String emirateNameArabic;
    private String emirateNameEnglish;
    private String firstNameArabic;
    private String firstNameEnglish;
    private String fatherNameArabic;
    private String fatherNameEnglish;
    private String grandFatherNameArabic;
    private String grandFatherNameEnglish;
    private String tribeArabic;
    private String tribeEnglish;
    private String clanArabic;
    private String clanEnglish;
    private String nationalityCode;
    private String nationalityArabic;
    private String nationalityEnglish;
    private String gender;
    private String dateOfBirth;
    private String placeOfBirthArabic;
    private String placeOfBirthEnglish;
    private String motherFullNameArabic;
    private String motherFullNameEnglish;

    public HeadOfFamily(Element headOfFamily) {
    ToolkitXmlDataObject.Assert.elementTagNameEquals(headOfFamily, "HeadOfFamily");

    // Tags not listed below are skipped, and a repeated tag keeps its last value; getTextContent
    // also joins the text of any nested elements.
    for (Element element : XmlUtil.getChildElements(headOfFamily)) {
        switch (element.getTagName()) {
        // Case-sensitive match on HolderIDNumber, unlike the ChildIdNumber spelling used for
        // children, so a response using the other casing leaves this null.
        case "HolderIDNumber":
        holderIDNumber = element.getTextContent();
        break;

        case "FamilyID":
        familyID = element.getTextContent();
        break;

        // Emirate names come from the EmirateName tags, which differ from the EmiratesDesc tags
        // read for the home address.
        case "EmirateNameArabic":
        emirateNameArabic = element.getTextContent();
        break;

        case "EmirateNameEnglish":
        emirateNameEnglish = element.getTextContent();
        break;

        case "FirstNameArabic":
        firstNameArabic = element.getTextContent();
        break;

        case "FirstNameEnglish":
        firstNameEnglish = element.getTextContent();
        break;

        case "FatherNameArabic":
        fatherNameArabic = element.getTextContent();
        break;

        case "FatherNameEnglish":
        fatherNameEnglish = element.getTextContent();
        break;

        case "GrandFatherNameArabic":
        grandFatherNameArabic = element.getTextContent();
        break;

        case "GrandFatherNameEnglish":
        grandFatherNameEnglish = element.getTextContent();
        break;

        case "TribeArabic":
        tribeArabic = element.getTextContent();
        break;

        case "TribeEnglish":
        tribeEnglish = element.getTextContent();
        break;

        case "ClanArabic":
        clanArabic = element.getTextContent();
        break;

        case "ClanEnglish":
        clanEnglish = element.getTextContent();
        break;

        // The code and the two nationality descriptions come from separate tags and are stored
        // independently, so they may disagree without error.
        case "NationalityCode":
        nationalityCode = element.getTextContent();
        break;

        case "NationalityArabic":
        nationalityArabic = element.getTextContent();
        break;

        case "NationalityEnglish":
        nationalityEnglish = element.getTextContent();
        break;

        case "Gender":
        gender = element.getTextContent();
        break;

        // Kept as text in whatever format the response uses; no date parsing happens here.
        case "DateOfBirth":
        dateOfBirth = element.getTextContent();
        break;

        case "PlaceOfBirthArabic":
        placeOfBirthArabic = element.getTextContent();
        break;

        case "PlaceOfBirthEnglish":
        placeOfBirthEnglish = element.getTextContent();
        break;

        // Only the mother's names are read here; there is no mother ID tag as there is for a
        // child.
        case "MotherFullNameArabic":
        motherFullNameArabic = element.getTextContent();
        break;

        case "MotherFullNameEnglish":
        motherFullNameEnglish = element.getTextContent();
        break;
        }
    }
    }

    /**
     * The getters return the stored strings unchanged and may return null for any field the
     * response lacked.
     */
    public String getHolderIDNumber() {
    return holderIDNumber;
    }

    public String getFamilyID() {
    return familyID;
    }

    public String getEmirateNameArabic() {
    return emirateNameArabic;
    }

    public String getEmirateNameEnglish() {
    return emirateNameEnglish;
    }

    public String getFirstNameArabic() {
    return firstNameArabic;
    }

    public String getFirstNameEnglish() {
    return firstNameEnglish;
    }

    public String getFatherNameArabic() {
    return fatherNameArabic;
    }

    public String getFatherNameEnglish() {
    return fatherNameEnglish;
    }

    public String getGrandFatherNameArabic() {
    return grandFatherNameArabic;
    }

    public String getGrandFatherNameEnglish() {
    return grandFatherNameEnglish;
    }

    public String getTribeArabic() {
    return tribeArabic;
    }

    public String getTribeEnglish() {
    return tribeEnglish;
    }

    public String getClanArabic() {
    return clanArabic;
    }

    public String getClanEnglish() {
    return clanEnglish;
    }

    public String getNationalityCode() {
    return nationalityCode;
    }

    public String getNationalityArabic() {
    return nationalityArabic;
    }

    public String getNationalityEnglish() {
    return nationalityEnglish;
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

    public String getMotherFullNameArabic() {
    return motherFullNameArabic;
    }

    /**
     * Returns null when MotherFullNameEnglish was missing, even if the Arabic name was present.
     */
    public String getMotherFullNameEnglish() {
    return motherFullNameEnglish;
    }
}
