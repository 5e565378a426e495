/*
 * Checks how the data model classes parse Toolkit response XML. Each case builds a ToolkitResponse
 * envelope with a fixed Header, a ResponseStatus and a Body. It then expects the getters to return
 * the body's values, absent parts to be null or empty, and malformed envelopes or bodies to be
 * rejected with IllegalArgumentException. Health data is read through DataContainer, where bad
 * input throws ToolkitException instead.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.health.HealthData;

import java.util.Base64;

import org.junit.Test;

public class ToolkitResponseParsingTest {

    /**
     * Shared header whose RequestID, Timestamp, IDNumber, CardNumber and Service values the
     * parsers are expected to expose.
     */
    static final String HEADER = "<Header><RequestID>req-1</RequestID><Timestamp>2026-12-12T10:00:00Z</Timestamp>"
            + "<IDNumber>784198012345678</IDNumber><CardNumber>123456789</CardNumber><Service>ReadPublicData</Service></Header>";

    /**
     * Wraps body in the full envelope with the given status text. The one-argument form uses
     * SUCCESS.
     */
    static String response(String status, String body) {
        return "<ToolkitResponse>" + HEADER + "<Message><ResponseStatus>" + status + "</ResponseStatus>"
                + "<Body>" + body + "</Body></Message></ToolkitResponse>";
    }

    static String response(String body) {
        return response("SUCCESS", body);
    }

    @Test
    public void cardPublicDataHoldsEveryPart() throws Exception {
        String xml = response("<PublicData><IdNumber>784198012345678</IdNumber><CardNumber>123456789</CardNumber>"
                + "<NonModifiableData><IdType>01</IdType><FullNameEnglish>Ahmed Ali</FullNameEnglish><Gender>M</Gender></NonModifiableData>"
                + "<ModifiableData><OccupationCode>12</OccupationCode><SponsorName>Self</SponsorName><FieldOfStudyCode>7</FieldOfStudyCode></ModifiableData>"
                + "<CardHolderPhoto>UEhPVE8=</CardHolderPhoto><HolderSignatureImage>U0lH</HolderSignatureImage>"
                + "<HomeAddress><EmiratesCode>1</EmiratesCode><POBOX>555</POBOX></HomeAddress>"
                + "<WorkAddress><CompanyNameEnglish>Acme</CompanyNameEnglish></WorkAddress></PublicData>");
        // The first argument is null, so only the XML is parsed. toXmlString must then return that
        // XML unchanged.
        CardPublicData data = new CardPublicData(null, xml);

        assertEquals("784198012345678", data.getIdNumber());
        assertEquals("123456789", data.getCardNumber());
        assertEquals("req-1", data.getRequestId());
        assertEquals(ResponseStatus.SUCCESS, data.getResponseStatus());
        assertEquals("Ahmed Ali", data.getNonModifiablePublicData().getFullNameEnglish());
        assertEquals("01", data.getNonModifiablePublicData().getIDType());
        // Code elements such as OccupationCode are read as ints, while IdType keeps its leading
        // zero as a string.
        assertEquals(12, data.getModifiablePublicData().getOccupationCode());
        assertEquals(7, data.getModifiablePublicData().getFieldOfStudyCode());
        assertEquals("Self", data.getModifiablePublicData().getSponsorName());
        assertEquals("UEhPVE8=", data.getCardHolderPhoto());
        assertEquals("U0lH", data.getHolderSignatureImage());
        assertEquals("555", data.getHomeAddress().getPOBOX());
        assertEquals("Acme", data.getWorkAddress().getCompanyNameEnglish());
        assertEquals(xml, data.toXmlString());
    }

    @Test
    public void cardPublicDataLeavesMissingPartsNull() throws Exception {
        // Only the two IDs are present, so each optional section comes back null.
        CardPublicData data = new CardPublicData(null,
                response("<PublicData><IdNumber>1</IdNumber><CardNumber>2</CardNumber></PublicData>"));
        assertNull(data.getNonModifiablePublicData());
        assertNull(data.getModifiablePublicData());
        assertNull(data.getCardHolderPhoto());
        assertNull(data.getHomeAddress());
        assertNull(data.getWorkAddress());
    }

    @Test
    public void cardPublicDataRejectsWrongPartsAndEmptyIds() {
        // A body whose element is not PublicData, or a PublicData with an empty IdNumber, is
        // refused.
        assertThrows(IllegalArgumentException.class,
                () -> new CardPublicData(null, response("<FamilyBook/>")));
        assertThrows(IllegalArgumentException.class,
                () -> new CardPublicData(null, response("<PublicData><IdNumber></IdNumber></PublicData>")));
    }

    @Test
    public void responseEnvelopeIsChecked() {
        String body = "<DeviceRegistrationID>dev-1</DeviceRegistrationID>";
        // The cases in order are: header removed, unknown root with no Body, status removed,
        // unknown status value, empty body, XML cut short, and empty RequestID. Each must fail
        // with IllegalArgumentException, so even an XML parse error surfaces as an argument error.
        assertThrows(IllegalArgumentException.class, () -> new RegisterDeviceResponse(
                response(body).replace(HEADER, "")));
        assertThrows(IllegalArgumentException.class, () -> new RegisterDeviceResponse(
                "<R>" + HEADER + "<Message><ResponseStatus>SUCCESS</ResponseStatus></Message></R>"));
        assertThrows(IllegalArgumentException.class, () -> new RegisterDeviceResponse(
                response(body).replace("<ResponseStatus>SUCCESS</ResponseStatus>", "")));
        assertThrows(IllegalArgumentException.class, () -> new RegisterDeviceResponse(response("UNKNOWN", body)));
        assertThrows(IllegalArgumentException.class, () -> new RegisterDeviceResponse(response("")));
        assertThrows(IllegalArgumentException.class, () -> new RegisterDeviceResponse("<R><Header>"));
        assertThrows(IllegalArgumentException.class, () -> new RegisterDeviceResponse(
                response(body).replace("req-1", "")));
    }

    @Test
    public void otherResponsesAreParsed() throws Exception {
        RegisterDeviceResponse device = new RegisterDeviceResponse(
                response("CLIENTERROR", "<DeviceRegistrationID>dev-1</DeviceRegistrationID>"));
        assertEquals("dev-1", device.getDeviceRegistrationID());
        assertEquals(ResponseStatus.CLIENTERROR, device.getResponseStatus());
        assertEquals("784198012345678", device.getiDNumber());
        assertEquals("123456789", device.getCardNumber());
        assertEquals("ReadPublicData", device.getService());
        assertEquals("2026-12-12T10:00:00Z", device.getTimeStamp());

        // The handle value sits in a RequestHandle element nested inside another of the same name,
        // and CardStatus supplies getStatus.
        RequestHandle handle = new RequestHandle(response("<CardStatus>OK</CardStatus>"
                + "<RequestHandle><RequestHandle>h-42</RequestHandle></RequestHandle>"));
        assertEquals("h-42", handle.getValue());
        assertEquals("OK", handle.getStatus());

        // The Signature text is decoded from Base64 to bytes, and the expected array is 1, 2, 3.
        SignatureResponse signature = new SignatureResponse(response("<Signature>AQID</Signature>"));
        assertArrayEquals(new byte[] {1, 2, 3}, signature.getSignature());

        // An empty signature, or a body without a RequestHandle, is rejected.
        assertThrows(IllegalArgumentException.class, () -> new SignatureResponse(response("<Signature></Signature>")));
        assertThrows(IllegalArgumentException.class, () -> new RequestHandle(response("<Signature>AQID</Signature>")));
    }

    @Test
    public void familyBookHoldsHeadWivesAndChildren() throws Exception {
        // Wives and children keep document order, and a wife with only an ID number is still
        // added.
        CardFamilyBookData book = new CardFamilyBookData(null, response("<FamilyBook>"
                + "<HeadOfFamily><HolderIDNumber>784</HolderIDNumber><FamilyID>F1</FamilyID><FirstNameEnglish>Ali</FirstNameEnglish></HeadOfFamily>"
                + "<WifeData><Wife><WifeIdNumber>785</WifeIdNumber><FullNameEnglish>Mona</FullNameEnglish></Wife>"
                + "<Wife><WifeIdNumber>786</WifeIdNumber></Wife></WifeData>"
                + "<ChildData><Child><ChildIdNumber>787</ChildIdNumber><MotherIdNumber>785</MotherIdNumber><Gender>F</Gender></Child></ChildData>"
                + "</FamilyBook>"));
        assertEquals("784", book.getHeadOfFamily().getHolderIDNumber());
        assertEquals("F1", book.getHeadOfFamily().getFamilyID());
        assertEquals("Ali", book.getHeadOfFamily().getFirstNameEnglish());
        assertEquals(2, book.getWives().size());
        assertEquals("Mona", book.getWives().get(0).getFullNameEnglish());
        assertEquals("786", book.getWives().get(1).getWifeIDN());
        assertEquals(1, book.getChildren().size());
        assertEquals("785", book.getChildren().get(0).getMotherIDN());

        // A Child inside WifeData is rejected, while an empty FamilyBook yields empty lists rather
        // than null.
        assertThrows(IllegalArgumentException.class, () -> new CardFamilyBookData(null,
                response("<FamilyBook><WifeData><Child/></WifeData></FamilyBook>")));
        assertTrue(new CardFamilyBookData(null, response("<FamilyBook/>")).getChildren().isEmpty());
    }

    @Test
    public void cardCertificatesAreDecoded() throws Exception {
        // Both certificates arrive as Base64 and come back decoded. An empty authentication
        // certificate with no signature certificate is rejected.
        CardCertificates certificates = new CardCertificates(response(
                "<AuthenticationCertificate>AQI=</AuthenticationCertificate><SignatureCertificate>AwQ=</SignatureCertificate>"));
        assertArrayEquals(new byte[] {1, 2}, certificates.getAuthenticationCertificate());
        assertArrayEquals(new byte[] {3, 4}, certificates.getSigningCertificate());
        assertThrows(IllegalArgumentException.class, () -> new CardCertificates(response(
                "<AuthenticationCertificate></AuthenticationCertificate>")));
    }

    @Test
    public void healthDataIsReadThroughDataContainer() throws Exception {
        // BloodGroup and Insurance resources map to single objects, and Allergy and Diagnosis map
        // to lists. OrganDonor sits beside the resources.
        String xml = response("<HealthData>"
                + "<resource><resourceType>BloodGroup</resourceType><BloodGroup>O+</BloodGroup><RecordedDate>2020-01-01</RecordedDate></resource>"
                + "<resource><resourceType>Insurance</resourceType><InsuranceName>Daman</InsuranceName><InsuranceNumber>N1</InsuranceNumber>"
                + "<InsuranceValidityStartDate>2024-01-01</InsuranceValidityStartDate><InsuranceValidityEndDate>2027-01-01</InsuranceValidityEndDate></resource>"
                + "<resource><resourceType>Allergy</resourceType><AllergyDisplay>Pollen</AllergyDisplay><AllergyRecordedDate>2021</AllergyRecordedDate></resource>"
                + "<resource><resourceType>Diagnosis</resourceType><DiagnosisCode>J30</DiagnosisCode><DiagnosisDescription>Rhinitis</DiagnosisDescription>"
                + "<DiagnosisRecordedDate>2022</DiagnosisRecordedDate></resource>"
                + "<OrganDonor>Yes</OrganDonor></HealthData>");
        HealthData health = new DataContainer(1, xml).getHealthData();
        assertEquals("O+", health.getBloodGroup().getBloodGroup());
        assertEquals("Daman", health.getInsurance().getInsuranceName());
        assertEquals("2027-01-01", health.getInsurance().getInsuranceValidityEndDate());
        assertEquals("Pollen", health.getAllergy().get(0).getAllergyDisplay());
        assertEquals("Rhinitis", health.getDiagnosis().get(0).getDiagnosisDescription());
        assertEquals("Yes", health.getOrganDonor());

        // The integer passed to DataContainer changes the outcome: 0 makes construction throw
        // ToolkitException, while 1 and 5 both give health data expected to be equal.
        assertThrows(ToolkitException.class, () -> new DataContainer(0, response("<HealthData><resource><resourceType>Allergy</resourceType>"
                + "<AllergyDisplay>Dust</AllergyDisplay><AllergyRecordedDate>2021</AllergyRecordedDate></resource></HealthData>")));
        assertEquals(health, new DataContainer(5, xml).getHealthData());
    }
}
