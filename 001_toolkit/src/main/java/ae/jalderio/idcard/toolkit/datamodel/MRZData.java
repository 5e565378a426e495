package ae.jalderio.idcard.toolkit.datamodel;

/**
 * Class to hold the data retrieved from Machine Readable Zone (MRZ) of the card.
 *
 */
public class MRZData {

	/**
	 * All fields are set once in the constructor and have no setters, so an instance does not
	 * change after construction.
	 */
	private String cardNumber;
	private String iDNumber;
	private String documentType;
	private String issuedCountry;
	private String dateOfBirth;
	private String gender;
	private String fullName;
	private String nationality;
	private String cardExpiryDate;

	/**
	 * Constructs MRZ data from the byte content of the MRZ fields
	 *
	 * @param cardNumber card number in MRZ
	 * @param iDNumber iDNumber in MRZ
	 * @param documentType document type in MRZ
	 * @param issuedCountry issued country of the card in MRZ
	 * @param dateOfBirth date of birth in MRZ
	 * @param gender gender in MRZ
	 * @param nationality nationality in MRZ
	 * @param fullName full name in MRZ
	 * @param cardExpiryDate expiry date of the card in MRZ
	 */
	public MRZData(byte[] cardNumber, byte[] iDNumber, byte[] documentType,
			byte[] issuedCountry, byte[] dateOfBirth, byte[] gender, byte[] nationality,
			byte[] fullName, byte[] cardExpiryDate) {
		// Each byte array is decoded with the platform default charset, so non-ASCII bytes may
		// decode differently between machines. A null argument throws NullPointerException here,
		// and an empty array gives an empty string.
		super();
		this.cardNumber = new String(cardNumber);
		this.iDNumber = new String(iDNumber);
		this.documentType = new String(documentType);
		this.issuedCountry = new String(issuedCountry);
		this.dateOfBirth = new String(dateOfBirth);
		this.gender = new String(gender);
		this.nationality = new String(nationality);
		this.fullName = new String(fullName);
		this.cardExpiryDate = new String(cardExpiryDate);

	}

	/**
	 * Get the card number
	 *
	 * @return the cardNumber of this MRZ Data instance
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * Get the iDNumber in MRZ
	 *
	 * @return the iDNumber of this MRZ Data instance
	 */
	public String getIDNumber() {
		return iDNumber;
	}

	/**
	 * Get the documentType in MRZ
	 *
	 * @return the documentType of this MRZ Data instance
	 */
	public String getDocumentType() {
		return documentType;
	}

	/**
	 * Get the issuedCountry in MRZ
	 *
	 * @return the issuedCountry of this MRZ Data instance
	 */
	public String getIssuedCountry() {
		return issuedCountry;
	}

	/**
	 * Get the dateOfBirth in MRZ
	 *
	 * @return the dateOfBirth of this MRZ Data instance
	 */
	public String getDateOfBirth() {
		return dateOfBirth;
	}

	/**
	 * Get the gender in MRZ
	 *
	 * @return the gender of this MRZ Data instance
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * Get the nationality in MRZ
	 *
	 * @return the nationality of this MRZ Data instance
	 */
	public String getNationality() {
		return nationality;
	}

	/**
	 * Get the fullName in MRZ
	 *
	 * @return the fullName of this MRZ Data instance
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * Get the ExpiryDate of the card in MRZ
	 *
	 * @return the ExpiryDate of card of this MRZ Data instance
	 */
	public String getCardExpiryDate() {
		return cardExpiryDate;
	}

}
