package ae.jalderio.idcard.toolkit.health;

import org.w3c.dom.Element;

/**
 * Data Object to represent a health card BloodGroup data item.
 */
public class BloodGroup {
    private String BloodGroup;
    private String RecordedDate;

    /**
     * Reads the first BloodGroup and RecordedDate descendants. If either tag is absent, item(0) is
     * null and a NullPointerException escapes.
     */
    public BloodGroup(Element eElement) {
        this.BloodGroup = eElement.getElementsByTagName("BloodGroup").item(0).getTextContent();
        this.RecordedDate = eElement.getElementsByTagName("RecordedDate").item(0).getTextContent();
    }

    /**
     * Leaves both fields null, so both getters return null.
     */
    public BloodGroup() {
        ;
    }

    /**
     * @return card holder blood group
     */
    public String getBloodGroup() {
        return BloodGroup;
    }

    /**
     * @return date when the blood group was last recorded
     */
    public String getRecordedDate() {
        return RecordedDate;
    }

    @Override
    public String toString() {
        return "BloodGroup [BloodGroup=" + BloodGroup + ", RecordedDate=" + RecordedDate + "]";
    }

}
