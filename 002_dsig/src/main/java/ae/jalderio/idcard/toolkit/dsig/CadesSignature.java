/*
 * Produces a CAdES signature over the input file and returns the encoded signature in the result's
 * byte data rather than writing a file. The constructor maps the requested level, then forces
 * DETACHED packaging. getSignatureDocument builds the parameters, asks the service for the data to
 * sign, signs it on the PKCS#11 token and lets the service assemble the signature. A timestamp
 * server is contacted only for levels above baseline B.
 */
package ae.jalderio.idcard.toolkit.dsig;

import eu.europa.esig.dss.model.DSSDocument;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.enumerations.SignatureLevel;
import eu.europa.esig.dss.enumerations.SignaturePackaging;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.cades.CAdESSignatureParameters;
import eu.europa.esig.dss.cades.signature.CAdESService;
import eu.europa.esig.dss.service.tsp.OnlineTSPSource;
import eu.europa.esig.dss.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

/**
 *
 * This class implements the CAdES signature
 *
 */

final class CadesSignature extends AbstractSignatureService {

    private static final String TAG = "CadesSignature::";

    private SignatureLevel signatureLevel;

    /**
     * Constructor which call super and then set other parameter
     *
     * @param signatureParameter
     * @throws SignatureServiceException
     * @throws DSSException
     */
    CadesSignature(SignatureParameter signatureParameter) throws SignatureServiceException {

        super(signatureParameter);

        setCadesSignatureLevel();

        // This runs after the super constructor mapped the requested packing, so CAdES output is
        // always detached, whatever the parameters asked for.
        signaturePackaging = SignaturePackaging.DETACHED;

        Logger.debug(TAG + "CadesSignature object created");

    }

    @Override
    Result sign() throws SignatureServiceException, DSSException, IOException {

        final Result result = new Result();

        Logger.debug(TAG + "sign() Calling");
        final DSSDocument signDocument = getSignatureDocument();
        final InputStream in = signDocument.openStream();
        try {
            // The stream is read to its end, whatever available() reports.
            byte[] signedByte = Utils.toByteArray(in);
            result.setByteData(signedByte);
            // The message bytes use the platform default charset.
            result.setMessage((Constants.SUCCESS.getMessage() + ":: Result is in byteData.").getBytes());
        } finally {
            Utils.closeQuietly(in);
        }
        // Status is set to success only when reading completes; a failure throws out of the method
        // before this line.
        result.setStatus(Constants.SUCCESS.getCode());

        Logger.debug("sign()::Document signed..");

        return result;
    }

    @Override
    protected DSSDocument getSignatureDocument() throws SignatureServiceException, DSSException {

        Logger.debug(TAG + "getSignatureDocument()::enters");

        final CAdESSignatureParameters params = new CAdESSignatureParameters();

        params.setSignatureLevel(signatureLevel);

        params.setSignaturePackaging(signaturePackaging);

        configureSignatureParameters(params);

        final CAdESService service = new CAdESService(getTrustedCertificateVerifier());

        // Levels T, LT and LTA need a signature timestamp, so an online TSP source is attached for
        // every level except baseline B.
        if (params.getSignatureLevel() != SignatureLevel.CAdES_BASELINE_B) {
            final OnlineTSPSource onlineTSPSource = new OnlineTSPSource(signatureParameter.getTspUrl());
            service.setTspSource(onlineTSPSource);
            Logger.debug(TAG + "getSignatureDocument()::set TSP");
        }

        Logger.debug(TAG + "getSignatureDocument()::signing data");

        // The same params object is used for getDataToSign and signDocument, so the signing date
        // and certificates match between the two steps; each getDocument call opens a new
        // FileDocument on the same path.
        final ToBeSigned dataToSign = service.getDataToSign(getDocument(), params);

        final SignatureValue signatureValue = signatureToken.sign(dataToSign, params.getDigestAlgorithm(), privateKey);
        Logger.debug(TAG + "getSignatureDocument()::success");
        return service.signDocument(getDocument(), params, signatureValue);
    }

    /**
     *
     * It sets signature level for the Cades
     *
     * @throws SignatureServiceException
     */
    private void setCadesSignatureLevel() throws SignatureServiceException {

        // Baseline B is the fallback: BASELINE_B and any unlisted level keep it, and a null level
        // throws at the switch.
        SignatureLevel level = SignatureLevel.CAdES_BASELINE_B;
        switch (signatureParameter.getSignatureLevel()) {
            case BASELINE_LT:
                level = SignatureLevel.CAdES_BASELINE_LT;
                break;
            case BASELINE_LTA:
                level = SignatureLevel.CAdES_BASELINE_LTA;
                break;
            case BASELINE_T:
                level = SignatureLevel.CAdES_BASELINE_T;
                break;
            default:
                break;
        }

        signatureLevel = level;
    }

}
