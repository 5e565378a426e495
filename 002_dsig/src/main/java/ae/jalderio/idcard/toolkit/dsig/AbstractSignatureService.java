/*
 * Holds the signing setup shared by the CAdES and PAdES services. The constructor copies the file,
 * OCSP and trust-folder paths into the base fields, opens the PKCS#11 token with the PIN, picks a
 * key and maps the requested packaging. Subclasses then call configureSignatureParameters and sign
 * with that token and key, which are reused for every sign call.
 */
package ae.jalderio.idcard.toolkit.dsig;

import eu.europa.esig.dss.AbstractSignatureParameters;
import eu.europa.esig.dss.model.DSSDocument;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.enumerations.DigestAlgorithm;
import eu.europa.esig.dss.enumerations.SignaturePackaging;
import eu.europa.esig.dss.model.SignerLocation;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.token.Pkcs11SignatureToken;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.Date;

/**
 *
 * This abstract class implement shared signature logic for CAdES and PAdES signature
 *
 */
abstract class AbstractSignatureService extends BaseService {

	/**
	 * Fixed to SHA-256; token signing reads it back from the parameters.
	 */
	private final DigestAlgorithm digestAlgorithm = DigestAlgorithm.SHA256;

	protected SignaturePackaging signaturePackaging;

	protected Pkcs11SignatureToken signatureToken;
	protected DSSPrivateKeyEntry privateKey;

	protected SignatureParameter signatureParameter;

	/**
	 * @param signatureParameter
	 *
	 */
	public AbstractSignatureService(SignatureParameter signatureParameter) throws SignatureServiceException, DSSException {
		this.signatureParameter = signatureParameter;
		this.filePath = signatureParameter.getFilePath();
		this.ocspUrl = signatureParameter.getOcspUrl();
		this.trustedSourcePath = signatureParameter.getTrustedSourcePath();
		// The token must be loaded before any subclass code runs, because
		// configureSignatureParameters reads privateKey and the subclass signers use
		// signatureToken.
		loadPKCS11FromFile();
		setSigningPacking();

	}

	/**
	 * @throws DSSException
	 * @throws SignatureServiceException
	 *
	 */
	private void loadPKCS11FromFile() throws SignatureServiceException, DSSException {

		KeyStore.PasswordProtection passwordProtection = new KeyStore.PasswordProtection(signatureParameter.getEncodedPin());
		signatureToken = new Pkcs11SignatureToken(signatureParameter.getPkcs11ModulePath(), passwordProtection);
		// Takes the second entry of the token's key list, so the token must expose at least two
		// keys or this call throws.
		privateKey = signatureToken.getKeys().get(1);

	}

	/**
	 *
	 * This method set common parameters like digest algorithm , signer location etc to Signature parameters to be used for both CAdES and PADes Signature
	 *
	 */
	protected void configureSignatureParameters(AbstractSignatureParameters params) {

		params.setDigestAlgorithm(digestAlgorithm);
		params.setSigningCertificate(privateKey.getCertificate());
		params.setCertificateChain(privateKey.getCertificateChain());
		// A fresh date is fixed on each call, so the same params object must then serve both
		// getDataToSign and signDocument for the date to match.
		params.bLevel().setSigningDate(new Date());
		final SignerLocation signerLocation = new SignerLocation();
		// Only non-empty location fields are set; null and empty strings are skipped, so an
		// all-empty input yields a SignerLocation with no values.
		if (!checkEmpty(signatureParameter.getCountry())) {
			signerLocation.setCountry(signatureParameter.getCountry());
		}
		if (!checkEmpty(signatureParameter.getPostalCode())) {
			signerLocation.setPostalCode(signatureParameter.getPostalCode());
		}
		if (!checkEmpty(signatureParameter.getStateOrProvince())) {
			signerLocation.setStateOrProvince(signatureParameter.getStateOrProvince());
		}
		if (!checkEmpty(signatureParameter.getStreet())) {
			signerLocation.setStreetAddress(signatureParameter.getStreet());
		}
		if (!checkEmpty(signatureParameter.getLocality())) {
			signerLocation.setLocality(signatureParameter.getLocality());
		}
		params.bLevel().setSignerLocation(signerLocation);

	}

	/**
	 * @return OutputStream
	 */
	protected OutputStream getOutStream() throws FileNotFoundException, SignatureServiceException {
		// Each call opens a new stream that creates or truncates the signed file; the caller owns
		// it and must close it.
		return new FileOutputStream(signatureParameter.getSignedFilePath());
	}

	/**
	 * @throws SignatureServiceException
	 */
	private void setSigningPacking() throws SignatureServiceException {
		// ENVELOPED is the starting value, so any packing constant other than the three listed
		// keeps it; a null packing throws NullPointerException at the switch.
		this.signaturePackaging = SignaturePackaging.ENVELOPED;
		switch (signatureParameter.getSignaturePacking()) {
		case ENVELOPED:
			this.signaturePackaging = SignaturePackaging.ENVELOPED;
			break;
		case DETACHED:
			this.signaturePackaging = SignaturePackaging.DETACHED;
			break;
		case ENVELOPING:
			this.signaturePackaging = SignaturePackaging.ENVELOPING;
			break;
		default:
			break;
		}
	}

	/**
	 * @return
	 * @throws DSSException
	 */
	abstract DSSDocument getSignatureDocument() throws SignatureServiceException, DSSException;

	/**
	 * @return
	 * @throws IOException
	 * @throws DSSException
	 * @throws SignatureServiceException
	 */
	abstract Result sign() throws SignatureServiceException, DSSException, IOException;

}
