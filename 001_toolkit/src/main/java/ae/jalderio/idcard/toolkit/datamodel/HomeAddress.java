/*
 * Holds the card holder's residence address, filled from a HomeAddress element by matching each
 * sub-element's tag to one of twenty text fields. These are codes with Arabic and English
 * descriptions for the emirate, city and area, plus street, building, PO box, flat, phone numbers
 * and email. As with the other data objects, unknown tags are skipped, missing ones leave null and
 * a repeated tag keeps its last value. CardPublicData creates one from its HomeAddress child, and
 * there are no setters.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * Holders address at residence
 * 
 *
 */
public class HomeAddress extends ToolkitXmlDataObject {

    /**
     * All fields are raw text from the XML; codes are not looked up against their descriptions.
     */
    private String addressTypeCode;
    private String locationCode;
    private String emiratesCode;
    private String emiratesDescArabic;
    private String emiratesDescEnglish;
    private String cityCode;
    private String cityDescArabic;
    private String cityDescEnglish;
    private String streetArabic;
    private String streetEnglish;
    private String pOBOX;
    private String areaCode;
    private String areaDescArabic;
    private String areaDescEnglish;
    private String buildingNameArabic;
    private String buildingNameEnglish;
    private String flatNo;
    private String residentPhoneNumber;
    private String mobilePhoneNumber;
    private String email;

    /**
     * Only this constructor sets the fields, so an instance reflects exactly one HomeAddress
     * element.
     */
    public HomeAddress(Element homeAddress) {
    	
    ToolkitXmlDataObject.Assert.elementTagNameEquals(homeAddress, "HomeAddress");

    for (Element element : XmlUtil.getChildElements(homeAddress)) {
        switch (element.getTagName()) {
        case "AddressTypeCode":
        addressTypeCode = element.getTextContent();
        break;

        case "LocationCode":
        locationCode = element.getTextContent();
        break;

        // The tag is EmiratesCode with an s, matched case-sensitively; the head of family data
        // uses EmirateName tags instead.
        case "EmiratesCode":
        emiratesCode = element.getTextContent();
        break;

        case "EmiratesDescArabic":
        emiratesDescArabic = element.getTextContent();
        break;

        case "EmiratesDescEnglish":
        emiratesDescEnglish = element.getTextContent();
        break;

        case "CityCode":
        cityCode = element.getTextContent();
        break;

        case "CityDescArabic":
        cityDescArabic = element.getTextContent();
        break;

        case "CityDescEnglish":
        cityDescEnglish = element.getTextContent();
        break;

        case "StreetArabic":
        streetArabic = element.getTextContent();
        break;

        case "StreetEnglish":
        streetEnglish = element.getTextContent();
        break;

        // Matched only on the all-capitals tag POBOX.
        case "POBOX":
        pOBOX = element.getTextContent();
        break;

        case "AreaCode":
        areaCode = element.getTextContent();
        break;

        case "AreaDescArabic":
        areaDescArabic = element.getTextContent();
        break;

        case "AreaDescEnglish":
        areaDescEnglish = element.getTextContent();
        break;

        case "BuildingNameArabic":
        buildingNameArabic = element.getTextContent();
        break;

        case "BuildingNameEnglish":
        buildingNameEnglish = element.getTextContent();
        break;

        // Flat and phone numbers are kept as strings, so leading zeros or a plus sign survive
        // unchanged.
        case "FlatNo":
        flatNo = element.getTextContent();
        break;

        case "ResidentPhoneNumber":
        residentPhoneNumber = element.getTextContent();
        break;

        case "MobilePhoneNumber":
        mobilePhoneNumber = element.getTextContent();
        break;

        // Email text is stored without any format check.
        case "Email":
        email = element.getTextContent();
        break;
        }
    }
    }

    /**
     * Getters return each stored string as it was read, or null when its tag was absent.
     */
    public String getAddressTypeCode() {
    return addressTypeCode;
    }

    public String getLocationCode() {
    return locationCode;
    }

    public String getEmiratesCode() {
    return emiratesCode;
    }

    public String getEmiratesDescArabic() {
    return emiratesDescArabic;
    }

    public String getEmiratesDescEnglish() {
    return emiratesDescEnglish;
    }

    public String getCityCode() {
    return cityCode;
    }

    public String getCityDescArabic() {
    return cityDescArabic;
    }

    public String getCityDescEnglish() {
    return cityDescEnglish;
    }

    public String getStreetArabic() {
    return streetArabic;
    }

    public String getStreetEnglish() {
    return streetEnglish;
    }

    public String getPOBOX() {
    return pOBOX;
    }

    public String getAreaCode() {
    return areaCode;
    }

    public String getAreaDescArabic() {
    return areaDescArabic;
    }

    public String getAreaDescEnglish() {
    return areaDescEnglish;
    }

    public String getBuildingNameArabic() {
    return buildingNameArabic;
    }

    public String getBuildingNameEnglish() {
    return buildingNameEnglish;
    }

    public String getFlatNo() {
    return flatNo;
    }

    public String getResidentPhoneNumber() {
    return residentPhoneNumber;
    }

    public String getMobilePhoneNumber() {
    return mobilePhoneNumber;
    }

    /**
     * Returns null for a response with no Email element, and an empty string for an empty one.
     */
    public String getEmail() {
    return email;
    }
}
