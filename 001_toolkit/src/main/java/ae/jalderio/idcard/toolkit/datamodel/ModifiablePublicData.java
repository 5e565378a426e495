package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * ModifiablePublicData is the contextual data sub-class of PublicData
 *
 */
public class ModifiablePublicData extends ToolkitXmlDataObject {

	/**
	 * This is an int and stays 0 when the OccupationCode tag is absent.
	 */
	private int occupationCode;
	private String occupationArabic;
	private String occupationEnglish;
	private String familyID;
	private String occupationTypeArabic;
	private String occupationTypeEnglish;
	private String occupationFieldCode;
	private String companyNameArabic;
	private String companyNameEnglish;
	private String maritalStatusCode;
	private String husbandIDN;
	private String sponsorTypeCode;
	private String sponsorUnifiedNumber;
	private String sponsorName;
	private String residencyTypeCode;
	private String residencyNumber;
	private String residencyExpiryDate;
	private String passportNumber;
	private String passportTypeCode;
	private String passportCountryCode;
	private String passportCountryDescArabic;
	private String passportCountryDescEnglish;
	private String passportIssueDate;
	private String passportExpiryDate;
	private String qualificationLevelCode;
	private String qualificationLevelDescArabic;
	private String qualificationLevelDescEnglish;
	private String degreeDescArabic;
	private String degreeDescEnglish;
	private String fieldOfStudyArabic;
	private String fieldOfStudyEnglish;
	private String placeOfStudyArabic;
	private String placeOfStudyEnglish;
	private String dateOfGraduation;
	private String motherFullNameArabic;
	private String motherFullNameEnglish;
	/**
	 * This is an int and stays 0 when the FieldOfStudyCode tag is absent.
	 */
	private int fieldOfStudyCode;

	public ModifiablePublicData(Element modifiableDataElement) {
		// The element must be tagged ModifiableData; otherwise Assert rejects it before any field
		// is read.
		Assert.elementTagNameEquals(modifiableDataElement, "ModifiableData");

		// Only direct child elements are read, in document order. If a tag appears twice, the
		// later value wins.
		for (Element element : XmlUtil.getChildElements(modifiableDataElement)) {
			// Any tag that does not appear here leaves its field at the default: null for strings
			// and 0 for the two int codes. Callers therefore cannot tell a missing code from a
			// code of 0.
			switch (element.getTagName()) {
			case "OccupationCode":
				// This is parsed to an int by XmlUtil, so how non-numeric text behaves depends on
				// that helper. OccupationFieldCode stays a raw string.
				occupationCode = XmlUtil.getTextContentAsInt(element);
				break;
			case "OccupationArabic":
				occupationArabic = element.getTextContent();
				break;
			case "OccupationEnglish":
				occupationEnglish = element.getTextContent();
				break;
			case "FamilyId":
				familyID = element.getTextContent();
				break;
			case "OccupationTypeArabic":
				occupationTypeArabic = element.getTextContent();
				break;
			case "OccupationTypeEnglish":
				occupationTypeEnglish = element.getTextContent();
				break;
			case "OccupationFieldCode":
				occupationFieldCode = element.getTextContent();
				break;
			case "CompanyNameArabic":
				companyNameArabic = element.getTextContent();
				break;
			case "CompanyNameEnglish":
				companyNameEnglish = element.getTextContent();
				break;
			case "MaritalStatusCode":
				maritalStatusCode = element.getTextContent();
				break;
			// The XML tag is HusbandIdNumber, but it is stored in the field husbandIDN.
			case "HusbandIdNumber":
				husbandIDN = element.getTextContent();
				break;
			case "SponsorTypeCode":
				sponsorTypeCode = element.getTextContent();
				break;
			case "SponsorUnifiedNumber":
				sponsorUnifiedNumber = element.getTextContent();
				break;
			case "SponsorName":
				sponsorName = element.getTextContent();
				break;
			case "ResidencyTypeCode":
				residencyTypeCode = element.getTextContent();
				break;
			case "ResidencyNumber":
				residencyNumber = element.getTextContent();
				break;
			case "ResidencyExpiryDate":
				residencyExpiryDate = element.getTextContent();
				break;
			case "PassportNumber":
				passportNumber = element.getTextContent();
				break;
			case "PassportTypeCode":
				passportTypeCode = element.getTextContent();
				break;
			case "PassportCountryCode":
				passportCountryCode = element.getTextContent();
				break;
			// The XML tag names PassportCountryArabic and PassportCountryEnglish differ from the
			// field names, which end in DescArabic and DescEnglish.
			case "PassportCountryArabic":
				passportCountryDescArabic = element.getTextContent();
				break;
			case "PassportCountryEnglish":
				passportCountryDescEnglish = element.getTextContent();
				break;
			case "PassportIssueDate":
				passportIssueDate = element.getTextContent();
				break;
			case "PassportExpiryDate":
				passportExpiryDate = element.getTextContent();
				break;
			case "QualificationLevelCode":
				qualificationLevelCode = element.getTextContent();
				break;
			// The QualificationLevel Arabic and English tags map to fields with a Desc infix.
			case "QualificationLevelArabic":
				qualificationLevelDescArabic = element.getTextContent();
				break;
			case "QualificationLevelEnglish":
				qualificationLevelDescEnglish = element.getTextContent();
				break;
			// The XML tags spell out DegreeDescription, while the fields use degreeDesc.
			case "DegreeDescriptionArabic":
				degreeDescArabic = element.getTextContent();
				break;
			case "DegreeDescriptionEnglish":
				degreeDescEnglish = element.getTextContent();
				break;
			case "FieldOfStudyArabic":
				fieldOfStudyArabic = element.getTextContent();
				break;
			case "FieldOfStudyEnglish":
				fieldOfStudyEnglish = element.getTextContent();
				break;
			case "FieldOfStudyCode":
				// This is parsed as an int, like OccupationCode, unlike the other string fields.
				fieldOfStudyCode = XmlUtil.getTextContentAsInt(element);
				break;
			case "PlaceOfStudyArabic":
				placeOfStudyArabic = element.getTextContent();
				break;
			case "PlaceOfStudyEnglish":
				placeOfStudyEnglish = element.getTextContent();
				break;
			case "DateOfGraduation":
				dateOfGraduation = element.getTextContent();
				break;
			case "MotherFullNameArabic":
				motherFullNameArabic = element.getTextContent();
				break;
			case "MotherFullNameEnglish":
				motherFullNameEnglish = element.getTextContent();
				break;
			default:
				// ignore unknown tag name
				break;
			}
		}
	}

