package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * NonModifiablePublicData is the contextual data sub-class of PublicData
 *
 */
public class NonModifiablePublicData extends ToolkitXmlDataObject {

	private String iDType;
	private String issueDate;
	private String expiryDate;
	private String titleArabic;
	private String fullNameArabic;
	private String titleEnglish;
	private String fullNameEnglish;
	private String gender;
	private String nationalityArabic;
	private String nationalityEnglish;
	private String nationalityCode;
	private String dateOfBirth;
	private String placeOfBirthArabic;
	private String placeOfBirthEnglish;

	public NonModifiablePublicData(Element nonModifiableDataElement) {
		// The element must be tagged NonModifiableData before its children are parsed.
		Assert.elementTagNameEquals(nonModifiableDataElement, "NonModifiableData");

		// Only direct children are read. A repeated tag overwrites the earlier value, and any
		// field whose tag is absent stays null.
		for (Element element : XmlUtil.getChildElements(nonModifiableDataElement)) {
			switch (element.getTagName()) {
			// The XML tag is IdType, and it is exposed through getIDType.
			case "IdType":
				iDType = element.getTextContent();
				break;
			case "IssueDate":
				issueDate = element.getTextContent();
				break;
			case "ExpiryDate":
				expiryDate = element.getTextContent();
				break;
			case "TitleArabic":
				titleArabic = element.getTextContent();
				break;
			case "FullNameArabic":
				fullNameArabic = element.getTextContent();
				break;
			case "TitleEnglish":
				titleEnglish = element.getTextContent();
				break;
			case "FullNameEnglish":
				fullNameEnglish = element.getTextContent();
				break;
			case "Gender":
				gender = element.getTextContent();
				break;
			case "NationalityArabic":
				nationalityArabic = element.getTextContent();
				break;
			case "NationalityEnglish":
				nationalityEnglish = element.getTextContent();
				break;
			case "NationalityCode":
				nationalityCode = element.getTextContent();
				break;
			case "DateOfBirth":
				dateOfBirth = element.getTextContent();
				break;
			case "PlaceOfBirthArabic":
				placeOfBirthArabic = element.getTextContent();
				break;
			case "PlaceOfBirthEnglish":
				placeOfBirthEnglish = element.getTextContent();
				break;
			default:
				// ignore unknown tag name
				break;
			}
		}
	}

	/**
	 * Get the IdType of this instance
	 *
	 *
	 * @return the IDType of this instance
	 */
	public String getIDType() {
		return iDType;
	}

	/**
	 * Get the IssueDate of this instance
	 *
	 *
	 * @return the IssueDate of this instance
	 */
	public String getIssueDate() {
		return issueDate;
	}

	/**
	 * Get the ExpiryDate of this instance
	 *
	 *
	 * @return the ExpiryDate of this instance
	 */
	public String getExpiryDate() {
		return expiryDate;
	}

	/**
	 * Get the TitleArabic of this instance
	 *
	 *
	 * @return the TitleArabic of this instance
	 */
	public String getTitleArabic() {
		return titleArabic;
	}

	/**
	 * Get the FullNameArabic of this instance
	 *
	 *
	 * @return the FullNameArabic of this instance
	 */
	public String getFullNameArabic() {
		return fullNameArabic;
	}

	/**
	 * Get the TitleEnglish of this instance
	 *
	 *
	 * @return the TitleEnglish of this instance
	 */
	public String getTitleEnglish() {
		return titleEnglish;
	}

	/**
	 * Get the FullNameEnglish of this instance
	 *
	 *
	 * @return the FullNameEnglish of this instance
	 */
	public String getFullNameEnglish() {
		return fullNameEnglish;
	}

	/**
	 * Get the Gender of this instance
	 *
	 *
	 * @return the Gender of this instance
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * Get the NationalityArabic of this instance
	 *
	 *
	 * @return the NationalityArabic of this instance
	 */
	public String getNationalityArabic() {
		return nationalityArabic;
	}

	/**
	 * Get the NationalityEnglish of this instance
	 *
	 *
	 * @return the NationalityEnglish of this instance
	 */
	public String getNationalityEnglish() {
		return nationalityEnglish;
	}

	/**
	 * Get the NationalityCode of this instance
	 *
	 *
	 * @return the NationalityCode of this instance
	 */
	public String getNationalityCode() {
		return nationalityCode;
	}

	/**
	 * Get the DateOfBirth of this instance
	 *
	 *
	 * @return the DateOfBirth of this instance
	 */
	public String getDateOfBirth() {
		return dateOfBirth;
	}

	/**
	 * Get the PlaceOfBirthArabic of this instance
	 *
	 *
	 * @return the PlaceOfBirthArabic of this instance
	 */
	public String getPlaceOfBirthArabic() {
		return placeOfBirthArabic;
	}

	/**
	 * Get the PlaceOfBirthEnglish of this instance
	 *
	 *
	 * @return the PlaceOfBirthEnglish of this instance
	 */
	public String getPlaceOfBirthEnglish() {
		return placeOfBirthEnglish;
	}
}
