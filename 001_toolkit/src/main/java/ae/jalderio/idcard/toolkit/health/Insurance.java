package ae.jalderio.idcard.toolkit.health;

import org.w3c.dom.Element;

/**
 * Data Object to represent a health card Insurance data item.
 */
public class Insurance {

    private String InsuranceName;
    private String InsuranceNumber;
    private String InsuranceValidityStartDate;
    private String InsuranceValidityEndDate;

    /**
     * All four tags are required. item(0) is null for an absent tag, so this throws
     * NullPointerException; HealthData catches and prints it, leaving its insurance null. Dates
     * are kept as raw text without parsing.
     */
    public Insurance(Element eElement) {
        this.InsuranceName = eElement.getElementsByTagName("InsuranceName").item(0).getTextContent();
        this.InsuranceNumber = eElement.getElementsByTagName("InsuranceNumber").item(0).getTextContent();
        this.InsuranceValidityStartDate = eElement.getElementsByTagName("InsuranceValidityStartDate").item(0)
                .getTextContent();
        this.InsuranceValidityEndDate = eElement.getElementsByTagName("InsuranceValidityEndDate").item(0)
                .getTextContent();
    }

    /**
     * Leaves every field null.
     */
    public Insurance() {
        ;
    }

    /**
     * @return insurance provider details
     */
    public String getInsuranceName() {
        return InsuranceName;
    }

    /**
     * @return the unique number for the card holder issued by the insurance provider.
     */
    public String getInsuranceNumber() {
        return InsuranceNumber;
    }

    /**
     * @return insurance coverage start date
     */
    public String getInsuranceValidityStartDate() {
        return InsuranceValidityStartDate;
    }

    /**
     * @return insurance coverage end date
     */
    public String getInsuranceValidityEndDate() {
        return InsuranceValidityEndDate;
    }

    @Override
    public String toString() {
        return "Insurance [InsuranceName=" + InsuranceName + ", InsuranceNumber=" + InsuranceNumber
                + ", InsuranceValidityStartDate=" + InsuranceValidityStartDate + ", InsuranceValidityEndDate="
                + InsuranceValidityEndDate + "]";
    }
}