	/**
	 * Get the OccupationCode of this instance
	 *
	 *
	 * @return the OccupationCode of this instance
	 */
	public int getOccupationCode() {
		return occupationCode;
	}

	/**
	 * Get the OccupationArabic of this instance
	 *
	 *
	 * @return the OccupationArabic of this instance
	 */
	public String getOccupationArabic() {
		return occupationArabic;
	}

	/**
	 * Get the OccupationEnglish of this instance
	 *
	 *
	 * @return the OccupationEnglish of this instance
	 */
	public String getOccupationEnglish() {
		return occupationEnglish;
	}

	/**
	 * Get the FamilyId of this instance
	 *
	 *
	 * @return the FamilyId of this instance
	 */
	public String getFamilyID() {
		return familyID;
	}

	/**
	 * Get the OccupationTypeArabic of this instance
	 *
	 *
	 * @return the OccupationTypeArabic of this instance
	 */
	public String getOccupationTypeArabic() {
		return occupationTypeArabic;
	}

	/**
	 * Get the OccupationTypeEnglish of this instance
	 *
	 *
	 * @return the OccupationTypeEnglish of this instance
	 */
	public String getOccupationTypeEnglish() {
		return occupationTypeEnglish;
	}

	/**
	 * Get the OccupationFieldCode of this instance
	 *
	 *
	 * @return the OccupationFieldCode of this instance
	 */
	public String getOccupationFieldCode() {
		return occupationFieldCode;
	}

	/**
	 * Get the CompanyNameArabic of this instance
	 *
	 *
	 * @return the CompanyNameArabic of this instance
	 */
	public String getCompanyNameArabic() {
		return companyNameArabic;
	}

	/**
	 * Get the CompanyNameEnglish of this instance
	 *
	 *
	 * @return the CompanyNameEnglish of this instance
	 */
	public String getCompanyNameEnglish() {
		return companyNameEnglish;
	}

	/**
	 * Get the MaritalStatusCode of this instance
	 *
	 *
	 * @return the MaritalStatusCode of this instance
	 */
	public String getMaritalStatusCode() {
		return maritalStatusCode;
	}

	/**
	 * Get the HusbandIdNumber of this instance
	 *
	 *
	 * @return the HusbandIDN of this instance
	 */
	public String getHusbandIDN() {
		return husbandIDN;
	}

	/**
	 * Get the SponsorTypeCode of this instance
	 *
	 *
	 * @return the SponsorTypeCode of this instance
	 */
	public String getSponsorTypeCode() {
		return sponsorTypeCode;
	}

	/**
	 * Get the SponsorUnifiedNumber of this instance
	 *
	 *
	 * @return the SponsorUnifiedNumber of this instance
	 */
	public String getSponsorUnifiedNumber() {
		return sponsorUnifiedNumber;
	}

	/**
	 * Get the SponsorName of this instance
	 *
	 *
	 * @return the SponsorName of this instance
	 */
	public String getSponsorName() {
		return sponsorName;
	}

	/**
	 * Get the ResidencyTypeCode of this instance
	 *
	 *
	 * @return the ResidencyTypeCode of this instance
	 */
	public String getResidencyTypeCode() {
		return residencyTypeCode;
	}

