/*
 * Turns one Wife DOM element into a read-only object: the constructor checks the tag, then copies
 * the text of each recognised child into a string field, and the getters return those strings
 * unchanged.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

public class Wife extends ToolkitXmlDataObject {

    private String wifeIDN;
    private String fullNameArabic;
    private String fullNameEnglish;
    private String nationalityCode;
    private String nationalityArabic;
    private String nationalityEnglish;


    public Wife(Element wife) {

        // Rejects a null element, or any tag other than exactly "Wife", with
        // IllegalArgumentException; for null the message reports the found tag as 'null'.
        Assert.elementTagNameEquals(wife, "Wife");

        // Only direct child elements are examined. A missing child leaves its field null, an empty
        // one gives "", an unknown tag is skipped, and a repeated tag overwrites the earlier
        // value, so the last copy wins.
        for (Element element : XmlUtil.getChildElements(wife)) {
            switch (element.getTagName()) {
                case "WifeIdNumber":
                    // getTextContent joins all descendant text, so markup nested inside a child is
                    // flattened into one string.
                    wifeIDN = element.getTextContent();
                    break;
                case "FullNameArabic":
                    fullNameArabic = element.getTextContent();
                    break;
                case "FullNameEnglish":
                    fullNameEnglish = element.getTextContent();
                    break;
                case "NationalityCode":
                    nationalityCode = element.getTextContent();
                    break;
                case "NationalityArabic":
                    nationalityArabic = element.getTextContent();
                    break;
                case "NationalityEnglish":
                    nationalityEnglish = element.getTextContent();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * @return the wifeIDN
     */
    public String getWifeIDN() {
        return wifeIDN;
    }

    /**
     * @return the fullNameArabic
     */
    public String getFullNameArabic() {
        return fullNameArabic;
    }

    /**
     * @return the fullNameEnglish
     */
    public String getFullNameEnglish() {
        return fullNameEnglish;
    }

    /**
     * @return the nationalityCode
     */
    public String getNationalityCode() {
        return nationalityCode;
    }

    /**
     * @return the nationalityArabic
     */
    public String getNationalityArabic() {
        return nationalityArabic;
    }

    /**
     * @return the nationalityEnglish
     */
    public String getNationalityEnglish() {
        return nationalityEnglish;
    }

}
