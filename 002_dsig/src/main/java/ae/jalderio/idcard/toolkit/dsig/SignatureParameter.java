package ae.jalderio.idcard.toolkit.dsig;

/**
 * This class is used to provide the input parameters for Signature
 * operation.
 * 
 * 
 */
class SignatureParameter {

	/**
	 * Fields are protected and have no setters, so values arrive only through JSON parsing or
	 * subclasses such as PadesSignatureParameter.
	 */
	protected String trustedSourcePath;
	protected String ocspUrl;
	protected String filePath;
	protected String encodedPin;
	protected String pkcs11ModulePath;
	protected String signedFilePath;
	protected String tsaUrl;
	protected String postalCode;
	protected String locality;
	protected String stateOrProvince;
	protected String country;
	protected String street;
	protected SignaturePacking signaturePacking;
	protected SignatureLevel signatureLevel;

	/**
	 * 
	 * represents the signature level of the document.
	 * 
	 */
	enum SignatureLevel {

		/**
		 * Represents the Basic level of Electronic Signature.
		 */
		BASELINE_B,

		/**
		 * Represents the long term level of Electronic Signature.
		 */
		BASELINE_LT,

		/**
		 * Represents the long term with long term document
		 * validation("Archival") level of electronic
		 * signature.
		 */
		BASELINE_LTA,

		/**
		 * Represents the signature level type in which a signature
		 * timestamp is created as proof-of-existence on the signature.
		 */
		BASELINE_T
	}

	/**
	 * 
	 * represents the signature packaging of the document
	 * 
	 */
	enum SignaturePacking {

		/**
		 * represents the signature data being wrapped within the
		 * document as a part of an XML structure
		 */
		ENVELOPED,

		/**
		 * represents the signature data packaged together with the
		 * document in a common binary container.
		 */
		ENVELOPING,

		/**
		 * represents the signature data being located outside of the
		 * document (which itself is left unmodified).
		 */
		DETACHED
	}

	/**
	 * The instance initializer sets ENVELOPED, so this check fails only when the parsed JSON
	 * explicitly sets the level to null.
	 */
	SignatureLevel getSignatureLevel() throws SignatureServiceException {
		SignatureAssert.notNullOrEmpty(signatureLevel, "Signature Level ");
		return signatureLevel;
	}

	SignaturePacking getSignaturePacking() throws SignatureServiceException {
		SignatureAssert.notNullOrEmpty(signaturePacking, "Signature packing ");
		return signaturePacking;
	}

	String getTrustedSourcePath() {
		return trustedSourcePath;
	}

	/**
	 * The OCSP URL is mandatory on every read, even for a BASELINE_B signature.
	 */
	String getOcspUrl() throws SignatureServiceException {
		SignatureAssert.notNullOrEmpty(ocspUrl, "OCSP Url");
		return ocspUrl;
	}

	String getFilePath() {
		return filePath;
	}

	/**
	 * This returns a fresh char array on each call, but the underlying String stays in memory for
	 * the life of this object.
	 */
	char[] getEncodedPin() throws SignatureServiceException {
		SignatureAssert.notNullOrEmpty(encodedPin, "Encoded Pin");
		return encodedPin.toCharArray();
	}

	String getPkcs11ModulePath() throws SignatureServiceException {
		SignatureAssert.notNullOrEmpty(pkcs11ModulePath, "PKCS11 module path");
		return pkcs11ModulePath;
	}

	String getSignedFilePath() throws SignatureServiceException {
		return signedFilePath;
	}

	/**
	 * A timestamp server URL is required for every level except BASELINE_B, because T, LT and LTA
	 * all need a signature timestamp.
	 */
	String getTspUrl() throws SignatureServiceException {
		if (getSignatureLevel() != SignatureLevel.BASELINE_B) {
			SignatureAssert.notNullOrEmpty(tsaUrl, "Timestamp Server Url");
		}
		return tsaUrl;
	}

	String getPostalCode() {
		return postalCode;
	}

	String getLocality() {
		return locality;
	}

	String getStateOrProvince() {
		return stateOrProvince;
	}

	String getCountry() {
		return country;
	}

	String getStreet() {
		return street;
	}

	{
		signaturePacking = SignaturePacking.ENVELOPED;
		signatureLevel = SignatureLevel.BASELINE_B;
	}

	@Override
	public String toString() {
		// The PIN is masked in this output.
		return "SignatureParameter [trustedSourcePath="
				+ trustedSourcePath + ", ocspUrl=" + ocspUrl + ", filePath="
				+ filePath + ", encodedPin=****, pkcs11ModulePath="
				+ pkcs11ModulePath + ", signedFilePath=" + signedFilePath
				+ ", tspUrl=" + tsaUrl + ", postalCode=" + postalCode + ", locality="
				+ locality + ", stateOrProvince=" + stateOrProvince + ", country="
				+ country + ", street=" + street + ", signaturePacking="
				+ signaturePacking + ", signatureLevel=" + signatureLevel + "]";
	}
}