	/**
	 * Get the ResidencyNumber of this instance
	 *
	 *
	 * @return the ResidencyNumber of this instance
	 */
	public String getResidencyNumber() {
		return residencyNumber;
	}

	/**
	 * Get the ResidencyExpiryDate of this instance
	 *
	 *
	 * @return the ResidencyExpiryDate of this instance
	 */
	public String getResidencyExpiryDate() {
		return residencyExpiryDate;
	}

	/**
	 * Get the PassportNumber of this instance
	 *
	 *
	 * @return the PassportNumber of this instance
	 */
	public String getPassportNumber() {
		return passportNumber;
	}

	/**
	 * Get the PassportTypeCode of this instance
	 *
	 *
	 * @return the PassportTypeCode of this instance
	 */
	public String getPassportTypeCode() {
		return passportTypeCode;
	}

	/**
	 * Get the PassportCountryCode of this instance
	 *
	 *
	 * @return the PassportCountryCode of this instance
	 */
	public String getPassportCountryCode() {
		return passportCountryCode;
	}

	/**
	 * Get the PassportCountryArabic of this instance
	 *
	 *
	 * @return the PassportCountryDescArabic of this instance
	 */
	public String getPassportCountryDescArabic() {
		return passportCountryDescArabic;
	}

	/**
	 * Get the PassportCountryEnglish of this instance
	 *
	 *
	 * @return the PassportCountryDescEnglish of this instance
	 */
	public String getPassportCountryDescEnglish() {
		return passportCountryDescEnglish;
	}

	/**
	 * Get the PassportIssueDate of this instance
	 *
	 *
	 * @return the PassportIssueDate of this instance
	 */
	public String getPassportIssueDate() {
		return passportIssueDate;
	}

	/**
	 * Get the PassportExpiryDate of this instance
	 *
	 *
	 * @return the PassportExpiryDate of this instance
	 */
	public String getPassportExpiryDate() {
		return passportExpiryDate;
	}

	/**
	 * Get the QualificationLevelCode of this instance
	 *
	 *
	 * @return the QualificationLevelCode of this instance
	 */
	public String getQualificationLevelCode() {
		return qualificationLevelCode;
	}

	/**
	 * Get the QualificationLevelDescArabic of this instance
	 *
	 *
	 * @return the QualificationLevelDescArabic of this instance
	 */
	public String getQualificationLevelDescArabic() {
		return qualificationLevelDescArabic;
	}

	/**
	 * Get the QualificationLevelDescEnglish of this instance
	 *
	 *
	 * @return the QualificationLevelDescEnglish of this instance
	 */
	public String getQualificationLevelDescEnglish() {
		return qualificationLevelDescEnglish;
	}

	/**
	 * Get the DegreeDescArabic of this instance
	 *
	 *
	 * @return the DegreeDescArabic of this instance
	 */
	public String getDegreeDescArabic() {
		return degreeDescArabic;
	}

	/**
	 * Get the DegreeDescEnglish of this instance
	 *
	 *
	 * @return the DegreeDescEnglish of this instance
	 */
	public String getDegreeDescEnglish() {
		return degreeDescEnglish;
	}

	/**
	 * Get the FieldOfStudyArabic of this instance
	 *
	 *
	 * @return the FieldOfStudyArabic of this instance
	 */
	public String getFieldOfStudyArabic() {
		return fieldOfStudyArabic;
	}

	/**
	 * Get the FieldOfStudyEnglish of this instance
	 *
	 *
	 * @return the FieldOfStudyEnglish of this instance
	 */
	public String getFieldOfStudyEnglish() {
		return fieldOfStudyEnglish;
	}

	/**
	 * Get the PlaceOfStudyArabic of this instance
	 *
	 *
	 * @return the PlaceOfStudyArabic of this instance
	 */
	public String getPlaceOfStudyArabic() {
		return placeOfStudyArabic;
	}

	/**
	 * Get the PlaceOfStudyEnglish of this instance
	 *
	 *
	 * @return the PlaceOfStudyEnglish of this instance
	 */
	public String getPlaceOfStudyEnglish() {
		return placeOfStudyEnglish;
	}

	/**
	 * Get the DateOfGraduation of this instance
	 *
	 *
	 * @return the DateOfGraduation of this instance
	 */
	public String getDateOfGraduation() {
		return dateOfGraduation;
	}

	/**
	 * Get the MotherFullNameArabic of this instance
	 *
	 *
	 * @return the MotherFullNameArabic of this instance
	 */
	public String getMotherFullNameArabic() {
		return motherFullNameArabic;
	}

	/**
	 * Get the MotherFullNameEnglish of this instance
	 *
	 *
	 * @return the MotherFullNameEnglish of this instance
	 */
	public String getMotherFullNameEnglish() {
		return motherFullNameEnglish;
	}

	/**
	 * Get the FieldOfStudyCode of this instance
	 *
	 *
	 * @return the FieldOfStudyCode of this instance
	 */
	public int getFieldOfStudyCode() {
		return fieldOfStudyCode;
	}


}
