/*
 * Holds one allergy entry taken from an XML element: the constructor reads the text of two tags
 * once, and the getters and toString only return those values.
 */
package ae.jalderio.idcard.toolkit.health;

import org.w3c.dom.Element;

/**
 * Data Object to represent a health card Allergy data item.
 */
public class Allergy {
    private String allergyDisplay;
    private String AllergyRecordedDate;

    public Allergy(Element eElement) {
        // A missing tag makes item(0) return null, so getTextContent throws NullPointerException.
        this.allergyDisplay = eElement.getElementsByTagName("AllergyDisplay").item(0).getTextContent();
        this.AllergyRecordedDate = eElement.getElementsByTagName("AllergyRecordedDate").item(0).getTextContent();
    }

    public String getAllergyDisplay() {
        return allergyDisplay;
    }
    public String getAllergyRecordedDate() {
        return AllergyRecordedDate;
    }

    @Override
    public String toString() {
        return "Allergy [allergyDisplay=" + allergyDisplay + ", AllergyRecordedDate=" + AllergyRecordedDate + "]";
    }
}
