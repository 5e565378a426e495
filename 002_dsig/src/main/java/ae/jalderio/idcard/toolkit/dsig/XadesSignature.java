/*
 * Produces an XAdES signature with the DSS library, using the signer token and private key held by
 * the inherited base class. The constructor maps the toolkit's signature level onto the matching
 * XAdES level. sign() calls getSignatureDocument(), which computes the data to sign, signs it with
 * the token and assembles the signed document. For detached packaging sign() returns those bytes
 * in the Result; for the other packagings it copies them to signedFilePath.
 */
package ae.jalderio.idcard.toolkit.dsig;

import eu.europa.esig.dss.model.DSSDocument;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.enumerations.SignatureLevel;
import eu.europa.esig.dss.enumerations.SignaturePackaging;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.service.tsp.OnlineTSPSource;
import eu.europa.esig.dss.utils.Utils;
import eu.europa.esig.dss.xades.XAdESSignatureParameters;
import eu.europa.esig.dss.xades.signature.XAdESService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class XadesSignature extends AbstractSignatureService{

	private static final String TAG = "XadesSignature::";
	private SignatureLevel signatureLevel;
	
	public XadesSignature(SignatureParameter signatureParameter)
			throws SignatureServiceException, DSSException {
		super(signatureParameter);
		// Runs after super() so the inherited signatureParameter is already set;
		// getSignatureLevel() throws when the level is null.
		setXadesSignatureLevel();
		Logger.debug(TAG+"XadesSignature object created");
	}

	@Override
	Result sign() throws SignatureServiceException, DSSException,
			IOException {
		Result result= new Result();
		Logger.debug(TAG+"sign() Calling");
		// Detached output is returned in memory, so signedFilePath is not required in this branch.
		if (signaturePackaging == SignaturePackaging.DETACHED) {
			DSSDocument signDocument = getSignatureDocument();
			InputStream in = signDocument.openStream();
			try {
				// The stream is read to its end, whatever available() reports.
				byte[] signedByte= Utils.toByteArray(in);
				result.setByteData(signedByte);
				result.setMessage((Constants.SUCCESS.getMessage()+":: Result is in byteData.").getBytes());
			} finally {
				Utils.closeQuietly(in);
			}
		}else{
			DSSDocument signedDocument = getSignatureDocument();
			// Enveloped and enveloping output must be written to a file, so a null or empty
			// signedFilePath stops the call here.
			SignatureAssert.notNullOrEmpty(signatureParameter.getSignedFilePath(),"In XAdES sign for ENVELOPED and ENVELOPING mode the output file path ");
			OutputStream out = new FileOutputStream(signatureParameter.getSignedFilePath());
			InputStream in = null;
			try {
				in = signedDocument.openStream();
				Utils.copy(in, out);
				result.setMessage((Constants.SUCCESS.getMessage()+":: Result is in the output file.").getBytes());
			} finally {
				Utils.closeQuietly(out);
				Utils.closeQuietly(in);
			}
		}
		// The status is set only when either branch finishes without throwing; any exception
		// propagates to the caller instead.
		result.setStatus(Constants.SUCCESS.getCode());
		return result;
	}

	@Override
	protected DSSDocument getSignatureDocument()
			throws SignatureServiceException, DSSException {
		XAdESSignatureParameters params = new XAdESSignatureParameters();

		params.setSignatureLevel(signatureLevel);
		configureSignatureParameters(params);
		params.setSignaturePackaging(signaturePackaging);
		
		// Create XAdES service for signature
		XAdESService service = new XAdESService(getTrustedCertificateVerifier());
		
		// Every level above BASELINE_B needs a timestamp, so an online TSP source is attached;
		// getTspUrl() then requires the URL to be present.
		if (params.getSignatureLevel() != SignatureLevel.XAdES_BASELINE_B) {
			OnlineTSPSource onlineTSPSource = new OnlineTSPSource(signatureParameter.getTspUrl());
			service.setTspSource(onlineTSPSource);
		}
		
		ToBeSigned dataToSign = service.getDataToSign(getDocument(), params);		

		// The digest algorithm from the parameters and the inherited private key are handed to the
		// token, which produces the raw signature value over the DSS data to sign.
		SignatureValue signatureValue = signatureToken.sign(dataToSign,
				params.getDigestAlgorithm(), privateKey);

		// We invoke the xadesService to sign the document with the signature
		// value obtained in
		// the previous step.
		return service.signDocument(getDocument(), params, signatureValue);
	}

	private void setXadesSignatureLevel() throws SignatureServiceException {
		// BASELINE_B is both the starting value and the result for the BASELINE_B case, so that
		// level passes through unchanged.
		SignatureLevel level=SignatureLevel.XAdES_BASELINE_B;
		switch (signatureParameter.getSignatureLevel()) {
		case BASELINE_B:
			break;
		case BASELINE_LT:
			level=SignatureLevel.XAdES_BASELINE_LT;
			break;
		case BASELINE_LTA:
			level=SignatureLevel.XAdES_BASELINE_LTA;
			break;
		case BASELINE_T:
			level=SignatureLevel.XAdES_BASELINE_T;
			break;
		}
		signatureLevel=level;
	}

}
