package ae.jalderio.idcard.toolkit.health;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.datamodel.ToolkitResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Health data wrapper class that represents the card holder health information.
 */
public class HealthData extends ToolkitResponse {

    private String organDonor;
    private BloodGroup bloodGroup;
    private Insurance insurance;
    private List<Allergy> allergyList;
    private List<Diagnosis> diagnosisList;


    /**
     * The superclass receives the raw XML first; this constructor then parses the same string
     * again for the health resources.
     */
    public HealthData(String xmlString)
            throws ToolkitException, ParserConfigurationException, SAXException, IOException {

        super(xmlString);

        // Items are collected locally so the lists the getters expose are wrapped once, after
        // parsing ends.
        List<Allergy> allergy = new ArrayList<Allergy>();
        List<Diagnosis> diagnosis = new ArrayList<Diagnosis>();

        try {

            // external entities are not resolved while parsing
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

            Document doc = dBuilder.parse(new InputSource(new StringReader(xmlString)));
            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("resource");

            // Each resource is dispatched on its first resourceType descendant, and unknown types
            // are skipped. A later Insurance or BloodGroup overwrites an earlier one, while
            // Allergy and Diagnosis accumulate in document order.
            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);

                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    String resourceType = eElement.getElementsByTagName("resourceType").item(0).getTextContent();

                    switch (resourceType) {

                        case "Insurance":
                            insurance = new Insurance(eElement);
                            break;

                        case "BloodGroup":
                            bloodGroup = new BloodGroup(eElement);
                            break;

                        case "Allergy":
                            allergy.add(new Allergy(eElement));
                            break;
                        case "Diagnosis":
                            diagnosis.add(new Diagnosis(eElement));
                            break;
                    }
                }
            }

            allergyList = Collections.unmodifiableList(allergy);
            diagnosisList = Collections.unmodifiableList(diagnosis);
            // Only the first OrganDonor in the whole document is read. If none exists this throws.
            organDonor = doc.getElementsByTagName("OrganDonor").item(0).getTextContent();

        } catch (Exception e) {
            // Any failure, including a missing child tag in a single resource, fails the
            // construction, so a caller never gets incomplete data.
            throw new ToolkitException(e);
        }

    }

    /**
     * Returns organ donor detail.
     * @return organ donor status
     */
    public String getOrganDonor() {
        return organDonor;
    }

    /**
     * Returns card holder blood group.
     * @return {@link BloodGroup} object
     */
    public BloodGroup getBloodGroup() {
        return bloodGroup;
    }

    /**
     * Returns insurance information.
     * @return {@link Insurance} object
     */
    public Insurance getInsurance() {
        return insurance;
    }

    /**
     * Returns card holder's allergies.
     * @return list of {@link Allergy} objects
     */
    public List<Allergy> getAllergy() {
        return allergyList;
    }

    /**
     * Returns card holder's medical diagnosis details.
     * @return list of {@link Diagnosis} objects
     */
    public List<Diagnosis> getDiagnosis() {
        return diagnosisList;
    }
}
