/*
 * Checks the JSON that JsonUtils builds for signing and verification. Context settings must appear
 * under the key names asserted here, and the file paths are added as filePath and signedFilePath.
 * An unset packaging mode falls back to DETACHED, and an unset report type falls back to SIMPLE.
 */
package ae.jalderio.idcard.toolkit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ae.jalderio.idcard.toolkit.datamodel.PadesSigningContext;
import ae.jalderio.idcard.toolkit.datamodel.ReportType;
import ae.jalderio.idcard.toolkit.datamodel.SigningContext;
import ae.jalderio.idcard.toolkit.datamodel.VerificationContext;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class JsonUtilsTest {

    @Test
    public void signatureJsonCarriesTheKeysTheSignatureServiceReads() {
        PadesSigningContext context = new PadesSigningContext();
        context.setCertPath("/trust");
        context.setOcspUrl("http://127.0.0.1:1/ocsp");
        context.setEncodedPin("1234");
        context.setPkcs11ModulePath("/lib/module.so");
        context.setPackagingMode(SigningContext.PackagingMode.ENVELOPING);
        context.setSignatureLevel(SigningContext.SignatureLevel.BASELINE_T);
        context.setSignVisible(true);
        context.setSignerNamePosition(PadesSigningContext.SignerNamePosition.TOP);
        context.setSignatureXAxis(20);
        context.setFontName("DejaVu Sans");

        JsonObject json = JsonParser.parseString(
                JsonUtils.createSignatureJson(context, "/in.pdf", "/out.pdf")).getAsJsonObject();

        // Several keys differ from the setter names. certPath becomes trustedSourcePath,
        // packagingMode becomes signaturePacking and signerNamePosition becomes signaturePosition.
        // signatureXAxis becomes xAxis, and signVisible becomes enableVisibleSignature.
        assertEquals("/trust", json.get("trustedSourcePath").getAsString());
        assertEquals("1234", json.get("encodedPin").getAsString());
        assertEquals("/lib/module.so", json.get("pkcs11ModulePath").getAsString());
        assertEquals("ENVELOPING", json.get("signaturePacking").getAsString());
        assertEquals("BASELINE_T", json.get("signatureLevel").getAsString());
        assertEquals("TOP", json.get("signaturePosition").getAsString());
        assertEquals(20, json.get("xAxis").getAsInt());
        assertEquals("DejaVu Sans", json.get("fontName").getAsString());
        assertEquals(true, json.get("enableVisibleSignature").getAsBoolean());
        assertEquals("/in.pdf", json.get("filePath").getAsString());
        assertEquals("/out.pdf", json.get("signedFilePath").getAsString());
        // parseJson on a fresh SigningContext shows the default packaging. A null context passed
        // to createSignatureJson is an argument error.
        assertEquals("DETACHED", JsonParser.parseString(JsonUtils.parseJson(new SigningContext()))
                .getAsJsonObject().get("signaturePacking").getAsString());
        assertThrows(IllegalArgumentException.class, () -> JsonUtils.createSignatureJson(null, "a", "b"));
    }

    @Test
    public void verificationJsonCarriesReportTypeAndBase64Signature() {
        VerificationContext context = new VerificationContext();
        context.setOcspUrl("http://127.0.0.1:1/ocsp");
        context.setReportType(ReportType.DETAILED);

        JsonObject json = JsonParser.parseString(
                JsonUtils.createVerificationParameter(context, "/doc.xml", new byte[] {1, 2, 3})).getAsJsonObject();
        assertEquals("DETAILED", json.get("reportType").getAsString());
        assertEquals("AQID", json.get("signature").getAsString());
        assertEquals("/doc.xml", json.get("filePath").getAsString());
        // A fresh VerificationContext reports SIMPLE.
        assertEquals("SIMPLE", JsonParser.parseString(JsonUtils.parseJson(new VerificationContext()))
                .getAsJsonObject().get("reportType").getAsString());
    }
}
