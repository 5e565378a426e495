package ae.jalderio.idcard.toolkit.datamodel;

import com.google.gson.annotations.SerializedName;

/**
 * This class encapsulates the context of the signing operation ,by defining various parameters to be used to construct the signature.
 * It can also be used to specify PKI related resources like signing certificate, OCSP URL, TSA URL, PKCS#11 dll path, etc.
 * 
 *
 */
public class SigningContext {

	/**
	 * List of accepted package modes for signatures.
	 *
	 *
	 */
	public enum PackagingMode {
		/**
		 * Signature is packaged inside the content
		 */
		ENVELOPED,
		/**
		 * Content is packaged inside the signature
		 */
		ENVELOPING,
		/**
		 * Signature contains only the hash of the content
		 */
		DETACHED;
	}

	/**
	 * The constants are declared in the order B, LT, LTA, T, which is not the order of increasing
	 * level, so do not rely on the ordinal for comparisons.
	 */
	public enum SignatureLevel {
		/**
		 * Contains only essential details like signers certificate and the
		 * content hash signed using an algorithm
		 */
		BASELINE_B,
		/**
		 * Signature has certificate revocation list validation data embedded
		 * into it
		 */
		BASELINE_LT,
		/**
		 * Supports long term validation of the signature.
		 */
		BASELINE_LTA,
		/**
		 * A timestamp is added to assure the presence of validation data in the
		 * signature
		 */
		BASELINE_T;
	}

	/**
	 * Path to the certificate used for validating the signers certificate
	 */
	@SerializedName("trustedSourcePath")
	protected String certPath;

	/**
	 * URL of the OCSP service to check the revocation status of the
	 * certificates
	 */
	@SerializedName("ocspUrl")
	protected String ocspUrl;

	/**
	 * The PIN required by the secure element
	 */
	@SerializedName("encodedPin")
	protected String encodedPin;

	/**
	 * Absolute path to the PKCS11 dll in the user's local machine
	 */
	@SerializedName("pkcs11ModulePath")
	protected String pkcs11ModulePath;

	/**
	 * URL of the timestamp service
	 */
	@SerializedName("tsaUrl")
	protected String tsaUrl;

	/**
	 * Postal code of the signer to be included in the signature
	 */
	@SerializedName("postalCode")
	protected String postalCode;

	/**
	 * The locality of the signer
	 */
	@SerializedName("locality")
	protected String locality;

	/**
	 * The state or province of the signer
	 */
	@SerializedName("stateOrProvince")
	protected String stateOrProvince;

	/**
	 * Country of the signer
	 */
	@SerializedName("country")
	protected String country;

	/**
	 * Street description of the signers location
	 */
	@SerializedName("street")
	protected String street;

	/**
	 * Packaging mode of the signature.
	 *
	 * @see #setPackagingMode(PackagingMode)
	 */
	@SerializedName("signaturePacking")
	protected PackagingMode packagingMode = PackagingMode.DETACHED;

	/**
	 * Defines the context of the signature to be long term valid or not. The
	 * long term contents consists of the use of digital certificates,
	 * certificate revocation lists and time stamping.
	 *
	 * @see #setSignatureLevel(SignatureLevel)
	 */
	@SerializedName("signatureLevel")
	protected SignatureLevel signatureLevel = SignatureLevel.BASELINE_B;

	/**
	 * Sets the path to the trusted source containing the signers certificate
	 * and root certificates to be used in the validation of the signature using
	 * the {@link SigningContext}
	 *
	 * @param certPath
	 *            the certPath to set
	 */
	public void setCertPath(String certPath) {
		this.certPath = certPath;
	}

	/**
	 * Sets the URL that is used to check the revocation status of the signers
	 * certificate
	 *
	 * @param ocspUrl
	 *            URL of the OCSP service
	 */
	public void setOcspUrl(String ocspUrl) {
		this.ocspUrl = ocspUrl;
	}

	/**
	 * Sets the encoded PIN that is used to unlock the secure element
	 *
	 * @param encodedPin
	 *            the encodedPin to set
	 */
	public void setEncodedPin(String encodedPin) {
		this.encodedPin = encodedPin;
	}

	/**
	 * Sets the paths to the PKCS#11 libraries, if the signing is to be
	 * performed using a secure element
	 *
	 * @param pkcs11ModulePath
	 *            the pkcs11ModulePath to set
	 */
	public void setPkcs11ModulePath(String pkcs11ModulePath) {
		this.pkcs11ModulePath = pkcs11ModulePath;
	}

	/**
	 * Sets the URL of the timestamp service
	 *
	 * @param tsaUrl
	 *            URL of the timestamp service
	 */
	public void setTsaUrl(String tsaUrl) {
		this.tsaUrl = tsaUrl;
	}

	/**
	 * Set the postal code of the signer
	 *
	 * @param postalCode
	 *            the postalCode to set
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * Set the locality of the signer
	 *
	 * @param locality
	 *            the locality to set
	 */
	public void setLocality(String locality) {
		this.locality = locality;
	}

	/**
	 * Set the state or province of the signer
	 *
	 * @param stateOrProvince
	 *            the stateOrProvince to set
	 */
	public void setStateOrProvince(String stateOrProvince) {
		this.stateOrProvince = stateOrProvince;
	}

	/**
	 * Set the name of the country of the signer
	 *
	 * @param country
	 *            the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Set the street information of the signer
	 *
	 * @param street
	 *            the street to set
	 */
	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * Defines the packaging mode for the signature
	 *
	 * @param packagingMode
	 *            the packagingMode to set
	 */
	public void setPackagingMode(PackagingMode packagingMode) {
		this.packagingMode = packagingMode;
	}

	/**
	 * Defines the signature level for the signature
	 *
	 * @param signatureLevel
	 *            the signatureLevel to set
	 */
	public void setSignatureLevel(SignatureLevel signatureLevel) {
		this.signatureLevel = signatureLevel;
	}

	/**
	 * Gets the packaging mode of the signature.
	 *
	 * @return the packagingMode
	 */
	public PackagingMode getPackagingMode() {
		return packagingMode;
	}

}
