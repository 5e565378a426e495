/*
 * Signs a PDF with PAdES and writes the signed PDF to the configured output file.
 * getSignatureDocument builds the PAdES parameters from the shared settings plus the PDF-specific
 * reason, location, contact and optional visible signature. It then has the service compute the
 * data to sign, signs that on the PKCS#11 token and lets the service embed the signature, and sign
 * copies the result to disk. The parameters must be a PadesSignatureParameter, since several
 * methods cast them to it.
 */
package ae.jalderio.idcard.toolkit.dsig;

import eu.europa.esig.dss.model.DSSDocument;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.model.FileDocument;
import eu.europa.esig.dss.enumerations.SignatureLevel;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.service.tsp.OnlineTSPSource;
import eu.europa.esig.dss.enumerations.SignerTextPosition;
import eu.europa.esig.dss.pades.DSSJavaFont;
import eu.europa.esig.dss.pades.PAdESSignatureParameters;
import eu.europa.esig.dss.pades.SignatureFieldParameters;
import eu.europa.esig.dss.pades.SignatureImageParameters;
import eu.europa.esig.dss.pades.SignatureImageTextParameters;
import eu.europa.esig.dss.pades.signature.PAdESService;
import eu.europa.esig.dss.pdf.pdfbox.PdfBoxDefaultObjectFactory;
import eu.europa.esig.dss.utils.Utils;

import java.awt.Font;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *
 * This class implements the PAdES signature
 *
 */
final class PadesSignature extends AbstractSignatureService {

    private static final String TAG = "PadesSignature::";

    private SignatureLevel signatureLevel;

    PadesSignature(SignatureParameter signatureParameter) throws SignatureServiceException, DSSException {

        super(signatureParameter);

        setPadesSignatureLevel();

    }

    @Override
    Result sign() throws SignatureServiceException, DSSException, IOException {

        final Result result = new Result();

        Logger.debug(TAG + "sign() Calling");

        final DSSDocument signedDocument = getSignatureDocument();

        Logger.debug(TAG + "sign() Document Signture found");

        // The output path is checked only after signing, so a missing path fails after the token
        // has already produced a signature.
        SignatureAssert.notNullOrEmpty(signatureParameter.getSignedFilePath(), "In PAdES sign output file path ");
        final OutputStream out = new FileOutputStream(signatureParameter.getSignedFilePath());

        InputStream in = null;
        try {
            in = signedDocument.openStream();

            Utils.copy(in, out);

            result.setMessage(Constants.SUCCESS.getMessage() + ":: Result is in the output file.");
        } finally {
            // Both streams are closed, also when opening or copying fails.
            Utils.closeQuietly(out);
            Utils.closeQuietly(in);
        }
        // Success status is set only after the copy finished without an exception.
        result.setStatus(Constants.SUCCESS.getCode());
        Logger.debug("sign()::Document signed..");

        return result;
    }

    @Override
    protected DSSDocument getSignatureDocument() throws SignatureServiceException, DSSException {

        Logger.debug("PDFSignatureProvider::sign():: + called");

        // This cast throws ClassCastException unless the service was built from a
        // PadesSignatureParameter; the local variable shadows the field for the rest of the
        // method.
        final PadesSignatureParameter signatureParameter = (PadesSignatureParameter) this.signatureParameter;

        final PAdESSignatureParameters params = new PAdESSignatureParameters();

        params.setSignatureLevel(signatureLevel);

        params.setSignaturePackaging(signaturePackaging);

        configureSignatureParameters(params);

        // set PdfSignature parameter

        params.setLocation(signatureParameter.getLocation());
        params.setContactInfo(signatureParameter.getContactInfo());
        params.setReason(signatureParameter.getReason());

        // Without this flag the image parameters stay unset, so coordinates, font and image are
        // never read.
        if (signatureParameter.isEnableVisibleSignature()) {
            Logger.debug("seeting the visible signature");
            setVisibleSignature(params);
        }

        final PAdESService service = new PAdESService(getTrustedCertificateVerifier());
        // The visible signature text is drawn with the AWT font that the parameters name.
        service.setPdfObjFactory(new PdfBoxDefaultObjectFactory());

        // Any level above baseline B needs a signature timestamp, so the online TSP source is
        // attached for T, LT and LTA.
        if (params.getSignatureLevel() != SignatureLevel.PAdES_BASELINE_B) {
            Logger.debug("Setting the Signature level");
            final OnlineTSPSource onlineTSPSource = new OnlineTSPSource(signatureParameter.getTspUrl());
            service.setTspSource(onlineTSPSource);
        }

        // The same params object feeds getDataToSign and signDocument, which keeps the signing
        // date and visible signature identical between the two calls; each getDocument call
        // creates a new FileDocument on the same path.
        final ToBeSigned dataToSign = service.getDataToSign(getDocument(), params);

        final SignatureValue signatureValue = signatureToken.sign(dataToSign, params.getDigestAlgorithm(), privateKey);

        return service.signDocument(getDocument(), params, signatureValue);
    }

