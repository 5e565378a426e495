/*
 * Turns one WorkAddress DOM element into a read-only object holding twenty-one strings. The
 * constructor checks the tag name, walks the direct child elements once, and copies each
 * recognised child's text into the matching field; the getters return those strings as stored. No
 * value is trimmed, converted or validated, so codes, phone numbers and e-mail keep exactly the
 * text found in the XML.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

public class WorkAddress extends ToolkitXmlDataObject {

    /**
     * Every field starts null and stays null when its child element is absent, so callers can tell
     * a missing element (null) from an empty one ("").
     */
    private String addressTypeCode;
    private String locationCode;
    private String companyNameArabic;
    private String companyNameEnglish;
    private String emiratesCode;
    private String emiratesDescArabic;
    private String emiratesDescEnglish;
    private String cityCode;
    private String cityDescArabic;
    private String cityDescEnglish;
    /**
     * Kept as text, so a box number with leading zeros stays as written.
     */
    private String pOBOX;
    private String streetArabic;
    private String streetEnglish;
    private String areaCode;
    private String areaDescArabic;
    private String areaDescEnglish;
    private String buildingNameArabic;
    private String buildingNameEnglish;
    /**
     * Phone numbers stay strings, so a leading plus sign or zero survives.
     */
    private String landPhoneNumber;
    private String mobilePhoneNumber;
    private String email;


    /**
     * Precondition: workAddress must be a WorkAddress element; otherwise IllegalArgumentException
     * is thrown before any field is read.
     */
    public WorkAddress(Element workAddress) {

        // The tag comparison is exact and case-sensitive; a null element gives a message saying
        // the tag was 'null'.
        Assert.elementTagNameEquals(workAddress, "WorkAddress");

        // Grandchildren are not matched on their own. A repeated child tag overwrites the earlier
        // value, so with two Email elements the second one is kept.
        for (Element element : XmlUtil.getChildElements(workAddress)) {
            // The String switch compares with equals, so "email" or "EMAIL" falls to default and
            // is ignored without error.
            switch (element.getTagName()) {
                case "AddressTypeCode":
                    addressTypeCode = element.getTextContent();
                    break;
                case "LocationCode":
                    locationCode = element.getTextContent();
                    break;
                case "CompanyNameArabic":
                    companyNameArabic = element.getTextContent();
                    break;
                case "CompanyNameEnglish":
                    companyNameEnglish = element.getTextContent();
                    break;
                // A code and its Arabic and English descriptions are read independently; nothing
                // checks that they agree or that all three are present.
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
                case "POBOX":
                    pOBOX = element.getTextContent();
                    break;
                case "StreetArabic":
                    streetArabic = element.getTextContent();
                    break;
                case "StreetEnglish":
                    streetEnglish = element.getTextContent();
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
                case "LandPhoneNumber":
                    landPhoneNumber = element.getTextContent();
                    break;
                case "MobilePhoneNumber":
                    mobilePhoneNumber = element.getTextContent();
                    break;
                case "Email":
                    // getTextContent returns the text of all descendants, so any markup inside
                    // Email is flattened into one string.
                    email = element.getTextContent();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * @return the addressTypeCode
     */
    public String getAddressTypeCode() {

        // Null if no AddressTypeCode child appeared, "" if it was present but empty.
        return addressTypeCode;
    }

    /**
     * @return the locationCode
     */
    public String getLocationCode() {
        return locationCode;
    }

    /**
     * @return the companyNameArabic
     */
    public String getCompanyNameArabic() {
        return companyNameArabic;
    }

    /**
     * @return the companyNameEnglish
     */
    public String getCompanyNameEnglish() {
        return companyNameEnglish;
    }

    /**
     * @return the emiratesCode
     */
    public String getEmiratesCode() {
        return emiratesCode;
    }

    /**
     * @return the emiratesDescArabic
     */
    public String getEmiratesDescArabic() {
        return emiratesDescArabic;
    }

    /**
     * @return the emiratesDescEnglish
     */
    public String getEmiratesDescEnglish() {
        return emiratesDescEnglish;
    }

    /**
     * @return the cityCode
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * @return the cityDescArabic
     */
    public String getCityDescArabic() {
        return cityDescArabic;
    }

    /**
     * @return the cityDescEnglish
     */
    public String getCityDescEnglish() {
        return cityDescEnglish;
    }

    /**
     * @return the pOBOX
     */
    public String getPOBOX() {
        // Returns the POBOX text as stored, or null when that element was missing.
        return pOBOX;
    }

    /**
     * @return the streetArabic
     */
    public String getStreetArabic() {
        return streetArabic;
    }

    /**
     * @return the streetEnglish
     */
    public String getStreetEnglish() {
        return streetEnglish;
    }

    /**
     * @return the areaCode
     */
    public String getAreaCode() {
        return areaCode;
    }

    /**
     * @return the areaDescArabic
     */
    public String getAreaDescArabic() {
        return areaDescArabic;
    }

    /**
     * @return the areaDescEnglish
     */
    public String getAreaDescEnglish() {
        return areaDescEnglish;
    }

    /**
     * @return the buildingNameArabic
     */
    public String getBuildingNameArabic() {
        return buildingNameArabic;
    }

    /**
     * @return the buildingNameEnglish
     */
    public String getBuildingNameEnglish() {
        return buildingNameEnglish;
    }

    /**
     * @return the landPhoneNumber
     */
    public String getLandPhoneNumber() {
        // Landline text as read; no format or length rule is applied.
        return landPhoneNumber;
    }

    /**
     * @return the mobilePhoneNumber
     */
    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        // Whitespace around the address in the XML is kept, since the text is stored without
        // trimming.
        return email;
    }

}
