/*
 * Exercises the public Toolkit API against a readers file written to a temporary folder. Each test
 * gets a fresh Toolkit whose configuration points at that folder and whose readers come from the
 * file named by a system property. start and stop run around every test, so neither the property
 * nor the Toolkit carries over to the next test. Tests cover config errors, reading card data, MRZ
 * parsing, device registration, request preparation, certificate expiry, the data protection key
 * and signed-response validation.
 */
package ae.jalderio.idcard.toolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ae.jalderio.idcard.toolkit.datamodel.CardPublicData;
import ae.jalderio.idcard.toolkit.datamodel.ConfigExpiryDate;
import ae.jalderio.idcard.toolkit.datamodel.DataProtectionKey;
import ae.jalderio.idcard.toolkit.datamodel.MRZData;
import ae.jalderio.idcard.toolkit.datamodel.RegisterDeviceResponse;
import ae.jalderio.idcard.toolkit.internal.ErrorCode;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class ToolkitTest {

    /**
     * System property holding the path of the readers XML. The tests expect listReaders to return
     * nothing once it is cleared.
     */
    static final String READERS_PROPERTY = "toolkit.stub.readers";
    /**
     * Configuration text with one key = value per line. %s is replaced with the temporary folder,
     * so certificate files the tests write there sit in the config directory.
     */
    static final String CONFIG = "\nconfig_directory =%s\nread_publicdata_offline = true\nvg_url =http://127.0.0.1:9/vg\n";
    static final String MRZ = "IDARE1234567897784198012345678\n8001151M3001019ARE<<<<<<<<<<<7\nAL<MANSOURI<<AHMED<ALI<<<<<<<<";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Toolkit toolkit;

    @Before
    public void start() throws Exception {
        File readers = folder.newFile("readers.xml");
        // The first reader has no PublicData, so it acts as a reader without a card. The second
        // carries every section readPublicData can return, with distinct home and work POBOX
        // values so the two addresses cannot be confused.
        Files.writeString(readers.toPath(), "<Readers><Reader name=\"Empty Reader\"/>"
                + "<Reader name=\"Card Reader\" serialNumber=\"SN-42\"><PublicData>"
                + "<IdNumber>784198012345678</IdNumber><CardNumber>123456789</CardNumber>"
                + "<NonModifiableData><FullNameArabic>\u0623\u062d\u0645\u062f</FullNameArabic><FullNameEnglish>Ahmed</FullNameEnglish></NonModifiableData>"
                + "<ModifiableData><OccupationCode>3</OccupationCode></ModifiableData>"
                + "<CardHolderPhoto>UEhPVE8=</CardHolderPhoto><HolderSignatureImage>U0lH</HolderSignatureImage>"
                + "<HomeAddress><POBOX>555</POBOX></HomeAddress><WorkAddress><POBOX>777</POBOX></WorkAddress>"
                + "</PublicData></Reader></Readers>", StandardCharsets.UTF_8);
        System.setProperty(READERS_PROPERTY, readers.getPath());
        toolkit = new Toolkit(true, String.format(CONFIG, folder.getRoot().getPath()));
    }

    @After
    public void stop() throws Exception {
        // Cleared so a later test cannot pick up this test's readers file.
        System.clearProperty(READERS_PROPERTY);
        toolkit.cleanup();
    }

    @Test
    public void toolkitStartsWithAndWithoutContext() throws Exception {
        assertFalse(toolkit.getToolkitVerison().isEmpty());
        Object context = new Object();
        // The three-argument constructor stores the context that the static getContext returns.
        // setNfcMode accepts any non-null object.
        Toolkit withContext = new Toolkit(false, CONFIG, context);
        assertSame(context, Toolkit.getContext());
        withContext.setNfcMode(new Object());

        // A config line with no '=' is rejected, and the exception message quotes that line.
        ToolkitException malformed = assertThrows(ToolkitException.class,
                () -> new Toolkit(true, "config_directory =/tmp\nno separator here"));
        assertTrue(malformed.getMessage().contains("no separator here"));
        // A null context and a null NFC mode are refused with IllegalArgumentException rather than
        // ToolkitException.
        assertThrows(IllegalArgumentException.class, () -> new Toolkit(true, CONFIG, null));
        assertThrows(IllegalArgumentException.class, () -> toolkit.setNfcMode(null));
    }

    @Test
    public void readersAreListedAndTheOneWithACardIsFound() throws Exception {
        CardReader[] readers = toolkit.listReaders();
        assertEquals(2, readers.length);
        assertEquals("Empty Reader", readers[0].getName());
        assertEquals("Card Reader", readers[1].getName());

        // Only the second reader has card data, so it is the one returned, with its serialNumber
        // attribute exposed by getSerialNumber.
        CardReader withCard = toolkit.getReaderWithJaldeRio();
        assertEquals("Card Reader", withCard.getName());
        assertEquals("SN-42", withCard.getSerialNumber());

        // With no readers file there are no readers, and asking for the reader with a card throws
        // IllegalArgumentException instead of returning null.
        System.clearProperty(READERS_PROPERTY);
        assertEquals(0, toolkit.listReaders().length);
        assertThrows(IllegalArgumentException.class, () -> toolkit.getReaderWithJaldeRio());
    }

    @Test
    public void cardPublicDataIsReadAfterConnecting() throws Exception {
        CardReader reader = toolkit.listReaders()[1];
        // Reading before connect fails with the CARD_NOT_CONNECTED code, even though the arguments
        // are otherwise valid.
        ToolkitException notConnected = assertThrows(ToolkitException.class,
                () -> reader.readPublicData("req-1", true, true, true, true, true));
        assertEquals(ErrorCode.CARD_NOT_CONNECTED.getCode(), notConnected.getCode());

        reader.connect();
        assertTrue(reader.isConnected());
        // With every flag true, all sections of the readers file come back, and the request ID is
        // echoed in the result.
        CardPublicData data = reader.readPublicData("req-1", true, true, true, true, true);
        assertEquals("784198012345678", data.getIdNumber());
        assertEquals("123456789", data.getCardNumber());
        assertEquals("req-1", data.getRequestId());
        assertEquals("\u0623\u062d\u0645\u062f", data.getNonModifiablePublicData().getFullNameArabic());
        assertEquals(3, data.getModifiablePublicData().getOccupationCode());
        assertEquals("UEhPVE8=", data.getCardHolderPhoto());
        assertEquals("U0lH", data.getHolderSignatureImage());
        assertEquals("555", data.getHomeAddress().getPOBOX());
        assertEquals("777", data.getWorkAddress().getPOBOX());

        // Only the non-modifiable flag is set, so every other section is null rather than empty.
        CardPublicData partial = reader.readPublicData("req-2", true, false, false, false, false);
        assertNotNull(partial.getNonModifiablePublicData());
        assertNull(partial.getModifiablePublicData());
        assertNull(partial.getCardHolderPhoto());
        assertNull(partial.getHolderSignatureImage());
        assertNull(partial.getHomeAddress());
        assertNull(partial.getWorkAddress());

        // An empty request ID is an argument error, not a ToolkitException.
        assertThrows(IllegalArgumentException.class, () -> reader.readPublicData("", true, true, true, true, true));
        CardReader empty = toolkit.listReaders()[0];
        // Connecting to the reader without a card throws, and the handle stays blank.
        assertThrows(ToolkitException.class, empty::connect);
        assertFalse(empty.isConnected());
    }

    @Test
    public void mrzIsParsedAndItsCheckDigitsVerified() throws Exception {
        MRZData mrz = toolkit.parseMRZ(MRZ);
        assertEquals("ID", mrz.getDocumentType());
        assertEquals("ARE", mrz.getIssuedCountry());
        assertEquals("123456789", mrz.getCardNumber());
        assertEquals("784198012345678", mrz.getIDNumber());
        assertEquals("800115", mrz.getDateOfBirth());
        assertEquals("M", mrz.getGender());
        assertEquals("300101", mrz.getCardExpiryDate());
        assertEquals("ARE", mrz.getNationality());
        // Single and double '<' fillers each become one space, and the trailing fillers are
        // dropped.
        assertEquals("AL MANSOURI AHMED ALI", mrz.getFullName());

        // Each of these breaks the format and throws ToolkitException: changing the digit after
        // the card number, turning a filler on line two into a digit, or cutting the text inside
        // line two. Only the empty string is an argument error.
        assertThrows(ToolkitException.class, () -> toolkit.parseMRZ(MRZ.replace("1234567897", "1234567890")));
        assertThrows(ToolkitException.class, () -> toolkit.parseMRZ(MRZ.replace("ARE<<<<", "ARE<<<7")));
        assertThrows(ToolkitException.class, () -> toolkit.parseMRZ(MRZ.substring(0, 60)));
        assertThrows(IllegalArgumentException.class, () -> toolkit.parseMRZ(""));
    }

    @Test
    public void deviceIsRegisteredAndRequestsArePrepared() throws Exception {
        // No device ID exists until registerDevice has run.
        assertThrows(ToolkitException.class, () -> toolkit.getDeviceId());
        RegisterDeviceResponse response = toolkit.registerDevice("user", "secret", "device-1");
        String deviceId = response.getDeviceRegistrationID();
        assertEquals(deviceId, toolkit.getDeviceId());
        // Registering the same device again gives the same ID, while a different device name gives
        // another. An empty password is refused.
        assertEquals(deviceId, toolkit.registerDevice("user", "secret", "device-1").getDeviceRegistrationID());
        assertNotEquals(deviceId, toolkit.registerDevice("user", "secret", "device-2").getDeviceRegistrationID());
        assertThrows(IllegalArgumentException.class, () -> toolkit.registerDevice("user", "", "device-1"));

        // The prepared request is Base64 text containing the request ID. Two calls with the same
        // ID give different results.
        String request = toolkit.prepareRequest("req-9");
        assertTrue(new String(Base64.getDecoder().decode(request), StandardCharsets.UTF_8).contains("req-9"));
        assertNotEquals(request, toolkit.prepareRequest("req-9"));
        assertThrows(IllegalArgumentException.class, () -> toolkit.prepareRequest(""));
    }

    @Test
    public void expiryDatesComeFromConfigCertificatesAndNoLicenceIsHeld() throws Exception {
        // A self-signed certificate written as vg_cert.cer in the config directory supplies the VG
        // expiry in yyyy-MM-dd form.
        KeyPair keys = TestCertificates.keyPair();
        Date notAfter = new Date(1893456000000L); // 2030-01-01
        Files.write(new File(folder.getRoot(), "vg_cert.cer").toPath(), TestCertificates
                .certificate("CN=VG", keys.getPublic(), "CN=VG", keys.getPrivate(), notAfter).getEncoded());

        ConfigExpiryDate expiry = toolkit.getConfigCertExpiryDate();
        assertEquals("2030-01-01", expiry.getConfigVgCertExpiry());
        // With no AG certificate and no licence, both expiries are empty strings. Asking for the
        // licence expiry directly throws.
        assertEquals("", expiry.getConfigAgCertExpiry());
        assertEquals("", expiry.getLicenseExpiry());
        assertThrows(ToolkitException.class, () -> toolkit.getLicenseExpiryDate());
    }

    @Test
    public void dataProtectionKeyIsAnRsaPublicKey() throws Exception {
        // getKey is expected to hold an X.509-encoded RSA public key whose modulus and exponent
        // match the two hexadecimal strings.
        DataProtectionKey key = toolkit.getDataProtectionKey();
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(key.getKey()));
        assertEquals(publicKey.getModulus(), new BigInteger(key.getModulus(), 16));
        assertEquals(publicKey.getPublicExponent(), new BigInteger(key.getExponent(), 16));
    }

    @Test
    public void signedResponseIsValidatedAgainstCertificateAndChain() throws Exception {
        // A self-signed CA issues the signer certificate, and both are valid for one day (86400000
        // ms).
        KeyPair caKeys = TestCertificates.keyPair();
        KeyPair signerKeys = TestCertificates.keyPair();
        Date notAfter = new Date(System.currentTimeMillis() + 86400000L);
        X509Certificate ca = TestCertificates.certificate("CN=CA", caKeys.getPublic(), "CN=CA", caKeys.getPrivate(), notAfter);
        X509Certificate signer = TestCertificates.certificate("CN=VG", signerKeys.getPublic(), "CN=CA", caKeys.getPrivate(), notAfter);
        // Every header field is signed with the signer's key, and the validator must return each
        // one after checking the signature.
        String signed = sign("<ToolkitResponse><Header><Service>ReadPublicData</Service><Action>Read</Action>"
                + "<RequestID>req-1</RequestID><Nonce>n-1</Nonce><CorrelationID>c-1</CorrelationID>"
                + "<CardSerialNumber>SN-42</CardSerialNumber><CardNumber>123456789</CardNumber>"
                + "<IDNumber>784198012345678</IDNumber><Timestamp>2026-12-12T10:00:00Z</Timestamp>"
                + "<ValidityInterval>300</ValidityInterval></Header></ToolkitResponse>", signerKeys);

        // Status 0 marks a passed validation.
        SignatureValidator validator = new SignatureValidator(signer.getEncoded(), ca.getEncoded());
        validator.ValidateToolkitResponse(signed);
        assertEquals(Integer.valueOf(0), validator.getValidationStatus());
        assertEquals("ReadPublicData", validator.getService());
        assertEquals("Read", validator.getAction());
        assertEquals("req-1", validator.getRequestId());
        assertEquals("n-1", validator.getNonce());
        assertEquals("c-1", validator.getCorrelationId());
        assertEquals("SN-42", validator.getCardSerialNumber());
        assertEquals("123456789", validator.getCardNumber());
        assertEquals("784198012345678", validator.getIDNumber());
        assertEquals("2026-12-12T10:00:00Z", validator.getTimestamp());
        assertEquals(Integer.valueOf(300), validator.getValidityInterval());

        // A null chain is accepted, so only the signing certificate is checked.
        new SignatureValidator(signer.getEncoded(), null).ValidateToolkitResponse(signed);
        // Changing a signed value breaks the digest. The call throws a TOOLKIT_ERROR and leaves
        // status 1 on the same validator.
        ToolkitException tampered = assertThrows(ToolkitException.class, () -> validator
                .ValidateToolkitResponse(signed.replace("784198012345678", "784198012345679")));
        assertEquals(ToolkitException.ExceptionType.TOOLKIT_ERROR, tampered.getExceptionType());
        assertEquals(Integer.valueOf(1), validator.getValidationStatus());
        // Giving the signer as its own chain fails, because the CA issued it, not the signer
        // itself.
        assertThrows(ToolkitException.class, () -> new SignatureValidator(signer.getEncoded(), signer.getEncoded())
                .ValidateToolkitResponse(signed));
        assertThrows(IllegalArgumentException.class, () -> validator.ValidateToolkitResponse(""));
    }

    /**
     * Adds an enveloped XML signature over the whole document: inclusive canonicalisation, SHA-256
     * digest and RSA-SHA256. It places the signature inside the root element and returns the
     * document serialised as text.
     */
    private static String sign(String xml, KeyPair keys) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));
        XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
        factory.newXMLSignature(factory.newSignedInfo(
                factory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                factory.newSignatureMethod(SignatureMethod.RSA_SHA256, null),
                Collections.singletonList(factory.newReference("", factory.newDigestMethod(DigestMethod.SHA256, null),
                        Collections.singletonList(factory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)),
                        null, null))), null)
                .sign(new DOMSignContext(keys.getPrivate(), document.getDocumentElement()));
        StringWriter writer = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(writer));
        return writer.toString();
    }
}