    /**
     * 
     * set visible signature parameters from user specified input
     * 
     * @param parameters
     */
    private void setVisibleSignature(PAdESSignatureParameters parameters) {

        final PadesSignatureParameter signatureParameter = (PadesSignatureParameter) this.signatureParameter;

        Logger.debug("PDFSignatureProvider::setVisibleSignature():: + called");

        final SignatureImageParameters imgParams = new SignatureImageParameters();
        final SignatureFieldParameters fieldParams = new SignatureFieldParameters();

        // Each getter substitutes a default for values of zero or less: origin 10,10 and page 1.
        fieldParams.setOriginX(signatureParameter.getxAxis());
        fieldParams.setOriginY(signatureParameter.getYAxis());
        fieldParams.setPage(signatureParameter.getPageNumber());
        imgParams.setFieldParameters(fieldParams);

        // The image is optional; with no image path, only the text is drawn.
        final DSSDocument image = getImageDocument();

        if (null != image) {
            imgParams.setImage(image);
        }

        final SignatureImageTextParameters textParams = new SignatureImageTextParameters();

        // The font name defaults to Serif and the size to 14 when unset; the style is always
        // plain.
        final Font font = new Font(signatureParameter.getFontName(), Font.PLAIN, signatureParameter.getFontSize());
        textParams.setFont(new DSSJavaFont(font));
        textParams.setTextColor(signatureParameter.getFontColor());
        // Empty or null text is replaced by the word Signed.
        textParams.setText(checkEmpty(signatureParameter.getText()) ? "Signed" : signatureParameter.getText());
        // Colours come from hex strings and fall back to black text on white when a value is
        // missing or cannot be parsed.
        textParams.setBackgroundColor(signatureParameter.getBackgroundColor());
        textParams.setSignerTextPosition(getSignaturePosition());

        imgParams.setTextParameters(textParams);

        parameters.setImageParameters(imgParams);

        Logger.debug("PDFSignatureProvider::setVisibleSignature():: + Exit");
    }

    /**
     * Get the image file document from the imgPath
     * 
     * @return
     */
    private DSSDocument getImageDocument() {

        final PadesSignatureParameter signatureParameter = (PadesSignatureParameter) this.signatureParameter;

        // A null or empty image path yields null, which setVisibleSignature checks before using
        // the image.
        if (!checkEmpty(signatureParameter.getImgPath())) {
            return new FileDocument(signatureParameter.getImgPath());
        }

        return null;
    }

    /**
     * Get the user defined position for visible signature
     * 
     * @return
     */
    private SignerTextPosition getSignaturePosition() {

        final PadesSignatureParameter signatureParameter = (PadesSignatureParameter) this.signatureParameter;

        // The parameter getter already returns RIGHT when no position was given, so a null
        // position never reaches this switch.
        switch (signatureParameter.getSignaturePosition()) {
            case LEFT:
                return SignerTextPosition.LEFT;
            case RIGHT:
                return SignerTextPosition.RIGHT;
            case TOP:
                return SignerTextPosition.TOP;
            case BOTTOM:
                return SignerTextPosition.BOTTOM;
        }
        // Reached only by a constant outside the four listed, which the enum shown does not have.
        return SignerTextPosition.LEFT;
    }

    /**
     * Sets the PAdES signature level from the signature parameters
     * 
     * @throws SignatureServiceException
     */
    private void setPadesSignatureLevel() throws SignatureServiceException {
        // Baseline B is kept for BASELINE_B and any unlisted level, and a null level throws at the
        // switch.
        SignatureLevel level = SignatureLevel.PAdES_BASELINE_B;
        switch (signatureParameter.getSignatureLevel()) {
            case BASELINE_LT:
                level = SignatureLevel.PAdES_BASELINE_LT;
                break;
            case BASELINE_LTA:
                level = SignatureLevel.PAdES_BASELINE_LTA;
                break;
            case BASELINE_T:
                level = SignatureLevel.PAdES_BASELINE_T;
                break;
            default:
                break;
        }

        signatureLevel = level;
    }
}
