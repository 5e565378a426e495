/*
 * Carries one response as a mutable set of fields: values arrive through setters as ints or byte
 * arrays and leave through getters, and ToolkitAssert.success reads status, message, intData and
 * stringData to decide whether to throw. Success means only that status equals 0, so an untouched
 * instance counts as success. Every String field is decoded from bytes with the platform default
 * charset, and setMessage and setStringData turn null or empty input into null. Byte array fields
 * are stored and returned by reference, without copying.
 */
package ae.jalderio.idcard.toolkit.internal;

/**
 * Base class that encapsulates the response information from the service layer.
 */
public final class Result {

    /**
     * The success status indicator..
     */
    private static final int SUCCESS_STATUS = 0;
    
    /**
     * The error status indicator.
     */
    public static final int DSS_ERROR = 0;

    /**
     * The default value for no int value
     */
    public static final int NO_VALUE = -1;

    /**
     * Defaults to 0, which equals SUCCESS_STATUS, so isSuccess is true until setStatus stores a
     * non-zero code.
     */
    private int status;
    private String message;
    private String stringData;
    /**
     * Defaults to 0 rather than NO_VALUE; ToolkitAssert.success forwards intData as error detail
     * whenever it differs from NO_VALUE, so an error result left at this default reports 0 as its
     * detail.
     */
    private int intData;
    /**
     * Stays 0 until setCardVersion is called; the documented values are 1 and 2.
     */
    private int cardVersion;

    private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /**
     * Starts as the shared zero-length array, so getByteData returns an empty array rather than
     * null until setByteData stores something else; sharing is harmless because an empty array has
     * no elements to change.
     */
    private byte[] byteData = EMPTY_BYTE_ARRAY;
    private String asciEncodedXmlString;
    private String modulus;
    private String exponent;
    private byte[] service;
    private byte[] action;
    private byte[] requestID;
    private byte[] nonce;
    private byte[] correlationID;
    private byte[] cardSerialNumber;
    private byte[] cardNumber;
    private byte[] iDNumber;
    private byte[] timestamp;
    private int validityInterval;
    private byte[] validationMessage;
    private int validationStatus;
    private byte[] nationality;
    private byte[] cardExpiryDate;
    private byte[] dateOfBirth;
    private byte[] gender;
    private byte[] issuedCountry;
    private byte[] fullName;
    private byte[] documentType;

    /**
     * Config VG Cert Expiry
     */
    private byte[] configVgCertExpiry;
    /**
     * Config LV Cert Expiry
     */
    private byte[] configLvCertExpiry;
    /**
     * Server TLS Cert Expiry
     */
    private byte[] serverTlsCertExpiry;
    /**
     * Config AG Cert Expiry
     */
    private byte[] configAgCertExpiry;
    /**
     * License Expiry
     */
    private byte[] licenseExpiry;

    /**
     * Reader Name
     */
    private byte[] readerName;
    
    /**
     * Reader Serial Number
     */
    private byte[] readerSerialNumber;

    /**
     * Like the other byte array accessors below, this getter and its setter hand over the same
     * array reference, so changes to the array after setReaderName show up in later reads.
     */
    public byte[] getReaderName() {
		return readerName;
	}

	public void setReaderName(byte[] readerName) {
		this.readerName = readerName;
	}

	public byte[] getReaderSerialNumber() {
		return readerSerialNumber;
	}

	public void setReaderSerialNumber(byte[] readerSerialNumber) {
		this.readerSerialNumber = readerSerialNumber;
	}

	public byte[] getConfigVgCertExpiry() {
		return configVgCertExpiry;
	}

	public void setConfigVgCertExpiry(byte[] ConfigVgCertExpiry) {
		this.configVgCertExpiry = ConfigVgCertExpiry;
	}

	public byte[] getConfigLvCertExpiry() {
		return configLvCertExpiry;
	}

	public void setConfigLvCertExpiry(byte[] ConfigLvCertExpiry) {
		this.configLvCertExpiry = ConfigLvCertExpiry;
	}

	public byte[] getServerTlsCertExpiry() {
		return serverTlsCertExpiry;
	}

	public void setServerTlsCertExpiry(byte[] ServerTlsCertExpiry) {
		this.serverTlsCertExpiry = ServerTlsCertExpiry;
	}

	public byte[] getConfigAgCertExpiry() {
		return configAgCertExpiry;
	}

	public void setConfigAgCertExpiry(byte[] ConfigAgCertExpiry) {
		this.configAgCertExpiry = ConfigAgCertExpiry;
	}

	public byte[] getLicenseExpiry() {
		return licenseExpiry;
	}

	public void setLicenseExpiry(byte[] LicenseExpiry) {
		this.licenseExpiry = LicenseExpiry;
	}

