/*
 * Holds one diagnosis entry taken from an XML element: the constructor copies the text of three
 * tags into fields, which the getters and toString then return unchanged.
 */
package ae.jalderio.idcard.toolkit.health;

import org.w3c.dom.Element;

/**
 * Data Object to represent a health card Diagnosis data item.
 */
public class Diagnosis {
    private String DiagnosisCode;
    private String DiagnosisDescription;
    private String DiagnosisRecordedDate;

    public Diagnosis(Element eElement) {
        // Each lookup searches all descendants and takes the first match in document order; if a
        // tag is absent, item(0) is null and the constructor throws NullPointerException.
        this.DiagnosisCode = eElement.getElementsByTagName("DiagnosisCode").item(0).getTextContent();
        this.DiagnosisDescription = eElement.getElementsByTagName("DiagnosisDescription").item(0).getTextContent();
        this.DiagnosisRecordedDate = eElement.getElementsByTagName("DiagnosisRecordedDate").item(0).getTextContent();
    }

    public String getDiagnosisCode() {
        return DiagnosisCode;
    }

    public String getDiagnosisDescription() {
        return DiagnosisDescription;
    }

    public String getDiagnosisRecordedDate() {
        return DiagnosisRecordedDate;
    }

    @Override
    public String toString() {
        return "Diagnosis [DiagnosisCode=" + DiagnosisCode + ", DiagnosisDescription=" + DiagnosisDescription
                + ", DiagnosisRecordedDate=" + DiagnosisRecordedDate + "]";
    }

}
