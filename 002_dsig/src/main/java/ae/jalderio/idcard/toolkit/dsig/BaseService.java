/*
 * Supplies the input document and a certificate verifier to the signing subclasses, using path and
 * URL fields that the subclasses fill in. The verifier trusts every certificate that loads from
 * the trust folder, and it checks revocation online only when an OCSP URL is given.
 */
package ae.jalderio.idcard.toolkit.dsig;

import eu.europa.esig.dss.model.DSSDocument;
import eu.europa.esig.dss.spi.DSSUtils;
import eu.europa.esig.dss.model.FileDocument;
import eu.europa.esig.dss.spi.x509.CommonTrustedCertificateSource;
import eu.europa.esig.dss.validation.CertificateVerifier;
import eu.europa.esig.dss.validation.CommonCertificateVerifier;

import java.io.File;

/**
 *
 * Base class for CADES and Pades services
 *
 */
abstract class BaseService {

	private static final String TAG = "BaseService::";
	protected String trustedSourcePath;
	protected String ocspUrl;
	protected String filePath;
	protected FileDocument inputDocument;

	/**
	 * @throws SignatureServiceException
	 *
	 */
	protected DSSDocument getDocument() throws SignatureServiceException {

		// An unset path fails here with a service error instead of inside the document class; each
		// call creates and caches a new FileDocument.
		SignatureAssert.notNullOrEmpty(filePath, "File path");
		inputDocument = new FileDocument(filePath);
		return inputDocument;
	}

	/**
	 * @throws SignatureServiceException
	 *
	 */
	protected CertificateVerifier getTrustedCertificateVerifier() throws SignatureServiceException {

		final CommonCertificateVerifier commonCertificateVerifier = new CommonCertificateVerifier();

		if (!checkEmpty(ocspUrl)) {
			final EIDAOCSPSource ocspSource = new EIDAOCSPSource(ocspUrl);
			commonCertificateVerifier.setOcspSource(ocspSource);
		}
		final CommonTrustedCertificateSource certificateSource = new CommonTrustedCertificateSource();
		addAllCertificateToTrustStoreFromPath(certificateSource);
		commonCertificateVerifier.setTrustedCertSources(certificateSource);
		Logger.debug(TAG + "getTrustedCertificateVerifier():: returns successfully.");
		return commonCertificateVerifier;
	}

	/**
	 * @param certificateSource
	 * @throws SignatureServiceException
	 */
	private void addAllCertificateToTrustStoreFromPath(final CommonTrustedCertificateSource certificateSource) throws SignatureServiceException {

		Logger.debug(TAG + "addAllCertificateToTrustStoreFromPath():: enters.");

		SignatureAssert.notNull(certificateSource, "Certificate Source");
		SignatureAssert.notNullOrEmpty(trustedSourcePath, "Trusted source folder");
		final File file = new File(trustedSourcePath);
		// An empty trust path throws above, but a path that is not a directory returns quietly and
		// leaves the trust source empty.
		if (!file.isDirectory()) {
			return;
		}
		// listFiles returns null on an I/O error, which is reported as a service error.
		final File[] certFileList = file.listFiles();
		SignatureAssert.resultNotNull(certFileList, "Trusted source folder listing");
		for (final File certFile : certFileList) {
			try {
				// Files that fail to load as certificates are skipped one by one, so they do not
				// stop the other files in the folder from loading.
				certificateSource.addCertificate(DSSUtils.loadCertificate(certFile));
			} catch (Exception e) {
				continue;
			}
		}
		Logger.debug(TAG + "addAllCertificateToTrustStoreFromPath()::exits");
	}
	
	/**
	 * Only null and the zero-length string count as empty; a string of spaces is treated as a
	 * value.
	 */
	protected boolean checkEmpty(String source) {
		if (source == null || source.isEmpty()) {
			return true;
		}
		return false;
	}

}
