/*
 * Validates a signed document with the DSS library and returns the outcome as a Result. The
 * constructor copies the file path, OCSP URL and trusted source path from the parameters into
 * inherited fields. validate() then builds a SignedDocumentValidator in one of two ways: straight
 * from the document, or, when a Base64 signature was supplied, from that signature written to a
 * temp file, with the document set as its detached content. The chosen XML report becomes the byte
 * data, and the first signature's basic indication becomes the verification status.
 */
package ae.jalderio.idcard.toolkit.dsig;

import eu.europa.esig.dss.model.DSSDocument;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.model.FileDocument;
import eu.europa.esig.dss.validation.SignedDocumentValidator;
import eu.europa.esig.dss.validation.reports.Reports;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Supports DSS based signature verification operation.
 * 
 *  
 */
class Validator extends BaseService {

	private static final String TAG = "Validator::";
	private VerificationParameters verificationParameters;
	private File tempFile;
	/**
	 * Parameterized constructor
	 * 
	 * @param verificationParameters
	 * @throws SignatureServiceException
	 */
	public Validator(VerificationParameters verificationParameters)
			throws SignatureServiceException {
		super();
		this.verificationParameters = verificationParameters;
		// getOcspUrl() throws when the OCSP URL is null or empty, so a Validator cannot be built
		// without one.
		this.filePath = verificationParameters.getFilePath();
		this.ocspUrl = verificationParameters.getOcspUrl();
		this.trustedSourcePath = verificationParameters.getTrustedSourcePath();
		Logger.debug(TAG+"Constructor called");
	}

	/**
	 * Used to verify the digital signature and return the result.
	 * 
	 * @return Result - Operation result.
	 * @throws SignatureServiceException
	 * @throws DSSException
	 */
	Result validate() throws SignatureServiceException, DSSException,IOException {
		Result result = new Result();
		Logger.debug(TAG+"calling validate()");
		SignedDocumentValidator validator = null;
		DSSDocument document = getDocument();
		Logger.debug(TAG+"inside validate() document obtained.");
		Reports reports;
		try {
			// A non-empty decoded signature selects detached mode; an absent or empty one yields a
			// zero-length array, and the document is validated as carrying its own signature.
			if (verificationParameters.getSignature() != null
					&& verificationParameters.getSignature().length > 0) {
				File file = new File(inputDocument.getAbsolutePath());
		
				validator = SignedDocumentValidator
						.fromDocument(getDetachedFile(file.getParent() + "/detachSignatureFile"));
				List<DSSDocument> detachedContents = new ArrayList<DSSDocument>();
				detachedContents.add(document);
				validator.setDetachedContents(detachedContents);
			} else {
				Logger.debug(TAG+"inside validate() Mode other");
				validator = SignedDocumentValidator.fromDocument(document);
			}
			Logger.debug(TAG+"inside validate() setting the parameters");
			validator.setCertificateVerifier(getTrustedCertificateVerifier());
			reports = validator.validateDocument();
		} finally {
			// The detached signature's temp file is removed once it has been validated.
			if (tempFile != null) {
				tempFile.delete();
			}
		}
		SignatureAssert.resultNotNull(reports, "Reports");

		// set status
		String message = "Method execution is successful.";
		// Success here means only that validation ran; whether the signature is valid is reported
		// separately through the verification status.
		result.setStatus(Constants.SUCCESS.getCode());
		result.setMessage(message.getBytes());

		byte[] validationReport = null;
		// ReportType starts as SIMPLE, so any value other than DETAILED or DIAGNOSTIC returns the
		// simple XML report.
		switch (verificationParameters.getReportType()) {
		case DETAILED:
			validationReport = reports.getXmlDetailedReport().getBytes();
			break;
		case DIAGNOSTIC:
			validationReport = reports.getXmlDiagnosticData().getBytes();
			break;
		default:
			validationReport = reports.getXmlSimpleReport().getBytes();
			break;
		}

		result.setByteData(validationReport);
		/* Let the first signature validation tested */
		if (!reports.getDetailedReport().getSignatureIds().isEmpty()) {
			String signatureId = reports.getDetailedReport().getSignatureIds()
					.get(0);
			SignatureAssert.notNullOrEmpty(signatureId, "Signature Id");
			// The status is the ordinal of the DSS indication constant for the first signature
			// only; any further signatures show up only in the XML report.
			int verificationStatus = reports.getDetailedReport()
					.getBasicValidationIndication(signatureId).ordinal();
			result.setVerificationStatus(verificationStatus);
			Logger.debug(TAG+"inside validate() varification result::"+reports.getDetailedReport()
				.getBasicValidationIndication(signatureId));
		} else {
			/* If no signature exists */
			result.setVerificationStatus(11);
		}

		return result;
	}

	/**
	 * The temp file gets a name of its own beside path, and validate() removes it.
	 */
	private DSSDocument getDetachedFile(String path) throws IOException{
			tempFile = File.createTempFile(new File(path).getName(), null, new File(path).getParentFile());
	    	FileOutputStream out = new FileOutputStream(tempFile);
	    	// The tempFile field is assigned before writing, so the finally block in validate()
	    	// can delete it even if the write fails.
	    	out.write(verificationParameters.getSignature());
	    	out.close();
	    	return new FileDocument(tempFile);
	}
}
