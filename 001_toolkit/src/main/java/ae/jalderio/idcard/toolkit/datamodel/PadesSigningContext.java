package ae.jalderio.idcard.toolkit.datamodel;

import com.google.gson.annotations.SerializedName;

/**
 * Extending the SigningContext for PAdES specific features.
 */
public class PadesSigningContext extends SigningContext {

	/**
	 * ENUM for representing the relative position of the signer name in the
	 * signature.
	 *
	 *
	 */
	public enum SignerNamePosition {
		TOP, LEFT, RIGHT, BOTTOM;
	}

	/**
	 * The serialized names here differ from the field names, so JSON uses these keys. Renaming a
	 * field is safe, but changing a key changes the wire format.
	 */
	@SerializedName("reason")
	private String signReason;

	@SerializedName("location")
	private String signerLocation;

	@SerializedName("contactInfo")
	private String signerContactInfo;

	@SerializedName("text")
	private String signatureText;

	/**
	 * This is a primitive int, so an unset page number serializes as 0.
	 */
	@SerializedName("pageNumber")
	private int pageNumber;

	/**
	 * The enum is serialized by constant name, so renaming a constant changes the JSON value.
	 */
	@SerializedName("signaturePosition")
	private SignerNamePosition signerNamePosition;

	@SerializedName("imgPath")
	private String signatureImagePath;

	/**
	 * The X and Y coordinates default to 0 when unset.
	 */
	@SerializedName("xAxis")
	private int signatureXAxis;

	@SerializedName("yAxis")
	private int signatureYAxis;

	@SerializedName("fontColor")
	private String fontColor;

	@SerializedName("backgroundColor")
	private String backgroundColor;

	@SerializedName("fontSize")
	private int fontSize;

	/**
	 * This defaults to false, so no visible signature is requested unless this is set.
	 */
	@SerializedName("enableVisibleSignature")
	private boolean signVisible;

	/**
	 * This field has no SerializedName, so Gson uses the field name fontName as the JSON key.
	 */
	private String fontName;


	/**
	 * Set the signing reason
	 *
	 * @param signReason
	 *            the signReason to set
	 */
	public void setSignReason(String signReason) {
		this.signReason = signReason;
	}

	
	/**
	 * Set the signer location
	 *
	 * @param signerLocation
	 *            the signerLocation to set
	 */
	public void setSignerLocation(String signerLocation) {
		this.signerLocation = signerLocation;
	}

	/**
	 * Set the signer contact information
	 *
	 * @param signerContactInfo
	 *            the signerContactInfo to set
	 */
	public void setSignerContactInfo(String signerContactInfo) {
		this.signerContactInfo = signerContactInfo;
	}

	/**
	 * Sets the visible signature text
	 *
	 * @param signatureText
	 *            the signatureText to set
	 */
	public void setSignatureText(String signatureText) {
		this.signatureText = signatureText;
	}

	/**
	 * Set page number of the document where the signature is placed
	 *
	 * @param pageNumber
	 *            the pageNumber to set
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * Determines the relative position of the signer name in relation to the
	 * signature image
	 *
	 * @param signerNamePosition
	 *            the signerNamePosition to set
	 */
	public void setSignerNamePosition(SignerNamePosition signerNamePosition) {
		this.signerNamePosition = signerNamePosition;
	}

	/**
	 * Set the path to the file containing the image of the signature.
	 *
	 * @param signatureImagePath
	 *            the signatureImagePath to set
	 */
	public void setSignatureImagePath(String signatureImagePath) {
		this.signatureImagePath = signatureImagePath;
	}

	/**
	 * Set the X-axis reference in the page, where the signature will be displayed
	 *
	 * @param signatureXAxis
	 *            the signatureXAxis to set
	 */
	public void setSignatureXAxis(int signatureXAxis) {
		this.signatureXAxis = signatureXAxis;
	}

	/**
	 * Set the Y-axis reference in the page, where the signature will be displayed
	 *
	 * @param signatureYAxis
	 *            the signatureYAxis to set
	 */
	public void setSignatureYAxis(int signatureYAxis) {
		this.signatureYAxis = signatureYAxis;
	}

	/**
	 * Set the color of the font used for the text in the visible signature
	 *
	 * @param fontColor
	 *            the fontColor to set
	 */
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	/**
	 * Set the color of the background used for the visible signature
	 *
	 * @param backgroundColor
	 *            the backgroundColor to set
	 */
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Determines the font size in the signature portrayed in the page
	 *
	 * @param fontSize
	 *            the fontSize to set
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Enables or disables a visible signature
	 *
	 * @param signVisible
	 *            the signVisible to set
	 */
	public void setSignVisible(boolean signVisible) {
		this.signVisible = signVisible;
	}

	/**
	 * The name of the font to be used to render the visible signature.
	 * @return the fontName
	 */
	public String getFontName() {
		return fontName;
	}
	
	/**
	 * Sets the name of the font to be used in the visible signature.
	 * @param fontName the fontName to set
	 */
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

}
