/*
 * Drives SignatureService end to end against the SoftHSM token and trusted CA folder that
 * SoftHsmToken prepares. Each request is a map turned into JSON by Gson. As these tests use it,
 * the second argument of sign is 1 for XML, 2 for PDF and 3 for the plain-text file, and 4 is
 * rejected. Because no revocation data can be fetched, tamper tests do not assert a fixed
 * verification status. They compare the status of the intact document with the status after an
 * edit. Results are read through getStatus, getByteData, getMessage and getVerificationStatus.
 */
package ae.jalderio.idcard.toolkit.dsig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ae.jalderio.idcard.toolkit.datamodel.ReportType;
import ae.jalderio.idcard.toolkit.datamodel.SigningContext;
import ae.jalderio.idcard.toolkit.datamodel.VerificationContext;
import ae.jalderio.idcard.toolkit.internal.ErrorCode;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignatureServiceTest {

    /** A closed local port: no revocation data can be had, and nothing outside is called. */
    static final String OCSP_URL = "http://127.0.0.1:9/ocsp";

    /**
     * Each test gets a fresh, empty folder that is deleted afterwards, so the file count in the
     * detached test starts from zero.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SignatureService service = new SignatureService();

    /**
     * SoftHsmToken.create returns at once after its first full run, so the token and CA are built
     * once per JVM even though every test class may call it.
     */
    @BeforeClass
    public static void createToken() throws Exception {
        SoftHsmToken.create();
    }

    @Test
    public void xadesDetachedSignatureIsVerifiedFromBase64() throws Exception {
        File document = xml("document.xml");
        Map<String, Object> json = signing(document, null);
        // With DETACHED packing the test expects the returned bytes to be the signature itself
        // (holding SignatureValue). The document is handed to verify separately by path.
        json.put("signaturePacking", "DETACHED");
        Result signed = success(service.sign(json(json), 1));
        assertTrue(new String(signed.getByteData(), StandardCharsets.UTF_8).contains("SignatureValue"));

        Result intact = success(verify(document, signed.getByteData(), "SIMPLE"));
        assertTrue(new String(intact.getByteData(), StandardCharsets.UTF_8).contains("SimpleReport"));
        // The test places its own file named detachSignatureFile in the folder before verifying
        // again. It then expects that file's content unchanged and the folder to hold only
        // document.xml and that file. So verifying must neither overwrite nor leave such a file.
        File userFile = new File(folder.getRoot(), "detachSignatureFile");
        Files.writeString(userFile.toPath(), "user data");
        success(verify(document, signed.getByteData(), "SIMPLE"));
        assertEquals("user data", Files.readString(userFile.toPath()));
        assertEquals(2, folder.getRoot().list().length);
        // The document is changed from item 1 to item 2 after signing. The detached signature must
        // then give a different verification status than the intact run.
        Files.writeString(document.toPath(), "<order><item>2</item></order>");
        assertNotEquals(intact.getVerificationStatus(), success(verify(document, signed.getByteData(), "SIMPLE"))
                .getVerificationStatus());
    }

    @Test
    public void xadesEnvelopedWritesTheSignedFile() throws Exception {
        File signedFile = new File(folder.getRoot(), "signed.xml");
        // With signedFilePath set, the test expects an empty byte result. The signed XML is in
        // that file and still holds the original <item>1</item>.
        Result signed = success(service.sign(json(signing(xml("document.xml"), signedFile)), 1));
        assertEquals(0, signed.getByteData().length);
        String signedXml = Files.readString(signedFile.toPath());
        assertTrue(signedXml.contains("<item>1</item>") && signedXml.contains("SignatureValue"));

        Result intact = success(verify(signedFile, null, "DETAILED"));
        assertTrue(new String(intact.getByteData(), StandardCharsets.UTF_8).contains("DetailedReport"));
        // Editing the signed content from 1 to 9 inside the file must change the status of a
        // DETAILED report.
        Files.writeString(signedFile.toPath(), signedXml.replace("<item>1</item>", "<item>9</item>"));
        assertNotEquals(intact.getVerificationStatus(), success(verify(signedFile, null, "DETAILED")).getVerificationStatus());
    }

    @Test
    public void padesSignsVisiblyAndInvisibly() throws Exception {
        File pdf = folder.newFile("document.pdf");
        // Two blank pages, so that pageNumber 2 can be told apart from the first page.
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(pdf);
        }
        File image = folder.newFile("signature.png");
        // A new TYPE_INT_RGB image is all zero, so this writes a plain black 40 by 20 PNG.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);

        File visible = new File(folder.getRoot(), "visible.pdf");
        Map<String, Object> json = signing(pdf, visible);
        json.put("enableVisibleSignature", true);
        json.put("imgPath", image.getPath());
        json.put("text", "Signed by the test");
        json.put("signaturePosition", "TOP");
        json.put("fontName", "DejaVu Sans");
        json.put("fontColor", "#FF0000");
        json.put("backgroundColor", "#FFFF00");
        // pageNumber counts from 1: page 2 is expected on getPage(1). xAxis 50 is expected as the
        // widget's lower-left x within 0.5 point.
        json.put("pageNumber", 2);
        json.put("xAxis", 50);
        json.put("yAxis", 60);
        json.put("reason", "Approval");
        success(service.sign(json(json), 2));
        try (PDDocument signed = PDDocument.load(visible)) {
            assertEquals("Approval", signed.getLastSignatureDictionary().getReason());
            PDField field = signed.getDocumentCatalog().getAcroForm().getFields().get(0);
            assertEquals(50f, field.getWidgets().get(0).getRectangle().getLowerLeftX(), 0.5f);
            assertEquals(signed.getPage(1).getCOSObject(), field.getWidgets().get(0).getPage().getCOSObject());
        }
        Result report = success(verify(visible, null, "DIAGNOSTIC"));
        assertTrue(new String(report.getByteData(), StandardCharsets.UTF_8).contains("DiagnosticData"));

        File invisible = new File(folder.getRoot(), "invisible.pdf");
        // The same PDF signed without enableVisibleSignature must still carry one signature and a
        // form field. That field's widget rectangle has zero width.
        success(service.sign(json(signing(pdf, invisible)), 2));
        try (PDDocument signed = PDDocument.load(invisible)) {
            assertEquals(1, signed.getSignatureDictionaries().size());
            assertEquals(0f, signed.getDocumentCatalog().getAcroForm().getFields().get(0)
                    .getWidgets().get(0).getRectangle().getWidth(), 0f);
        }
    }

    @Test
    public void cadesGivesADetachedSignature() throws Exception {
        File document = folder.newFile("document.txt");
        Files.writeString(document.toPath(), "content to sign");
        Map<String, Object> json = signing(document, null);
        // Only a non-empty result and a non-negative verification status are checked. Success of
        // the verification itself is not asserted.
        json.put("signaturePacking", "ENVELOPING");
        Result signed = success(service.sign(json(json), 3));
        assertTrue(signed.getByteData().length > 0);
        assertTrue(verify(document, signed.getByteData(), "SIMPLE").getVerificationStatus() >= 0);
    }

    @Test
    public void toolkitContextsDriveSigningAndVerification() throws Exception {
        SigningContext context = new SigningContext();
        context.setCertPath(SoftHsmToken.trustedSourceFolder.getPath());
        context.setOcspUrl(OCSP_URL);
        context.setEncodedPin(SoftHsmToken.PIN);
        context.setPkcs11ModulePath(SoftHsmToken.MODULE);
        context.setCountry("AE");
        context.setPackagingMode(SigningContext.PackagingMode.DETACHED);
        File document = xml("document.xml");
        // Fully qualified because this package has its own JsonUtils, the one
        // parametersDoNotPrintThePin calls. This one turns toolkit contexts into request JSON.
        Result signed = success(service.sign(ae.jalderio.idcard.toolkit.util.JsonUtils.createSignatureJson(
                context, document.getPath(), null), 1));
        assertTrue(signed.getByteData().length > 0);

        VerificationContext verification = new VerificationContext();
        verification.setCertPath(SoftHsmToken.trustedSourceFolder.getPath());
        verification.setOcspUrl(OCSP_URL);
        verification.setReportType(ReportType.DIAGNOSTIC);
        Result report = success(service.verify(ae.jalderio.idcard.toolkit.util.JsonUtils.createVerificationParameter(
                verification, document.getPath(), signed.getByteData())));
        String diagnostic = new String(report.getByteData(), StandardCharsets.UTF_8);
        // The country set on the signing context, AE, is expected to appear in the diagnostic data
        // of the verification.
        assertTrue(diagnostic.contains("DiagnosticData") && diagnostic.contains("AE"));
    }

    @Test
    public void parametersDoNotPrintThePin() throws Exception {
        Map<String, Object> json = signing(xml("document.xml"), null);
        json.put("encodedPin", "pin-8421");
        // The same request is parsed into both parameter classes, and neither toString may contain
        // the PIN text.
        assertFalse(JsonUtils.parseJson(json(json), SignatureParameter.class).toString().contains("pin-8421"));
        assertFalse(JsonUtils.parseJson(json(json), PadesSignatureParameter.class).toString().contains("pin-8421"));
    }

    @Test
    public void badRequestsGiveTheirStatusCodes() throws Exception {
        File document = xml("document.xml");
        // Format 4 must give INVALID_ARGUMENT_VALUE, while an empty JSON string to sign and a null
        // verify request must both give NULL_ARGUMENT.
        assertEquals(ErrorCode.INVALID_ARGUMENT_VALUE.getCode(), service.sign(json(signing(document, null)), 4).getStatus());
        assertEquals(ErrorCode.NULL_ARGUMENT.getCode(), service.sign("", 1).getStatus());
        assertEquals(ErrorCode.NULL_ARGUMENT.getCode(), service.verify(null).getStatus());
        // Each pass removes one mandatory key from an otherwise complete format-3 request. The key
        // is the assertion message, so a failure names the field that was not enforced.
        for (String mandatory : new String[] {"encodedPin", "pkcs11ModulePath", "ocspUrl"}) {
            Map<String, Object> json = signing(document, null);
            json.remove(mandatory);
            Result result = service.sign(json(json), 3);
            assertEquals(mandatory, ErrorCode.NULL_ARGUMENT.getCode(), result.getStatus());
        }
        Map<String, Object> timestamped = signing(document, null);
        // BASELINE_T with no timestamp server entry must fail with NULL_ARGUMENT and a message
        // naming Timestamp Server Url.
        timestamped.put("signatureLevel", "BASELINE_T");
        Result result = service.sign(json(timestamped), 1);
        assertEquals(ErrorCode.NULL_ARGUMENT.getCode(), result.getStatus());
        assertTrue(new String(result.getMessage(), StandardCharsets.UTF_8).contains("Timestamp Server Url"));

        // A verify request holding only filePath, without trustedSourcePath or ocspUrl, must give
        // NULL_ARGUMENT.
        Map<String, Object> verification = new HashMap<>();
        verification.put("filePath", document.getPath());
        assertEquals(ErrorCode.NULL_ARGUMENT.getCode(), service.verify(json(verification)).getStatus());
    }

    /**
     * Writes a fixed one-item order into the temp folder. A second call with the same name
     * overwrites it, which the tamper step in the detached test relies on.
     */
    private File xml(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.writeString(file.toPath(), "<order><item>1</item></order>");
        return file;
    }

    /**
     * Builds the smallest complete signing request. signedFilePath is added only when an output
     * file is given, otherwise tests read the signed data from the result bytes.
     */
    private Map<String, Object> signing(File input, File output) {
        Map<String, Object> json = new HashMap<>();
        json.put("trustedSourcePath", SoftHsmToken.trustedSourceFolder.getPath());
        json.put("ocspUrl", OCSP_URL);
        json.put("encodedPin", SoftHsmToken.PIN);
        json.put("pkcs11ModulePath", SoftHsmToken.MODULE);
        json.put("filePath", input.getPath());
        if (output != null) {
            json.put("signedFilePath", output.getPath());
        }
        return json;
    }

    /**
     * A detached signature travels as Base64 text under signature. With null the key is left out,
     * as for enveloped XML and signed PDFs, where the signature is inside the file.
     */
    private Result verify(File document, byte[] detachedSignature, String reportType) {
        Map<String, Object> json = new HashMap<>();
        json.put("trustedSourcePath", SoftHsmToken.trustedSourceFolder.getPath());
        json.put("ocspUrl", OCSP_URL);
        json.put("filePath", document.getPath());
        json.put("reportType", reportType);
        if (detachedSignature != null) {
            json.put("signature", Base64.getEncoder().encodeToString(detachedSignature));
        }
        return service.verify(json(json));
    }

    /**
     * Gson keeps the Java types of the map values, so pageNumber and xAxis become JSON numbers and
     * enableVisibleSignature a JSON boolean.
     */
    private static String json(Map<String, Object> values) {
        return new Gson().toJson(values);
    }

    /**
     * Fails unless status is 0, showing the result's message (UTF-8 bytes, or empty when null) as
     * the failure text. Otherwise it returns the result for further checks.
     */
    private static Result success(Result result) {
        assertEquals(result.getMessage() == null ? "" : new String(result.getMessage(), StandardCharsets.UTF_8),
                0, result.getStatus());
        return result;
    }
}