	public byte[] getDocumentType() {
		return documentType;
	}

	public void setDocumentType(byte[] documentType) {
		this.documentType = documentType;
	}

	public byte[] getValidationMessage() {
		return validationMessage;
	}

	public int getValidationStatus() {
		return validationStatus;
	}

	public byte[] getRequestID() {
		return requestID;
	}

	public byte[] getNonce() {
		return nonce;
	}

	public byte[] getCorrelationID() {
		return correlationID;
	}

	public byte[] getCardSerialNumber() {
		return cardSerialNumber;
	}

	public byte[] getCardNumber() {
		return cardNumber;
	}

	public byte[] getiDNumber() {
		return iDNumber;
	}

	public byte[] getTimestamp() {
		return timestamp;
	}

	public int getValidityInterval() {
		return validityInterval;
	}

	public String getModulus() {
		return modulus;
	}

	public void setModulus(byte[] modulus) {
		// Decodes with the platform default charset; a null array makes the String constructor
		// throw NullPointerException, unlike setMessage and setStringData, which accept null.
		this.modulus = new String(modulus);
	}

	public String getExponent() {
		return exponent;
	}

	public void setExponent(byte[] exponent) {
		this.exponent = new String(exponent);
	}

	public void setByteData(byte[] byteData) {
		this.byteData = byteData;
	}

	public String getAsciEncodedXmlString() {
		return asciEncodedXmlString;
	}

	public void asciEncodedXmlString(byte[] asciEncodedXmlString) {
		// Despite the lack of a set prefix, this is the only method that assigns
		// asciEncodedXmlString; it decodes the bytes the same way as setModulus.
		this.asciEncodedXmlString = new String(asciEncodedXmlString);
	}

	/**
     * Whether this result is success.
     * @return true if success, otherwise false
     */
    public boolean isSuccess() {
        // Status is compared with 0 exactly: for example status 5 or -1 gives false here and true
        // in isError, so the two methods are always complements.
        return SUCCESS_STATUS == this.status;
    }

    /**
     * Whether this result represents an error.
     * @return true if error, otherwise false
     */
    public boolean isError() {
        return SUCCESS_STATUS != this.status;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(byte[] message) {
        // Null and zero-length input both map to null, never to an empty string;
        // ToolkitAssert.success depends on getMessage returning null to fall back to
        // ErrorCode.UNSPECIFIED.
        if (message == null || message.length == 0) {
            this.message = null;
            return;
        }

        this.message = new String(message);
    }

    /**
     * @return the stringData
     */
    public String getStringData() {
        return stringData;
    }

    /**
     * @param stringData the stringData to set
     */
    public void setStringData(byte[] stringData) {
        // Same null-or-empty rule as setMessage, so getStringData is either null or a non-empty
        // string.
        if (stringData == null || stringData.length == 0) {
            this.stringData = null;
            return;
        }

        this.stringData = new String(stringData);
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        // Any value other than 0 marks the result as an error for isError and
        // ToolkitAssert.success.
        this.status = status;
    }

    /**
     * @return the intData
     */
    public int getIntData() {
        return intData;
    }

    /**
     * @param intData the intData to set
     */
    public void setIntData(int intData) {
        this.intData = intData;
    }

    /**
     * @return the byteData
     */
    public byte[] getByteData() {
        return byteData;
    }

    
    
	public byte[] getService() {
		return service;
	}
	

	public byte[] getAction() {
		return action;
	}
    
    public byte[] getNationality() {
    	return nationality;
    }

    
	public void setNationality(byte[] nationality) {
		this.nationality = nationality;
	}

	public byte[] getCardExpiryDate() {
		return cardExpiryDate;
	}

	public void setCardExpiryDate(byte[] cardExpiryDate) {
		this.cardExpiryDate = cardExpiryDate;
	}

	public byte[] getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(byte[] dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public byte[] getGender() {
		return gender;
	}

	public void setGender(byte[] gender) {
		this.gender = gender;
	}

	public byte[] getIssuedCountry() {
		return issuedCountry;
	}

	public void setIssuedCountry(byte[] issuedCountry) {
		this.issuedCountry = issuedCountry;
	}

	public byte[] getFullName() {
		return fullName;
	}

	public void setFullName(byte[] fullName) {
		this.fullName = fullName;
	}
	
	/**
	 * Returns the card version.
	 * @return 1 available in version 1, 2 available in version 2
	 */
	public int getCardVersion() {
		return cardVersion;
	}

	/**
	 * Set the card version 
	 * @param cardVersion, 1 available in version 1, 2 available in version 2
	 */
	public void setCardVersion(int cardVersion) {
		// Stores the value unchecked; nothing here rejects versions other than 1 and 2.
		this.cardVersion = cardVersion;
	}



}
